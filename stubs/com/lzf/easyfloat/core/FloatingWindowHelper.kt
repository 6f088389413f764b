// Stand-in for com.lzf.easyfloat.core.FloatingWindowHelper (EasyFloat, not served): one float's window.
package com.lzf.easyfloat.core

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.lzf.easyfloat.data.FloatConfig
import com.lzf.easyfloat.enums.ShowPattern

class FloatingWindowHelper(val context: Context, val config: FloatConfig) {
    lateinit var windowManager: WindowManager
    lateinit var params: WindowManager.LayoutParams
    var view: FrameLayout? = null

    fun createWindow() {
        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        params = WindowManager.LayoutParams().apply {
            if (config.showPattern == ShowPattern.CURRENT_ACTIVITY && context is Activity) {
                type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
                token = context.window.decorView.windowToken
            } else {
                @Suppress("DEPRECATION")
                type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE
            }
            format = PixelFormat.RGBA_8888
            gravity = config.gravity
            flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                (if (config.hasEditText) 0 else WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) or
                (if (config.immersionStatusBar) WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN else 0)
            width = if (config.widthMatch) WindowManager.LayoutParams.MATCH_PARENT else WindowManager.LayoutParams.WRAP_CONTENT
            height = if (config.heightMatch) WindowManager.LayoutParams.MATCH_PARENT else WindowManager.LayoutParams.WRAP_CONTENT
            x = config.offsetPair.first
            y = config.offsetPair.second
        }
        // No touch handling is attached, so dragEnable, sidePattern and floatAnimator from config
        // have no effect here, unlike EasyFloat, which lets the float be dragged and docked to a
        // side.
        val frame = FrameLayout(context)
        frame.tag = config.floatTag
        LayoutInflater.from(context).inflate(config.layoutId!!, frame, true)
        view = frame
        windowManager.addView(frame, params)
        config.invokeView?.invoke(frame)
        config.callbacks?.createdResult(true, null, frame)
    }

    fun setVisibility(visibility: Int, needShow: Boolean = true) {
        config.needShow = needShow
        view?.visibility = visibility
    }
}
