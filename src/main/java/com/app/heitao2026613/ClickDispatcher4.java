/*
 * Routes every click to one of thirty handlers chosen by dispatchId. Ids 0 to 28 each have a case,
 * and any other value reaches the default video wallpaper branch. The target is cast to the type
 * the chosen case expects, so id and target must match or a ClassCastException is thrown at click
 * time. Most cases forward the view to an instance or static method of the target. Id 3 builds and
 * starts an intent itself, and ids 17 and 18 reach through an inner object to its enclosing
 * activity.
 */
package com.app.heitao2026613;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.heitao2026613.fragment.FiveFragment;
import com.app.heitao2026613.fragment.FourFragment;
import com.app.heitao2026613.fragment.HomeToolsFragment;
import com.app.heitao2026613.fragment.TwoFragment;
import com.app.heitao2026613.tools.AbbreviationActivity;
import com.app.heitao2026613.tools.Base64Activity;
import com.app.heitao2026613.tools.ClockActivity;
import com.app.heitao2026613.tools.DateCalculatorActivity;
import com.app.heitao2026613.tools.HotSearchActivity;
import com.app.heitao2026613.tools.LevelActivity;
import com.app.heitao2026613.tools.MorseActivity;
import com.app.heitao2026613.tools.MusicNeteaseActivity;
import com.app.heitao2026613.tools.MusicNeteaseActivity$1;
import com.app.heitao2026613.tools.MusicQqActivity;
import com.app.heitao2026613.tools.MusicQqActivity$1;
import com.app.heitao2026613.tools.PictureBlurActivity;
import com.app.heitao2026613.tools.PictureColorActivity;
import com.app.heitao2026613.tools.PictureCompressActivity;
import com.app.heitao2026613.tools.PictureSketchActivity;
import com.app.heitao2026613.tools.PictureTextActivity;
import com.app.heitao2026613.tools.PictureWaterActivity;
import com.app.heitao2026613.tools.Rc4Activity;
import com.app.heitao2026613.tools.SimulateLiuHaiPingActivity;
import com.app.heitao2026613.tools.SpecialActivity;
import com.app.heitao2026613.tools.ToolsActivity;
import com.app.heitao2026613.tools.VideoWallpaperActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

// Shared click listener; the dispatch id selects which handler runs for the target.
public final class ClickDispatcher4 implements View.OnClickListener {
    /**
     * Fixed at construction and selects the switch branch. For example, 9 calls
     * TwoFragment.onDownloadClick, and any value outside 0 to 28, negatives included, runs the
     * default branch.
     */
    public final int dispatchId;
    /**
     * Kept untyped so one class serves every branch; its runtime type must match the branch that
     * dispatchId selects.
     */
    public final Object target;

    public ClickDispatcher4(int dispatchId, Object target) {
        this.dispatchId = dispatchId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Every case returns at once, so exactly one handler runs per click.
        switch (dispatchId) {
            case 0:
                ((BuyerWeifareActivity) target).onBackPressed();
                return;
            case 1:
                ((DownActivity) target).showSwitchPanel(view);
                return;
            case 2:
                ((LanzouFolderActivity) target).showContentSheet(view);
                return;
            case 3:
                {
                    // The splash screen itself; the intent is started from it.
                    StartActivity callback = (StartActivity) target;
                    // Any exception from the config lookup, URI parsing or starting the activity
                    // is caught and printed, for example when no app handles the intent. The click
                    // then has no visible effect.
                    try {
                        // Reads a value from the shared StartActivity.config using a key decoded
                        // at click time. If the lookup yields null, String.valueOf turns it into
                        // the text null, which is still parsed as a Uri.
                        Uri uri = Uri.parse(String.valueOf(StartActivity.config.get(StartActivity.stringDecrypt("922e641134791a134f06045f000e4a", 0))));
                        Intent intent = new Intent();
                        // The action string is also decoded at click time. The intent names no
                        // component, so the system resolves the handler from the action and data.
                        intent.setAction(StartActivity.stringDecrypt("1654514d465d56111c5c414a50410114594c465d5a1b23445749", 0));
                        intent.setData(uri);
                        // The intent is started from the StartActivity instance because the
                        // listener itself holds no Context.
                        callback.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            case 4:
                VideoParseActivity.dispatchInitActivity1((VideoParseActivity) target, view);
                return;
            case 5:
                FiveFragment.reloadPage((FiveFragment) target, view);
                return;
            case 6:
                FourFragment.onTaskStartClick((FourFragment) target, view);
                return;
            case 7:
                HomeToolsFragment.openGameSearch((HomeToolsFragment) target, view);
                return;
            // Here the target is the dialog itself rather than an activity or fragment.
            case 8:
                ((BottomSheetDialog) target).dismiss();
                return;
            case 9:
                ((TwoFragment) target).onDownloadClick(view);
                return;
            case 10:
                AbbreviationActivity.onSearchClick((AbbreviationActivity) target, view);
                return;
            case 11:
                Base64Activity.dispatchCopyClick((Base64Activity) target, view);
                return;
            case 12:
                ClockActivity.handleRootClick((ClockActivity) target, view);
                return;
            case 13:
                DateCalculatorActivity.openStartDatePicker((DateCalculatorActivity) target, view);
                return;
            case 14:
                HotSearchActivity.onBackClicked((HotSearchActivity) target, view);
                return;
            case 15:
                LevelActivity.handleClick((LevelActivity) target, view);
                return;
            case 16:
                MorseActivity.onConvertClick((MorseActivity) target, view);
                return;
            case 17:
                {
                    // The target is an inner object, and its this$0 field supplies the enclosing
                    // activity whose input is read and submitted.
                    MusicNeteaseActivity activity = ((MusicNeteaseActivity$1) target).this$0;
                    // getInput runs inside the click, so the submitted text is whatever is entered
                    // at click time, not when the listener was built.
                    MusicNeteaseActivity.submit(activity, MusicNeteaseActivity.getInput(activity));
                    return;
                }
            case 18:
                {
                    MusicQqActivity activity = ((MusicQqActivity$1) target).this$0;
                    // Follows the same flow as case 17, applied to MusicQqActivity.
                    MusicQqActivity.submit(activity, MusicQqActivity.getInput(activity));
                    return;
                }
            case 19:
                PictureBlurActivity.onBackClick((PictureBlurActivity) target, view);
                return;
            case 20:
                PictureColorActivity.handleClick((PictureColorActivity) target, view);
                return;
            case 21:
                PictureCompressActivity.handleClick((PictureCompressActivity) target, view);
                return;
            case 22:
                ((PictureSketchActivity) target).navigateBack(view);
                return;
            case 23:
                PictureTextActivity.handleClick((PictureTextActivity) target, view);
                return;
            case 24:
                PictureWaterActivity.dispatchNavigateBack((PictureWaterActivity) target, view);
                return;
            case 25:
                Rc4Activity.dispatchRc4Click((Rc4Activity) target, view);
                return;
            case 26:
                ((SimulateLiuHaiPingActivity) target).onFloatButtonClick(view);
                return;
            case 27:
                ((SpecialActivity) target).handleConvert(view);
                return;
            case 28:
                ToolsActivity.handleClick((ToolsActivity) target, view);
                return;
            // Catch-all branch: an unlisted id paired with a target of another type fails here
            // with ClassCastException.
            default:
                VideoWallpaperActivity.callGoBack((VideoWallpaperActivity) target, view);
                return;
        }
    }
}
