// Stand-in for com.lzf.easyfloat.utils.DefaultDisplayHeight (EasyFloat, not served): the display's height in px.
package com.lzf.easyfloat.utils

import android.content.Context
import com.lzf.easyfloat.interfaces.OnDisplayHeight

class DefaultDisplayHeight : OnDisplayHeight {
    override fun getDisplayRealHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
