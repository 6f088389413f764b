/*
 * Routes each view click to one of many screen handlers, chosen by an integer code fixed when the
 * listener is built. The constructor stores the code together with the object that handler needs,
 * and onClick switches on the code, casts that object to the type the chosen case expects, and
 * passes the clicked view along where the handler takes one. Creators must pair each code with an
 * object of the matching type, since a mismatch surfaces only at click time as a
 * ClassCastException.
 */
package com.app.heitao2026613;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import model.SongMapType;

import com.app.heitao2026613.adapter.BannerAdapter;
import com.app.heitao2026613.fragment.HomeToolsFragment;
import com.app.heitao2026613.tools.Base64Activity;
import com.app.heitao2026613.tools.DictionaryActivity;
import com.app.heitao2026613.tools.FontSizeActivity;
import com.app.heitao2026613.tools.IconSearchActivity;
import com.app.heitao2026613.tools.LedActivity;
import com.app.heitao2026613.tools.MorseActivity;
import com.app.heitao2026613.tools.MusicQqActivity;
import com.app.heitao2026613.tools.PictureColorMakeActivity;
import com.app.heitao2026613.tools.PictureGreyActivity;
import com.app.heitao2026613.tools.PictureNineActivity;
import com.app.heitao2026613.tools.PictureUrlActivity;
import com.app.heitao2026613.tools.RandomArticleActivity;
import com.app.heitao2026613.tools.ScreenActivity;
import com.app.heitao2026613.tools.SimulateLiuHaiPingActivity;
import com.app.heitao2026613.tools.SpecialActivity;
import com.app.heitao2026613.tools.ToolsActivity;
import com.app.heitao2026613.tools.VideoSearchActivity;
import com.app.heitao2026613.tools.VideoWallpaperOneActivity;
import com.app.heitao2026613.tools.WallpaperOneActivity;

/**
 * Click listener that forwards the click to the handler selected by classId.
 */
public final class ToolClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: codes 0 to 28 each have their own case, and every other
     * value, negative ones included, falls to the default branch.
     */
    public final int classId;
    /**
     * Receiver or context for the selected handler, stored untyped so a single listener class can
     * serve every code; its runtime type must equal the cast used by the branch for classId.
     */
    public final Object outer;

    /**
     * Performs no check that the pair matches; an object of the wrong type for the code is only
     * caught by the cast when the first click arrives.
     */
    public ToolClickListener(int classId, Object outer) {
        this.classId = classId;
        this.outer = outer;
    }

    @Override
    public final void onClick(View view) {
        // Each case casts outer afresh on every click, so the same listener instance keeps no
        // state between clicks beyond the two final fields.
        switch (this.classId) {
            case 0: {
                AppDetailsActivity.onDownloadClick((com.app.heitao2026613.AppDetailsActivity) this.outer, view);
                break;
            }
            case 1: {
                BrowserActivity.onSwitchClick((com.app.heitao2026613.BrowserActivity) this.outer, view);
                break;
            }
            case 2: {
                MusicKgActivity.onPlayClick((MusicKgActivity) this.outer, view);
                break;
            }
            case 3: {
                ((RandomBeautiesActivity) this.outer).saveVideo();
                break;
            }
            case 4: {
                ((SearchActivity) this.outer).onSearchTextClick(view);
                break;
            }
            case 5: {
                ((ShortVideoActivity) this.outer).submitSearch(view);
                break;
            }
            case 6: {
                // Code 6 does not hold the activity directly: it walks from the callback through
                // its owner to reach the ShortVideoActivity, and uses that activity's context both
                // for the transition call and the intent.
                ShortVideoActivity activity = ((ShortVideoDownloadCallback) this.outer).owner.activity;
                ActivityOptions.makeSceneTransitionAnimation((Activity) activity.context, view,
                        ShortVideoDownloadCallback.decryptString("754b5e42505750504b4c"));
                // Launches DownActivity with an explicit intent built on the owning activity's
                // context; no extras are attached, so the new screen receives nothing from the
                // clicked item.
                activity.startActivity(new Intent(activity.context, DownActivity.class));
                break;
            }
            case 7: {
                TaskActivity.onTaskClick((com.app.heitao2026613.TaskActivity) this.outer, view);
                break;
            }
            case 8: {
                VideoParseBrowserActivity.onParseClick((VideoParseBrowserActivity) this.outer, view);
                break;
            }
            case 9: {
                // Here outer is a SongMapType rather than an activity or fragment, so the banner
                // handler receives the item data and the view, not a screen.
                BannerAdapter.onBannerItemClick((SongMapType) this.outer, view);
                break;
            }
            case 10: {
                HomeToolsFragment.openVideoSearch((com.app.heitao2026613.fragment.HomeToolsFragment) this.outer, view);
                break;
            }
            case 11: {
                Base64Activity.dispatchDecodeClick((com.app.heitao2026613.tools.Base64Activity) this.outer, view);
                break;
            }
            case 12: {
                DictionaryActivity.onDictionaryClick((DictionaryActivity) this.outer, view);
                break;
            }
            case 13: {
                FontSizeActivity.onBackClicked((com.app.heitao2026613.tools.FontSizeActivity) this.outer, view);
                break;
            }
            case 14: {
                IconSearchActivity.onNavigationClick((com.app.heitao2026613.tools.IconSearchActivity) this.outer, view);
                break;
            }
            case 15: {
                LedActivity.pickBackColor((com.app.heitao2026613.tools.LedActivity) this.outer, view);
                break;
            }
            case 16: {
                MorseActivity.handleBackClick((com.app.heitao2026613.tools.MorseActivity) this.outer, view);
                break;
            }
            case 17: {
                MusicQqActivity.onQqClick((MusicQqActivity) this.outer, view);
                break;
            }
            case 18: {
                ((PictureColorMakeActivity) this.outer).onColorPickClick(view);
                break;
            }
            case 19: {
                ((PictureGreyActivity) this.outer).onBackClick(view);
                break;
            }
            case 20: {
                // Code 20 passes an ActivityResultLauncher instead of an activity, so the object
                // stored for this code must be the launcher that the picker handler starts.
                PictureNineActivity.launchPicker((ActivityResultLauncher) this.outer, view);
                break;
            }
            case 21: {
                ((PictureUrlActivity) this.outer).uploadPath(view);
                break;
            }
            case 22: {
                ((com.app.heitao2026613.tools.RandomArticleActivity) this.outer).handleBackClick(view);
                break;
            }
            case 23: {
                ScreenActivity.dispatchCycleBackgroundClick((ScreenActivity) this.outer, view);
                break;
            }
            case 24: {
                ((com.app.heitao2026613.tools.SimulateLiuHaiPingActivity) this.outer).onNavigationClick(view);
                break;
            }
            case 25: {
                ((com.app.heitao2026613.tools.SpecialActivity) this.outer).handleBack(view);
                break;
            }
            case 26: {
                ToolsActivity.onToolClick((com.app.heitao2026613.tools.ToolsActivity) this.outer, view);
                break;
            }
            case 27: {
                VideoSearchActivity.callSearch((com.app.heitao2026613.tools.VideoSearchActivity) this.outer, view);
                break;
            }
            case 28: {
                VideoWallpaperOneActivity.performBackClick((VideoWallpaperOneActivity) this.outer, view);
                break;
            }
            // Catches every code without its own case, for example 29 or -1, and treats outer as a
            // WallpaperOneActivity; any other object type throws here.
            default: {
                ((WallpaperOneActivity) this.outer).backClick(view);
                break;
            }
        }
    }
}
