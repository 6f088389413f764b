// Stand-in for com.lzf.easyfloat.interfaces.OnFloatCallbacks (EasyFloat, not served).
package com.lzf.easyfloat.interfaces

import android.view.View

interface OnFloatCallbacks {
    fun createdResult(isCreated: Boolean, msg: String?, view: View?) {}
    fun dismiss() {}
}
