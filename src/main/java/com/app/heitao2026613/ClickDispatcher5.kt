/*
 * Routes a view click to a handler chosen by the integer kind, with target holding the object that
 * handler needs. Each kind from 0 to 26 casts target to one expected type and passes it along with
 * the clicked view, so a listener built with a mismatched kind and target fails with
 * ClassCastException only when clicked. Kinds 1 and 24 do their work inline: they queue Aria
 * downloads into a folder under external storage named after the app, then open DownActivity.
 */
package com.app.heitao2026613

import android.content.Intent
import android.view.View
import android.widget.Toast
import app.util.FileUtils
import com.app.heitao2026613.fragment.FourFragment
import com.app.heitao2026613.fragment.ThreeFragment
import com.app.heitao2026613.fragment.TwoFragment
import com.app.heitao2026613.music.activity.`MusicActivity$2`
import com.app.heitao2026613.tools.AvatarActivity
import com.app.heitao2026613.tools.CompassActivity
import com.app.heitao2026613.tools.DateCalculatorActivity
import com.app.heitao2026613.tools.DecibelActivity
import com.app.heitao2026613.tools.FontSizeActivity
import com.app.heitao2026613.tools.MusicNeteaseActivity
import com.app.heitao2026613.tools.MusicQqActivity
import com.app.heitao2026613.tools.NewsActivity
import com.app.heitao2026613.tools.PictureHideActivity
import com.app.heitao2026613.tools.PictureUrlActivity
import com.app.heitao2026613.tools.PlayerActivity
import com.app.heitao2026613.tools.Rc4Activity
import com.app.heitao2026613.tools.ShortVideoWebActivity
import com.app.heitao2026613.tools.`ShortVideoWebActivity$1`
import com.app.heitao2026613.tools.ToolsActivity
import com.app.heitao2026613.tools.TranslationActivity
import com.arialyy.aria.core.Aria
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

class ClickDispatcher5(@JvmField val kind: Int, @JvmField val target: Any?) : View.OnClickListener {

