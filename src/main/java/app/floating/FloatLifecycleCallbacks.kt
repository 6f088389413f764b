/*
 * Counts started activities in FloatUtils.activityCount and keeps the resumed one in
 * FloatUtils.activityRef. On each resume or stop it walks FloatStore.map and shows or hides
 * floating windows according to their showPattern. A resume hides BACKGROUND windows and shows
 * needShow windows unless the activity's class is in filterSet. A stop removes windows attached to
 * a finishing activity. Once the count drops to zero, every window except CURRENT_ACTIVITY ones is
 * made visible or hidden according to its pattern.
 */
package app.floating

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.core.FloatingWindowManager as FloatStore
import java.lang.ref.WeakReference

class FloatLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        if (activity == null)
            return
        // Start increments and stop decrements, so the count reaches zero only after every started
        // activity has stopped.
        FloatUtils.activityCount++
    }

    override fun onActivityResumed(activity: Activity) {
        // 记录当前activity，并按显示模式更新悬浮窗
        if (activity == null) return
        // The previous reference is cleared before it is replaced, so only the latest resumed
        // activity is kept.
        FloatUtils.activityRef?.clear()
        FloatUtils.activityRef = WeakReference(activity)
        FloatStore.map.forEach {
            it.value.config.run {
                // Windows bound to a single activity are left as they are on every resume.
                if (showPattern == ShowPattern.CURRENT_ACTIVITY)
                    return@forEach
                // 后台显示的悬浮窗
                if (showPattern == ShowPattern.BACKGROUND) {
                    FloatUtils.setFloatVisibility(it.key, false)
                    return@forEach
                }
                // 需要显示的悬浮窗
                if (needShow) {
                    // For example, if filterSet holds the resumed activity's class name, the
                    // window is set to GONE. Otherwise it is set to VISIBLE.
                    FloatUtils.setFloatVisibility(it.key, !filterSet.contains(activity.componentName.className))
                }
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {
        if (activity == null)
            return
        FloatUtils.activityCount--
        if (activity.isFinishing || FloatUtils.activityCount <= 0) {
            FloatStore.map.forEach floatView@{
                // 需要销毁对应activity的页面
                if (activity.isFinishing && it.value.params.token != null && it.value.params.token == activity.window?.decorView?.windowToken) {
                    FloatStore.getFloat(it.key)?.run item@{
                        try {
                            config.anim = false
                            // The map key removed is the config's floatTag, or "default" when it
                            // has none.
                            FloatStore.map.remove(config.floatTag ?: "default")
                            windowManager.removeViewImmediate(view)
                        } catch (e: Exception) {
                            // 仅生成异常信息
                            val message = "浮窗关闭出现异常：$e"
                        }
                    }
                }
                val config = it.value.config
                // 如果还有页面就不处理了
                if (FloatUtils.activityCount > 0)
                    return@floatView
                // 仅在当前页面显示的悬浮窗不处理
                if (config.showPattern == ShowPattern.CURRENT_ACTIVITY)
                    return@floatView

                var showInActivity = false
                // 非前台模式且需要显示时设为可见
                if (config.showPattern != ShowPattern.FOREGROUND && config.needShow)
                    // Any pattern other than FOREGROUND qualifies, because CURRENT_ACTIVITY was
                    // already skipped. For example, BACKGROUND with needShow true gives VISIBLE,
                    // and FOREGROUND gives GONE.
                    showInActivity = true
                var setNeedShow = true
                // An entry that is missing or has no config leaves setNeedShow true. Only an
                // explicit false turns it off.
                if (FloatStore.map[it.key]?.config?.needShow == false) {
                    setNeedShow = false
                }

                // 更新悬浮窗可见性
                FloatStore.getFloat(it.key)?.run {
                    setVisibility(if (showInActivity) View.VISIBLE else View.GONE, setNeedShow)
                }
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
