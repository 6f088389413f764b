// Stand-in for com.lzf.easyfloat.data.FloatConfig (EasyFloat, not served): the settings of one float.
package com.lzf.easyfloat.data

import android.animation.Animator
import android.view.Gravity
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnDisplayHeight
import com.lzf.easyfloat.interfaces.OnFloatCallbacks
import com.lzf.easyfloat.interfaces.OnInvokeView

data class FloatConfig(
    var layoutId: Int? = null,
    var invokeView: OnInvokeView? = null,
    var floatTag: String? = null,
    var dragEnable: Boolean = true,
    var hasEditText: Boolean = false,
    var immersionStatusBar: Boolean = false,
    var showPattern: ShowPattern = ShowPattern.CURRENT_ACTIVITY,
    var sidePattern: SidePattern = SidePattern.DEFAULT,
    var widthMatch: Boolean = false,
    var heightMatch: Boolean = false,
    var gravity: Int = Gravity.START or Gravity.TOP,
    var offsetPair: Pair<Int, Int> = Pair(0, 0),
    var floatAnimator: Animator? = null,
    var displayHeight: OnDisplayHeight? = null,
    var callbacks: OnFloatCallbacks? = null,
    var anim: Boolean = true,
    var needShow: Boolean = true,
    val filterSet: MutableSet<String> = mutableSetOf(),
)
