// Stand-in for XPopup (com.github.li-xiaojun:XPopup), a library not served here:
// the side a drawer popup opens from.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Right
}
