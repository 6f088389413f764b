// Stand-in for XPopup (com.github.li-xiaojun:XPopup), a library not served here:
// the options of a popup, read when it is shown.
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupPosition;

public class PopupInfo {
    public PopupPosition popupPosition;
    public Boolean hasStatusBarShadow;
    public Boolean isDestroyOnDismiss;
}
