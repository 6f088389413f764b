/*
 * On a touch-down in the floating window's edit field, the window stored under tag gets
 * FLAG_NOT_TOUCH_MODAL as its only flag, which drops any not-focusable flag so the window can take
 * keyboard input. About 100 ms later, on the main thread, the field is made focusable and asks for
 * focus.
 */
package app.floating

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import com.lzf.easyfloat.core.FloatingWindowManager as FloatStore

class EditTextTouchListener(val editText: EditText, val tag: String) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent?): Boolean {
        if (event!!.action == MotionEvent.ACTION_DOWN) {
            FloatStore.getFloat(tag)?.run {
                params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                windowManager.updateViewLayout(view, params)
            }
            // 延迟让输入框重新获取焦点
            Handler(Looper.getMainLooper()).postDelayed({
                editText.run {
                    isFocusable = true
                    isFocusableInTouchMode = true
                    requestFocus()
                }
            }, 100)
        }
        // Returning false leaves the event unconsumed, so the EditText still handles the touch
        // itself.
        return false
    }
}
