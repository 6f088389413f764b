// Stand-in for com.lzf.easyfloat.interfaces.OnDisplayHeight (EasyFloat, not served): the usable screen height.
package com.lzf.easyfloat.interfaces

import android.content.Context

fun interface OnDisplayHeight {
    fun getDisplayRealHeight(context: Context): Int
}
