// Stand-in for com.lzf.easyfloat.interfaces.OnInvokeView (EasyFloat, not served): gets the float's view once made.
package com.lzf.easyfloat.interfaces

import android.view.View

fun interface OnInvokeView {
    fun invoke(view: View)
}
