/*
 * Routes a click from many screens to that screen's handler, so one listener class serves them
 * all. Each instance pairs an integer index with a target object. onClick switches on the index,
 * casts the target to the type that case expects and forwards the clicked view. Most cases call a
 * static handler that takes the target and the view. Case 8 does its own work instead: it queues a
 * download of the short video and shows a Snackbar. The index and target are fixed at
 * construction, so the caller must pick a matching pair or the cast fails at click time.
 */
package com.app.heitao2026613;

import android.view.View;

import com.app.heitao2026613.databinding.ActivityShortVideoBinding;
import com.app.heitao2026613.fragment.FourFragment;
import com.app.heitao2026613.fragment.HomeToolsFragment;
import com.app.heitao2026613.fragment.OneFragment;
import com.app.heitao2026613.tools.Base64Activity;
import com.app.heitao2026613.tools.DebugActivity;
import com.app.heitao2026613.tools.DictionaryActivity;
import com.app.heitao2026613.tools.ExtractAudioActivity;
import com.app.heitao2026613.tools.GameSearchActivity;
import com.app.heitao2026613.tools.HistoryActivity;
import com.app.heitao2026613.tools.LedActivity;
import com.app.heitao2026613.tools.MetalDetectingActivity;
import com.app.heitao2026613.tools.MusicQqActivity;
import com.app.heitao2026613.tools.PictureColorActivity;
import com.app.heitao2026613.tools.PictureHideActivity;
import com.app.heitao2026613.tools.PictureTextActivity;
import com.app.heitao2026613.tools.PictureWaterActivity;
import com.app.heitao2026613.tools.QqPrivilegeActivity;
import com.app.heitao2026613.tools.RubbishActivity;
import com.app.heitao2026613.tools.ToolsActivity;
import com.app.heitao2026613.tools.VideoSearchActivity;
import com.app.heitao2026613.tools.VideoWallpaperActivity;
import com.arialyy.aria.core.Aria;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.util.FileUtils;

public final class ActivityClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 28 each have their own case, and every other
     * value, negative ones included, falls to the video-wallpaper handler.
     */
    public final int index;
    /**
     * Object the selected case casts and acts on. It is usually an activity or fragment, but case
     * 3 expects a BottomSheetDialog and case 8 a ShortVideoDownloadCallback. A mismatch with index
     * throws ClassCastException when the view is clicked, not at construction.
     */
    public final Object target;

    public ActivityClickDispatcher(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(final View v) {
        switch (this.index) {
            case 0:
                AppDetailsActivity.onShareClick((AppDetailsActivity) this.target, v);
                break;
            case 1:
                BrowserActivity.onBackClick((BrowserActivity) this.target, v);
                break;
            case 2:
                ((DownActivity) this.target).onBackClick(v);
                break;
            case 3:
                // The target here is the dialog itself, so this case needs no activity reference.
                LanzouFolderActivity.onCancelClick((BottomSheetDialog) this.target, v);
                break;
            case 4:
                MusicKgActivity.onPlayClick((MusicKgActivity) this.target, v);
                break;
            // This case ignores the clicked view and only asks the activity to fetch a video.
            case 5:
                ((RandomBeautiesActivity) this.target).getVideo();
                break;
            case 6:
                ((SearchActivity) this.target).onSwitchButtonClick(v);
                break;
            case 7:
                ((ShortVideoActivity) this.target).goBack(v);
                break;
            case 8:
                // The activity is reached through the callback's owner, and the same callback is
                // later handed to the Snackbar action.
                ShortVideoDownloadCallback callback = (ShortVideoDownloadCallback) this.target;
                ShortVideoActivity activity = callback.owner.activity;
                // Queues an Aria download of the activity's current video URL, skipping Aria's
                // permission check and its refusal of a file path another task already holds. The
                // path joins the external storage path, decoded separators, the auther string and
                // the current time formatted by a decoded pattern, so the file name varies with
                // the moment of the click. The extend field stores a decoded tag with the task.
                Aria.download(activity.context).load(ShortVideoActivity.videoUrlOf(activity)).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(ShortVideoDownloadCallback.decryptString("e9026c22067e")).setFilePath(FileUtils.getExternalStoragePath() + ShortVideoDownloadCallback.decryptString("2e") + activity.getString(R.string.auther) + ShortVideoDownloadCallback.decryptString("2e8a026c22067ef33472404c470f") + new SimpleDateFormat(ShortVideoDownloadCallback.decryptString("494d280d4d0d134d")).format(new Date()) + ShortVideoDownloadCallback.decryptString("2f0e5009")).create();
                // A duration of 0 is Snackbar.LENGTH_LONG; the bar attaches to the root view of
                // the short-video binding.
                Snackbar snackbar = Snackbar.make(((ActivityShortVideoBinding) activity.binding).getRoot(), ShortVideoDownloadCallback.decryptString("e41f48191c4113226708207519117e2e184d152052320444"), 0);
                // A tap on the action goes to ToolClickListener with index 6 and this same
                // callback.
                snackbar.setAction(ShortVideoDownloadCallback.decryptString("e42149251673"), new ToolClickListener(6, callback));
                snackbar.show();
                break;
            case 9:
                FourFragment.onFourthItemClick((FourFragment) this.target, v);
                break;
            case 10:
                HomeToolsFragment.openTools((HomeToolsFragment) this.target, v);
                break;
            case 11:
                ((OneFragment) this.target).openSearchPage(v);
                break;
            case 12:
                Base64Activity.dispatchBackClick((Base64Activity) this.target, v);
                break;
            case 13:
                DebugActivity.openLink((DebugActivity) this.target, v);
                break;
            case 14:
                DictionaryActivity.onSearchClick((DictionaryActivity) this.target, v);
                break;
            case 15:
                ExtractAudioActivity.startExtraction((ExtractAudioActivity) this.target, v);
                break;
            case 16:
                GameSearchActivity.onBackClick((GameSearchActivity) this.target, v);
                break;
            case 17:
                HistoryActivity.onDatePickerClicked((HistoryActivity) this.target, v);
                break;
            case 18:
                LedActivity.pickTextColor((LedActivity) this.target, v);
                break;
            case 19:
                MetalDetectingActivity.handleBackClick((MetalDetectingActivity) this.target, v);
                break;
            case 20:
                MusicQqActivity.onPlayClick((MusicQqActivity) this.target, v);
                break;
            case 21:
                PictureColorActivity.onPickClick((PictureColorActivity) this.target, v);
                break;
            case 22:
                PictureHideActivity.onHideClick((PictureHideActivity) this.target, v);
                break;
            case 23:
                PictureTextActivity.onTextClick((PictureTextActivity) this.target, v);
                break;
            case 24:
                PictureWaterActivity.dispatchSelectColor((PictureWaterActivity) this.target, v);
                break;
            case 25:
                ((QqPrivilegeActivity) this.target).handleConfirmClick(v);
                break;
            case 26:
                RubbishActivity.dispatchQueryClick((RubbishActivity) this.target, v);
                break;
            case 27:
                ToolsActivity.onToolClick((ToolsActivity) this.target, v);
                break;
            case 28:
                VideoSearchActivity.callGoBack((VideoSearchActivity) this.target, v);
                break;
            // Catches every index outside 0 to 28, so an unexpected index reaches
            // VideoWallpaperActivity and fails its cast unless the target really is that activity.
            default:
                VideoWallpaperActivity.callSetWallpaper((VideoWallpaperActivity) this.target, v);
                break;
        }
    }
}
