package com.app.heitao2026613.tools

import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

import com.app.heitao2026613.R
import com.app.heitao2026613.base.BaseActivity
import com.app.heitao2026613.databinding.ActivitySimulateLiuhaiPingBinding
import com.google.android.material.card.MaterialCardView
import com.lzf.easyfloat.data.FloatConfig

import floatpermission.TaskFragment
import floatview.ViewHelper
import app.floating.FloatUtils
import pair.ValuePair
import pattern.FloatShowPattern
import pattern.FloatSidePattern
import permission.PermissionCallback
import permission.PermissionRequest
import permission.PermissionUtils
import receiver.ReceiverHolder
import toast.ToastUtils
import app.util.FileUtils
import app.util.UiUtils

import java.lang.ref.Reference
import java.util.ArrayList

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar

/**
 * 模拟刘海屏的页面
 */
class SimulateLiuHaiPingActivity : BaseActivity<ActivitySimulateLiuhaiPingBinding>() {

    private val permissions = arrayOf(
        stringDecrypt("", 1)
    )

    override fun initActivity(savedInstanceState: Bundle?) {
        val immersionBar = com.gyf.immersionbar.ufe99u644ufea9u62c_2.سيقﻉ(this)
        immersionBar.ﻍبﺯﺫ(binding.toolbar)
        immersionBar.ﻝفﻱه(android.R.color.transparent)
        immersionBar.ﻭﻍﺫﻉ(com.google.android.material.R.color.design_default_color_on_primary)
        immersionBar.ﺵبهﺩ(0.2f, resources.configuration.uiMode != 33)
        immersionBar.غﻝزث(0.2f, resources.configuration.uiMode != 33)
        immersionBar.ﻝجﻭق()

        setSupportActionBar(binding.toolbar)
        binding.ctl.title = stringDecrypt("", 1)
        binding.ctl.subtitle = stringDecrypt("", 1)

        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
        binding.button1.setOnClickListener(::onPermissionClick)
        binding.button2.setOnClickListener(::onFloatButtonClick)

        // SeekBar 1：调整宽度
        binding.seekbar1.setOnProgressChangeListener(object : DiscreteSeekBar.ufeddu62cufeedu642_2 {
            override fun ﺯﺵتﻝ(bar: DiscreteSeekBar) {
                val tag: String = try {
                    val chars = "".toCharArray()
                    val bytes = ByteArray(4)
                    for (index in 0 until 4) {
                        val pos = index * 2
                        val high = "".indexOf(chars[pos]) shl 4
                        bytes[index] = ("".indexOf(chars[pos + 1]) or high).toByte()
                    }
                    val mask: Byte = 56
                    var previous = (bytes[0].toInt() xor 0x45).toByte()
                    bytes[0] = previous
                    for (index in 1 until 4) {
                        previous = (previous.toInt() xor bytes[index].toInt() xor mask.toInt()).toByte()
                        bytes[index] = previous
                    }
                    String(bytes, charset(""))
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                val anchor = ViewHelper.find(tag)
                if (anchor != null) {
                    TransitionManager.beginDelayedTransition(anchor as ViewGroup, AutoTransition())

                    @Suppress("DEPRECATION")
                    val lp = anchor.findViewById<View>(R.id.anchor_view).layoutParams as LinearLayoutCompat.LayoutParams
                    lp.width = UiUtils.dpToPx(context, bar.progress)
                    anchor.findViewById<View>(R.id.anchor_view).layoutParams = lp
                }
            }

            override fun ﻝبـق() {}
        })

        // SeekBar 2：调整高度与圆角
        binding.seekbar2.setOnProgressChangeListener(object : DiscreteSeekBar.ufeddu62cufeedu642_2 {
            override fun ﺯﺵتﻝ(bar: DiscreteSeekBar) {
                val tag: String = try {
                    val chars = "".toCharArray()
                    val bytes = ByteArray(4)
                    for (index in 0 until 4) {
                        val pos = index * 2
                        val high = "".indexOf(chars[pos]) shl 4
                        bytes[index] = ("".indexOf(chars[pos + 1]) or high).toByte()
                    }
                    val mask: Byte = 13
                    var previous = (bytes[0].toInt() xor 0x4c).toByte()
                    bytes[0] = previous
                    for (index in 1 until 4) {
                        previous = (previous.toInt() xor bytes[index].toInt() xor mask.toInt()).toByte()
                        bytes[index] = previous
                    }
                    String(bytes, charset(""))
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                val anchor = ViewHelper.find(tag)
                if (anchor != null) {
                    TransitionManager.beginDelayedTransition(anchor as ViewGroup, AutoTransition())

                    @Suppress("DEPRECATION")
                    val lp = anchor.findViewById<View>(R.id.anchor_view).layoutParams as LinearLayoutCompat.LayoutParams
                    lp.height = UiUtils.dpToPx(context, bar.progress)
                    anchor.findViewById<View>(R.id.anchor_view).layoutParams = lp

                    @Suppress("DEPRECATION")
                    UiUtils.setCardCornerRadii(
                        context, anchor.findViewById<MaterialCardView>(R.id.anchor_view),
                        UiUtils.dpToPx(context, bar.progress) / 2,
                        UiUtils.dpToPx(context, bar.progress) / 2,
                        UiUtils.dpToPx(context, bar.progress) / 2,
                        UiUtils.dpToPx(context, bar.progress) / 2,
                    )
                }
            }

            override fun ﻝبـق() {}
        })

        // SeekBar 3：调整边距
        binding.seekbar3.setOnProgressChangeListener(object : DiscreteSeekBar.ufeddu62cufeedu642_2 {
            override fun ﺯﺵتﻝ(bar: DiscreteSeekBar) {
                val tag: String = try {
                    val chars = "".toCharArray()
                    val bytes = ByteArray(4)
                    for (index in 0 until 4) {
                        val pos = index * 2
                        val high = "".indexOf(chars[pos]) shl 4
                        bytes[index] = ("".indexOf(chars[pos + 1]) or high).toByte()
                    }
                    val mask: Byte = 92
                    var previous = (bytes[0].toInt() xor 0x13).toByte()
                    bytes[0] = previous
                    for (index in 1 until 4) {
                        previous = (previous.toInt() xor bytes[index].toInt() xor mask.toInt()).toByte()
                        bytes[index] = previous
                    }
                    String(bytes, charset(""))
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                val anchor = ViewHelper.find(tag)
                if (anchor != null) {
                    TransitionManager.beginDelayedTransition(anchor as ViewGroup, AutoTransition())

                    @Suppress("DEPRECATION")
                    val lp = anchor.findViewById<View>(R.id.anchor_view).layoutParams as LinearLayoutCompat.LayoutParams
                    lp.setMargins(
                        UiUtils.dpToPx(context, bar.progress),
                        UiUtils.dpToPx(context, bar.progress),
                        UiUtils.dpToPx(context, bar.progress),
                        UiUtils.dpToPx(context, bar.progress),
                    )
                    anchor.findViewById<View>(R.id.anchor_view).layoutParams = lp
                }
            }

            override fun ﻝبـق() {}
        })

        // 左边图片选择器
        val leftImagePicker = registerForActivityResult(ActivityResultContracts.GetContent()) { fileUri ->
            onLeftImageSelected(fileUri)
        }

        binding.left.setOnClickListener { view -> launchLeftPicker(leftImagePicker, view) }

        // 右边图片选择器
        val rightImagePicker = registerForActivityResult(ActivityResultContracts.GetContent()) { fileUri ->
            onRightImageSelected(fileUri)
        }

        binding.right.setOnClickListener { view -> launchRightPicker(rightImagePicker, view) }
    }

    /**
     * 返回键事件
     */
    private fun onNavigationClick(view: View) {
        onBackPressed()
    }

    /**
     * 权限申请
     */
    private fun onPermissionClick(view: View) {
        val request = PermissionRequest(this)
        val list = PermissionUtils.asArrayList(permissions)
        if (!list.isEmpty()) {
            for (item in list) {
                val permission = item as String
                val requested = request.permissions
                if (PermissionUtils.containsPermission(requested, permission)) {
                    continue
                }
                requested.add(permission)
            }
        }
        request.request(object : PermissionCallback {
            override fun onResult(grantedList: ArrayList<String>, allGranted: Boolean) {
                if (allGranted) {
                    PermissionRequest.showRationale(
                        context,
                        grantedList,
                    )
                }
            }

            override fun onDenied(deniedList: ArrayList<String>, doNotAsk: Boolean) {
                if (doNotAsk) {
                    val message: String = try {
                        val chars = "".toCharArray()
                        val bytes = ByteArray(18)
                        for (index in 0 until 18) {
                            val pos = index * 2
                            val high = "".indexOf(chars[pos]) shl 4
                            bytes[index] = ("".indexOf(chars[pos + 1]) or high).toByte()
                        }
                        val mask: Byte = 89
                        var previous = (bytes[0].toInt() xor 0x49).toByte()
                        bytes[0] = previous
                        for (index in 1 until 18) {
                            previous = (previous.toInt() xor bytes[index].toInt() xor mask.toInt()).toByte()
                            bytes[index] = previous
                        }
                        String(bytes, charset(""))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                    ToastUtils.show(this@SimulateLiuHaiPingActivity, message).show()
                }
            }
        })
    }

    /**
     * 浮窗视图创建后的回调，不做处理
     */
    private fun onInvokeFloatView(view: View) {
    }

    /**
     * 飘窗按钮点击
     */
    private fun onFloatButtonClick(view: View) {
        // 创建浮窗构建器，当前上下文不是 Activity 时改用记录的 Activity
        val config = if (context is Activity) {
            ViewHelper.Builder(context)
        } else {
            val ref: Reference<*>? = FloatUtils.activityRef
            val activity: Activity? = if (ref == null) null else ref.get() as Activity?
            val activityContext: Context = activity ?: context
            ViewHelper.Builder(activityContext)
        }

        val config0: FloatConfig = config.config
        config0.setLayoutId(R.layout.float_debug_layout)
        config0.setInvokeView { invokeView -> onInvokeFloatView(invokeView) }
        config0.setImmersionStatusBar(true)
        config0.setShowPattern(FloatShowPattern.ALL_TIME)
        config0.setSidePattern(FloatSidePattern.RESULT_HORIZONTAL)
        config0.setFloatTag(stringDecrypt("", 1))
        config0.setDragEnable(false)
        config0.setHasEditText(false)
        config0.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        config0.setOffsetPair(ValuePair(0, 0))
        config0.setWidthMatch(true)
        config0.setHeightMatch(false)
        config0.setFloatAnimator(null)
        config0.setDisplayHeight(androidx.collection.u628ufe99u630u646_2(6))
        config0.setCallbacks(SimulateFloatCallbacks())

        if (config0.layoutId != null || config0.layoutView != null) {
            if (config0.getShowPattern() == FloatShowPattern.CURRENT_ACTIVITY) {
                config.showCurrent()
            } else {
                val context = config.context
                val isPermissionSuccess = com.jaredrummler.android.colorpicker.ufe99u644ufea9u62c_2.ﻝبـق(context)
                if (isPermissionSuccess) {
                    config.showCurrent()
                } else {
                    if (context is Activity) {
                        TaskFragment.target = config
                        val manager = context.fragmentManager
                        manager.beginTransaction().add(TaskFragment(0), context.getLocalClassName()).commitAllowingStateLoss()
                    } else {
                        config.show("")
                    }
                }
            }
        } else {
            config.show("")
        }

        // 注册浮窗相关的广播
        val receiverHolder = ReceiverHolder()
        val receiver = receiverHolder.Receiver()
        receiverHolder.listener = FloatReceiverListener(this)
        val filter = IntentFilter()
        filter.addAction(ReceiverHolder.actionOf(""))
        filter.addAction(ReceiverHolder.actionOf(""))
        filter.addAction(ReceiverHolder.actionOf(""))
        filter.addAction(ReceiverHolder.actionOf(""))
        filter.addAction(ReceiverHolder.actionOf(""))
        context.registerReceiver(receiver, filter)
    }

    /**
     * 左边图片选择
     */
    private fun onLeftImageSelected(fileUri: Uri?) {
        fileUri?.let {
            val anchor = ViewHelper.find(stringDecrypt("", 1))
            if (anchor != null) {
                val bitmap = BitmapFactory.decodeFile(
                    FileUtils.getFilePath(context, it)
                ).copy(Bitmap.Config.ARGB_8888, true)
                anchor.findViewById<AppCompatImageView>(R.id.left_cutout).setImageBitmap(bitmap)
            }
        }
    }

    /**
     * 左边图片选择器
     */
    private fun launchLeftPicker(launcher: ActivityResultLauncher<String>, view: View) {
        launcher.launch(stringDecrypt("", 1))
    }

    /**
     * 右边图片选择
     */
    private fun onRightImageSelected(fileUri: Uri?) {
        fileUri?.let {
            val anchor = ViewHelper.find(stringDecrypt("", 1))
            if (anchor != null) {
                val bitmap = BitmapFactory.decodeFile(
                    FileUtils.getFilePath(context, it)
                ).copy(Bitmap.Config.ARGB_8888, true)
                anchor.findViewById<AppCompatImageView>(R.id.right_cutout).setImageBitmap(bitmap)
            }
        }
    }

    /**
     * 右边图片选择器
     */
    private fun launchRightPicker(launcher: ActivityResultLauncher<String>, view: View) {
        launcher.launch(stringDecrypt("", 1))
    }

    companion object {
        @JvmStatic
        fun stringDecrypt(encoded: String, key: Int): String {
            try {
                val length = encoded.length / 2
                val chars = encoded.toCharArray()
                val bytes = ByteArray(length)
                for (index in 0 until length) {
                    val pos = index * 2
                    val high = "".indexOf(chars[pos]) shl 4
                    bytes[index] = ("".indexOf(chars[pos + 1]) or high).toByte()
                }
                val mask = (key xor 0x29).toByte()
                var previous = (bytes[0].toInt() xor 0x49).toByte()
                bytes[0] = previous
                for (index in 1 until length) {
                    previous = (previous.toInt() xor bytes[index].toInt() xor mask.toInt()).toByte()
                    bytes[index] = previous
                }
                return String(bytes, charset(""))
            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }
        }
    }
}
