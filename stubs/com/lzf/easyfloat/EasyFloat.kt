// Stand-in for com.lzf.easyfloat (EasyFloat, not served): a floating window added through the
// WindowManager, with only the builder calls the app makes.
package com.lzf.easyfloat

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.view.View
import com.lzf.easyfloat.core.FloatingWindowHelper
import com.lzf.easyfloat.core.FloatingWindowManager
import com.lzf.easyfloat.data.FloatConfig
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnDisplayHeight
import com.lzf.easyfloat.interfaces.OnFloatCallbacks
import com.lzf.easyfloat.interfaces.OnInvokeView
import com.lzf.easyfloat.permission.PermissionUtils

class EasyFloat {
    companion object {
        @JvmStatic
        fun with(activity: Context): Builder = Builder(activity)

        @JvmStatic
        fun getFloatView(tag: String?): View? = FloatingWindowManager.getFloat(tag)?.view
    }

    class Builder(private val context: Context) {
        private val config = FloatConfig()

        fun setLayout(layoutId: Int, invokeView: OnInvokeView?) = apply {
            config.layoutId = layoutId
            config.invokeView = invokeView
        }

        fun setShowPattern(showPattern: ShowPattern) = apply { config.showPattern = showPattern }
        fun setSidePattern(sidePattern: SidePattern) = apply { config.sidePattern = sidePattern }
        fun setTag(floatTag: String?) = apply { config.floatTag = floatTag }
        fun setDragEnable(dragEnable: Boolean) = apply { config.dragEnable = dragEnable }
        fun hasEditText(hasEditText: Boolean) = apply { config.hasEditText = hasEditText }
        fun setImmersionStatusBar(immersionStatusBar: Boolean) = apply { config.immersionStatusBar = immersionStatusBar }
        fun setAnimator(floatAnimator: Animator?) = apply { config.floatAnimator = floatAnimator }
        fun setDisplayHeight(displayHeight: OnDisplayHeight) = apply { config.displayHeight = displayHeight }
        fun registerCallbacks(callbacks: OnFloatCallbacks) = apply { config.callbacks = callbacks }

        fun setGravity(gravity: Int, offsetX: Int, offsetY: Int) = apply {
            config.gravity = gravity
            config.offsetPair = Pair(offsetX, offsetY)
        }

        fun setMatchParent(widthMatch: Boolean, heightMatch: Boolean) = apply {
            config.widthMatch = widthMatch
            config.heightMatch = heightMatch
        }

        /** Shows the float at once for the current activity or with the overlay permission; else asks for it. */
        fun show() {
            when {
                config.layoutId == null -> config.callbacks?.createdResult(false, "No layout", null)
                config.showPattern == ShowPattern.CURRENT_ACTIVITY || PermissionUtils.checkPermission(context) ->
                    FloatingWindowManager.create(FloatingWindowHelper(context, config))
                // After asking, this stub reports failure and never shows the float, even if the
                // permission is granted later, unlike EasyFloat, which shows it once the
                // permission request succeeds.
                context is Activity -> {
                    PermissionUtils.requestPermission(context)
                    config.callbacks?.createdResult(false, "No permission", null)
                }
                else -> config.callbacks?.createdResult(false, "No permission", null)
            }
        }
    }
}