    override fun onClick(view: View) {
        // Any kind outside 0 to 26 falls to the else branch, which requires a MusicActivity$2
        // target and only shows a short toast.
        when (kind) {
            0 -> AaaActivity.onBackClick(target as AaaActivity, view)
            // The target here is AtlasActivity$3, and all the work uses its enclosing activity
            // taken from this$0.
            1 -> {
                val activity = (target as `AtlasActivity$3`).`this$0`
                // getListmap is called again for the loop bound, for each entry and for each key
                // lookup; an empty list queues nothing but still opens DownActivity below.
                for (i in 0 until AtlasActivity.getListmap(activity).size) {
                    // Each entry is a HashMap whose value under one key serves both as the
                    // download URL and as the task's extend field; the path ends with the
                    // formatted current time followed by the loop index, so entries queued within
                    // the same formatted time still get distinct names, e.g. indexes 0 and 1 put 0
                    // and 1 right after the time, before the fixed suffix.
                    Aria.download(activity.context)
                        .load(
                            (AtlasActivity.getListmap(activity)[i] as HashMap<*, *>)[`AtlasActivity$3`.decryptString("575049")].toString()
                        )
                        .ignoreCheckPermissions()
                        .ignoreFilePathOccupy()
                        .setExtendField(
                            (AtlasActivity.getListmap(activity)[i] as HashMap<*, *>)[`AtlasActivity$3`.decryptString("575049")].toString()
                        )
                        .setFilePath(
                            FileUtils.getExternalStoragePath() +
                                `AtlasActivity$3`.decryptString("0d") +
                                activity.getString(R.string.app_name) +
                                `AtlasActivity$3`.decryptString("0d9d29720e3959ff31735b51551f") +
                                SimpleDateFormat(`AtlasActivity$3`.decryptString("6a57321757170957")).format(Date()) +
                                i +
                                `AtlasActivity$3`.decryptString("0c09495e")
                        )
                        .create()
                }
                // DownActivity is started once, after every task in the loop has been created.
                activity.startActivity(Intent(activity.context, DownActivity::class.java))
            }
            2 -> (target as BuyerWeifareActivity).onSecondButtonClick(view)
            3 -> MainActivity.onSheetClick(target as BottomSheetDialog, view)
            4 -> MusicKgActivity.handleClick(target as MusicKgActivity, view)
            5 -> QqBindingActivity.handleQueryClick(target as QqBindingActivity, view)
            6 -> SearchAppActivity.dispatchBackClick(target as SearchAppActivity, view)
            7 -> TaskActivity.handleClick(target as TaskActivity, view)
            8 -> VideoParseActivity.dispatchInitActivity3(target as VideoParseActivity, view)
            9 -> FourFragment.onSecondItemClick(target as FourFragment, view)
            10 -> ThreeFragment.shareApp(target as ThreeFragment, view)
            11 -> (target as TwoFragment).onRefreshClick(view)
            12 -> AvatarActivity.dispatchBackClick(target as AvatarActivity, view)
            13 -> CompassActivity.handleClick(target as CompassActivity, view)
            14 -> DateCalculatorActivity.openBaseDatePicker(target as DateCalculatorActivity, view)
            15 -> DecibelActivity.handleClick(target as DecibelActivity, view)
            16 -> FontSizeActivity.applyFontScale(target as FontSizeActivity, view)
            17 -> MusicNeteaseActivity.handleClick(target as MusicNeteaseActivity, view)
            18 -> MusicQqActivity.handleClick(target as MusicQqActivity, view)
            19 -> (target as NewsActivity).onBackClick(view)
            20 -> PictureHideActivity.handleClick(target as PictureHideActivity, view)
            21 -> (target as PictureUrlActivity).navigateBack(view)
            22 -> PlayerActivity.dispatchCloseActivity(target as PlayerActivity, view)
            23 -> Rc4Activity.dispatchCopyClick(target as Rc4Activity, view)
            // The target here is ShortVideoWebActivity$1, and the download goes through the
            // activity it holds.
            24 -> {
                val callback = target as `ShortVideoWebActivity$1`
                // The name is just the formatted time between a fixed prefix and suffix, with no
                // index, unlike the loop for kind 1.
                val file =
                    `ShortVideoWebActivity$1`.decodeString("1d4a78747f37") +
                        SimpleDateFormat(`ShortVideoWebActivity$1`.decodeString("0375103575352b75")).format(Date()) +
                        `ShortVideoWebActivity$1`.decodeString("65366831")
                val activity = callback.activity
                // getVideoUrl is called twice, once for load and once for the extend field, so
                // both carry the same URL only if it does not change between the calls.
                Aria.download(activity.context)
                    .load(ShortVideoWebActivity.getVideoUrl(activity))
                    .ignoreCheckPermissions()
                    .ignoreFilePathOccupy()
                    .setExtendField(ShortVideoWebActivity.getVideoUrl(activity))
                    .setFilePath(
                        FileUtils.getExternalStoragePath() +
                            `ShortVideoWebActivity$1`.decodeString("64") +
                            activity.getString(R.string.app_name) +
                            `ShortVideoWebActivity$1`.decodeString("64bc0442332371241d482d3a541a3e46cb") +
                            file
                    )
                    .create()
                // As for kind 1, DownActivity opens right after the task is created.
                activity.startActivity(Intent(activity.context, DownActivity::class.java))
            }
            25 -> ToolsActivity.handleClick(target as ToolsActivity, view)
            26 -> TranslationActivity.handleClick(target as TranslationActivity, view)
            else -> Toast.makeText(
                (target as `MusicActivity$2`).activity.context,
                `MusicActivity$2`.decryptString("cf3a5c302c651d0a633e3b6e020f66"),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
