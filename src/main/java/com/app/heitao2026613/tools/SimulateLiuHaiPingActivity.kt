/*
 * Lets the user shape an overlay that imitates a display cutout. The float button shows a
 * full-width EasyFloat window pinned to the top of the screen and registers a broadcast receiver
 * for it. When a seek bar is released, its handler looks that window up by tag and changes the
 * anchor_view card's width, its height with rounded corners, or its margins. The left and right
 * buttons open content pickers, and the chosen images go into the window's two cutout image views.
 * Seek-bar and image handlers change nothing while no float view is found for their tag. Titles,
 * tags, MIME types, messages and permission names come from stringDecrypt or from the same
 * decoding written inline.
 */
package com.app.heitao2026613.tools

import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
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

import com.app.heitao2026613.ClickDispatcher
import com.app.heitao2026613.R
import com.app.heitao2026613.base.BaseActivity
import com.app.heitao2026613.databinding.ActivitySimulateLiuhaiPingBinding
import com.google.android.material.card.MaterialCardView
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.utils.DefaultDisplayHeight

import app.floating.FloatUtils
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

    /**
     * Permission names requested by onPermissionClick; stringDecrypt catches its own errors, so a
     * decoding failure leaves an empty entry instead of throwing while the activity is
     * constructed.
     */
    private val permissions = arrayOf(
        stringDecrypt("", 1)
    )

    /** 浮窗广播的接收器：每次只注册一个，页面销毁时注销 */
    private var floatReceiver: ReceiverHolder.Receiver? = null

    /**
     * Styles the system bars, sets the titles and wires every control; both pickers are registered
     * here because registerForActivityResult must be called before the activity reaches STARTED.
     */
    override fun initActivity(savedInstanceState: Bundle?) {
        val immersionBar = com.gyf.immersionbar.ImmersionBar.with(this)
        immersionBar.titleBar(binding.toolbar)
        immersionBar.statusBarColor(android.R.color.transparent)
        immersionBar.navigationBarColor(com.google.android.material.R.color.design_default_color_on_primary)
        // uiMode packs the type and night bits, and 33 equals UI_MODE_TYPE_NORMAL (1) plus
        // UI_MODE_NIGHT_YES (32), so dark bar text is used unless exactly that combination is set.
        immersionBar.statusBarDarkFont(resources.configuration.uiMode != 33, 0.2f)
        immersionBar.navigationBarDarkIcon(resources.configuration.uiMode != 33, 0.2f)
        immersionBar.init()

        setSupportActionBar(binding.toolbar)
        binding.ctl.title = stringDecrypt("", 1)
        binding.ctl.subtitle = stringDecrypt("", 1)

        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
        binding.button1.setOnClickListener(ClickDispatcher(26, this))
        binding.button2.setOnClickListener(::onFloatButtonClick)

        // SeekBar 1：调整宽度
        binding.seekbar1.setOnProgressChangeListener(object : DiscreteSeekBar.OnProgressChangeListener {
            // The width is applied only when the finger lifts, so dragging causes no layout work;
            // the window tag is rebuilt from a fixed four-byte buffer on every release.
            override fun onStopTrackingTouch(bar: DiscreteSeekBar) {
                val tag: String = try {
                    val chars = "".toCharArray()
                    val bytes = ByteArray(4)
                    // Each byte comes from two characters: the first one's index in the alphabet
                    // string gives the high nibble and the second one's index gives the low
                    // nibble.
                    for (index in 0 until 4) {
                        val pos = index * 2
                        val high = "".indexOf(chars[pos]) shl 4
                        bytes[index] = ("".indexOf(chars[pos + 1]) or high).toByte()
                    }
                    val mask: Byte = 56
                    // The first byte is XORed with a constant, and each later byte with the
                    // previous result and the mask, so a byte can only be restored after every
                    // byte before it.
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
                val anchor = EasyFloat.getFloatView(tag)
                if (anchor != null) {
                    // The transition starts on the window root before the params change, so the
                    // resize is animated on the next layout pass.
                    TransitionManager.beginDelayedTransition(anchor as ViewGroup, AutoTransition())

                    @Suppress("DEPRECATION")
                    val lp = anchor.findViewById<View>(R.id.anchor_view)!!.layoutParams as LinearLayoutCompat.LayoutParams
                    // Progress is treated as dp, and the value returned by UiUtils.dpToPx becomes
                    // the card's width.
                    lp.width = UiUtils.dpToPx(context, bar.progress.toFloat())
                    // The params are assigned back so the view requests a new layout with the
                    // changed size.
                    anchor.findViewById<View>(R.id.anchor_view)!!.layoutParams = lp
                }
            }

            override fun onProgressChanged(bar: DiscreteSeekBar, value: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(bar: DiscreteSeekBar) {}
        })

        // SeekBar 2：调整高度与圆角
        binding.seekbar2.setOnProgressChangeListener(object : DiscreteSeekBar.OnProgressChangeListener {
            // Uses the same tag scheme as the width bar but with its own first-byte constant and
            // mask; here the progress sets both height and corner size.
            override fun onStopTrackingTouch(bar: DiscreteSeekBar) {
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
                val anchor = EasyFloat.getFloatView(tag)
                if (anchor != null) {
                    TransitionManager.beginDelayedTransition(anchor as ViewGroup, AutoTransition())

                    @Suppress("DEPRECATION")
                    val lp = anchor.findViewById<View>(R.id.anchor_view)!!.layoutParams as LinearLayoutCompat.LayoutParams
                    lp.height = UiUtils.dpToPx(context, bar.progress.toFloat())
                    anchor.findViewById<View>(R.id.anchor_view)!!.layoutParams = lp

                    // Each corner radius is half the converted height, which gives a pill shape: a
                    // converted height of 60 gives radii of 30, and 61 also gives 30 because of
                    // integer division.
                    @Suppress("DEPRECATION")
                    UiUtils.setCardCornerRadii(
                        context, anchor.findViewById<MaterialCardView>(R.id.anchor_view),
                        UiUtils.dpToPx(context, bar.progress.toFloat()) / 2,
                        UiUtils.dpToPx(context, bar.progress.toFloat()) / 2,
                        UiUtils.dpToPx(context, bar.progress.toFloat()) / 2,
                        UiUtils.dpToPx(context, bar.progress.toFloat()) / 2,
                    )
                }
            }

            override fun onProgressChanged(bar: DiscreteSeekBar, value: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(bar: DiscreteSeekBar) {}
        })

        // SeekBar 3：调整边距
        binding.seekbar3.setOnProgressChangeListener(object : DiscreteSeekBar.OnProgressChangeListener {
            // Uses the same tag lookup again; this bar's progress controls the spacing around the
            // card.
            override fun onStopTrackingTouch(bar: DiscreteSeekBar) {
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
                val anchor = EasyFloat.getFloatView(tag)
                if (anchor != null) {
                    TransitionManager.beginDelayedTransition(anchor as ViewGroup, AutoTransition())

                    @Suppress("DEPRECATION")
                    val lp = anchor.findViewById<View>(R.id.anchor_view)!!.layoutParams as LinearLayoutCompat.LayoutParams
                    // One converted value is used for all four margins, so the card is inset
                    // equally on every side within its LinearLayoutCompat parent.
                    lp.setMargins(
                        UiUtils.dpToPx(context, bar.progress.toFloat()),
                        UiUtils.dpToPx(context, bar.progress.toFloat()),
                        UiUtils.dpToPx(context, bar.progress.toFloat()),
                        UiUtils.dpToPx(context, bar.progress.toFloat()),
                    )
                    anchor.findViewById<View>(R.id.anchor_view)!!.layoutParams = lp
                }
            }

            override fun onProgressChanged(bar: DiscreteSeekBar, value: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(bar: DiscreteSeekBar) {}
        })

        // 左边图片选择器
        val leftImagePicker = registerForActivityResult(ActivityResultContracts.GetContent()) { fileUri ->
            onLeftImageSelected(fileUri)
        }

        // Each side has its own launcher, so a picked image is routed to that side's handler.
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
    fun onNavigationClick(view: View) {
        onBackPressed()
    }

    /**
     * 权限申请
     */
    fun onPermissionClick(view: View) {
        // Copies each configured permission into the request's own list and skips any already
        // there, so a repeated name is requested once.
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
            // Only a fully granted result continues to PermissionRequest.startRequest; a partial
            // grant is ignored.
            override fun onGranted(grantedList: ArrayList<String>, allGranted: Boolean) {
                if (allGranted) {
                    PermissionRequest.startRequest(
                        context,
                        grantedList,
                    )
                }
            }

            override fun onDenied(deniedList: ArrayList<String>, doNotAsk: Boolean) {
                // A denial is reported only when the system will no longer show the prompt; the
                // toast text is an 18-byte buffer decoded the same way as the seek-bar tags.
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
                    ToastUtils.makeText(this@SimulateLiuHaiPingActivity, message).show()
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
    fun onFloatButtonClick(view: View) {
        // 创建浮窗构建器，当前上下文不是 Activity 时改用记录的 Activity
        val config = if (context is Activity) {
            // EasyFloat gets an Activity whenever one is available. Otherwise it uses the activity
            // held by FloatUtils.activityRef, and it falls back to the plain context only if that
            // reference is missing or cleared.
            EasyFloat.with(context)
        } else {
            val ref: Reference<*>? = FloatUtils.activityRef
            val activity: Activity? = if (ref == null) null else ref.get() as Activity?
            val activityContext: Context = activity ?: context
            EasyFloat.with(activityContext)
        }

        // The inflated view is handed to onInvokeFloatView, which does nothing with it.
        config.setLayout(R.layout.float_debug_layout) { invokeView -> onInvokeFloatView(invokeView) }
        config.setImmersionStatusBar(true)
        config.setShowPattern(ShowPattern.ALL_TIME)
        config.setSidePattern(SidePattern.RESULT_HORIZONTAL)
        // Other handlers find the window by tag, so they only affect it when their decoded tags
        // match this one.
        config.setTag(stringDecrypt("", 1))
        // The window is undraggable, full width but not full height, has no animator and is pinned
        // top-center, so it sits where a real cutout would.
        config.setDragEnable(false)
        config.hasEditText(false)
        config.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 0)
        config.setMatchParent(true, false)
        config.setAnimator(null)
        config.setDisplayHeight(DefaultDisplayHeight())
        config.registerCallbacks(SimulateFloatCallbacks())
        config.show()

        // 注册浮窗相关的广播
        val receiverHolder = ReceiverHolder()
        // Receiver is an inner class of the holder, and the holder's listener keeps a reference to
        // this activity.
        val receiver = receiverHolder.Receiver()
        receiverHolder.listener = FloatReceiverListener(this)
        val filter = IntentFilter()
        filter.addAction(ReceiverHolder.actionOf(""))
        filter.addAction(ReceiverHolder.actionOf(""))
        filter.addAction(ReceiverHolder.actionOf(""))
        filter.addAction(ReceiverHolder.actionOf(""))
        filter.addAction(ReceiverHolder.actionOf(""))
        // The previous receiver is unregistered before being replaced, so repeated clicks keep at
        // most one receiver registered.
        floatReceiver?.let { context.unregisterReceiver(it) }
        floatReceiver = receiver
        // Context.RECEIVER_NOT_EXPORTED exists from API 33 and stops other apps delivering to the
        // receiver; older versions use the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the receiver registered by the last float-button click.
        floatReceiver?.let { context.unregisterReceiver(it) }
    }

    /**
     * 左边图片选择
     */
    fun onLeftImageSelected(fileUri: Uri?) {
        // A null Uri, as when the picker is dismissed, changes nothing.
        fileUri?.let {
            val anchor = EasyFloat.getFloatView(stringDecrypt("", 1))
            if (anchor != null) {
                // The decoded image is copied into a mutable ARGB_8888 bitmap; if decoding gives
                // null, the null passes through and clears the image view.
                val bitmap = BitmapFactory.decodeFile(
                    FileUtils.getFilePath(context, it)
                )?.copy(Bitmap.Config.ARGB_8888, true)
                anchor.findViewById<AppCompatImageView>(R.id.left_cutout)!!.setImageBitmap(bitmap)
            }
        }
    }

    /**
     * 右边图片选择
     */
    fun onRightImageSelected(fileUri: Uri?) {
        fileUri?.let {
            // Mirrors the left handler but fills right_cutout.
            val anchor = EasyFloat.getFloatView(stringDecrypt("", 1))
            if (anchor != null) {
                val bitmap = BitmapFactory.decodeFile(
                    FileUtils.getFilePath(context, it)
                )?.copy(Bitmap.Config.ARGB_8888, true)
                anchor.findViewById<AppCompatImageView>(R.id.right_cutout)!!.setImageBitmap(bitmap)
            }
        }
    }

    companion object {
        /**
         * 右边图片选择器
         */
        @JvmStatic
        fun launchRightPicker(launcher: ActivityResultLauncher<String>, view: View) {
            // GetContent takes a MIME type as its input, and the type is supplied here by
            // stringDecrypt.
            launcher.launch(stringDecrypt("", 1))
        }

        /**
         * 左边图片选择器
         */
        @JvmStatic
        fun launchLeftPicker(launcher: ActivityResultLauncher<String>, view: View) {
            launcher.launch(stringDecrypt("", 1))
        }

        @JvmStatic
        fun stringDecrypt(encoded: String, key: Int): String {
            try {
                // Two input characters make one byte, so an odd trailing character is ignored.
                val length = encoded.length / 2
                val chars = encoded.toCharArray()
                val bytes = ByteArray(length)
                for (index in 0 until length) {
                    val pos = index * 2
                    val high = "".indexOf(chars[pos]) shl 4
                    bytes[index] = ("".indexOf(chars[pos + 1]) or high).toByte()
                }
                // With key 1, which every call in this file passes, the mask is 0x28. For example,
                // input bytes 0x10 and 0x20 become 0x10^0x49 = 0x59, then 0x59^0x20^0x28 = 0x51.
                val mask = (key xor 0x29).toByte()
                var previous = (bytes[0].toInt() xor 0x49).toByte()
                bytes[0] = previous
                for (index in 1 until length) {
                    previous = (previous.toInt() xor bytes[index].toInt() xor mask.toInt()).toByte()
                    bytes[index] = previous
                }
                return String(bytes, charset(""))
            } catch (e: Exception) {
                // Any failure, such as input shorter than two characters leaving no bytes[0], or
                // an unsupported charset name, prints the trace and yields an empty string.
                e.printStackTrace()
                return ""
            }
        }
    }
}
