/*
 * A click listener that carries an integer selector and an untyped target. onClick switches on the
 * selector, casts the target to the type that branch expects and forwards the click to a method of
 * that type, usually passing the clicked view along. Branch 0 queues one Aria download per entry
 * of the AtlasActivity list and then opens DownActivity. Branches 19 and 20 go from an inner-class
 * owner to its activity and handle that activity's current item. The pairing of kind and target is
 * fixed at construction and is checked only by the casts when a click arrives.
 */
package com.app.heitao2026613;

import android.content.Intent;
import android.view.View;

import app.util.FileUtils;

import com.app.heitao2026613.fragment.HomeToolsFragment;
import com.app.heitao2026613.tools.AbbreviationActivity;
import com.app.heitao2026613.tools.Base64Activity;
import com.app.heitao2026613.tools.DateCalculatorActivity;
import com.app.heitao2026613.tools.FontSizeActivity;
import com.app.heitao2026613.tools.GameSearchActivity;
import com.app.heitao2026613.tools.IconSearchActivity;
import com.app.heitao2026613.tools.LedActivity;
import com.app.heitao2026613.tools.MorseActivity;
import com.app.heitao2026613.tools.MusicNeteaseActivity;
import com.app.heitao2026613.tools.MusicNeteaseActivity$1;
import com.app.heitao2026613.tools.MusicQqActivity;
import com.app.heitao2026613.tools.MusicQqActivity$1;
import com.app.heitao2026613.tools.PictureColorMakeActivity;
import com.app.heitao2026613.tools.PictureNineActivity;
import com.app.heitao2026613.tools.PictureUrlActivity;
import com.app.heitao2026613.tools.Rc4Activity;
import com.app.heitao2026613.tools.SearchToolActivity;
import com.app.heitao2026613.tools.SimulateLiuHaiPingActivity;
import com.app.heitao2026613.tools.SpecialActivity;
import com.app.heitao2026613.tools.ToolsActivity;
import com.arialyy.aria.core.Aria;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/** Routes click events to the handler selected by {@code kind}. */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 27 have their own case, and every other value,
     * negative ones included, reaches the ToolsActivity default.
     */
    public final int kind;
    /**
     * Must be an instance of the type the chosen branch casts to, such as a BrowserActivity for
     * kind 1, or onClick throws ClassCastException.
     */
    public final Object target;

    /**
     * Stores the pair as given with no check, so a wrong combination fails only at the first
     * click.
     */
    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                {
                    // The target for this branch is the AtlasActivity$1 object, whose this$0 field
                    // supplies the activity whose list and context are used below.
                    AtlasActivity activity = ((AtlasActivity$1) target).this$0;
                    // Queue a download for every collected image link
                    for (int i = 0; i < AtlasActivity.getListmap(activity).size(); i++) {
                        // Each request takes its URL from the list entry and also stores that URL
                        // as the extend field. It writes to a path built from the external storage
                        // path, an app string resource, a fixed folder segment, the current
                        // formatted time and the loop index. Appending i keeps paths apart when
                        // several entries share one formatted time, so entries 0 and 1 end in ...0
                        // and ...1 before the suffix.
                        Aria.download(activity.context)
                                .load(String.valueOf(((HashMap) AtlasActivity.getListmap(activity).get(i))
                                .get(AtlasActivity$1.decryptString("616f76")))).ignoreCheckPermissions()
                                .ignoreFilePathOccupy()
                                .setExtendField(String.valueOf(((HashMap) AtlasActivity.getListmap(activity).get(i))
                                .get(AtlasActivity$1.decryptString("616f76"))))
                                .setFilePath(FileUtils.getExternalStoragePath()
                                + AtlasActivity$1.decryptString("3b") + activity.getString(2131820600)
                                + AtlasActivity$1.decryptString("3ba2164d310666c00e4c646e6a20")
                                + new SimpleDateFormat(AtlasActivity$1.decryptString("5c680d2868283668"))
                                .format(new Date()) + i + AtlasActivity$1.decryptString("3a367661")).create();
                    }
                    // Runs after the loop even when the list is empty, so the download screen
                    // opens with nothing newly queued.
                    activity.startActivity(new Intent(activity.context, DownActivity.class));
                    break;
                }
            case 1:
                BrowserActivity.onReloadClick((BrowserActivity) target, v);
                break;
            case 2:
                ((DownActivity) target).hideSwitchPanel(v);
                break;
            case 3:
                ((LanzouFolderActivity) target).onBackClick(v);
                break;
            case 4:
                ((RandomBeautiesActivity) target).onBackPressed();
                break;
            case 5:
                ((ShortVideoActivity) target).pasteClipboard(v);
                break;
            case 6:
                VideoParseActivity.dispatchInitActivity0((VideoParseActivity) target, v);
                break;
            case 7:
                ((VideoParseBrowserActivity) target).onBackPressed();
                break;
            case 8:
                HomeToolsFragment.handleClick((HomeToolsFragment) target, v);
                break;
            case 9:
                ((com.google.android.material.bottomsheet.BottomSheetDialog) target).dismiss();
                break;
            case 10:
                AbbreviationActivity.handleClick((AbbreviationActivity) target, v);
                break;
            case 11:
                Base64Activity.dispatchEncodeClick((Base64Activity) target, v);
                break;
            case 12:
                DateCalculatorActivity.navigateBack((DateCalculatorActivity) target, v);
                break;
            case 13:
                FontSizeActivity.requestStoragePermission((FontSizeActivity) target, v);
                break;
            case 14:
                GameSearchActivity.handleClick((GameSearchActivity) target, v);
                break;
            case 15:
                IconSearchActivity.onSearchClick((IconSearchActivity) target, v);
                break;
            case 16:
                LedActivity.handleClick((LedActivity) target, v);
                break;
            case 17:
                MorseActivity.onTranslateClick((MorseActivity) target, v);
                break;
            case 18:
                MusicNeteaseActivity.handleClick((MusicNeteaseActivity) target, v);
                break;
            case 19:
                {
                    // MusicNeteaseActivity$1 is only the holder here; the work happens on its
                    // this$0 activity, using whatever item that activity currently reports.
                    MusicNeteaseActivity activity = ((MusicNeteaseActivity$1) target).this$0;
                    MusicNeteaseActivity.handleItem(activity, MusicNeteaseActivity.getCurrentItem(activity));
                    break;
                }
            case 20:
                {
                    MusicQqActivity activity = ((MusicQqActivity$1) target).this$0;
                    MusicQqActivity.handleItem(activity, MusicQqActivity.getCurrentItem(activity));
                    break;
                }
            case 21:
                ((PictureColorMakeActivity) target).onBackClick(v);
                break;
            case 22:
                PictureNineActivity.handleClick((PictureNineActivity) target, v);
                break;
            case 23:
                ((PictureUrlActivity) target).copyResultUrl(v);
                break;
            case 24:
                Rc4Activity.dispatchBackClick((Rc4Activity) target, v);
                break;
            case 25:
                SearchToolActivity.handleClick((SearchToolActivity) target, v);
                break;
            case 26:
                ((SimulateLiuHaiPingActivity) target).onPermissionClick(v);
                break;
            case 27:
                ((SpecialActivity) target).handleClear(v);
                break;
            default:
                // Also reached for any unlisted kind, so a stray value ends in a ToolsActivity
                // cast.
                ToolsActivity.handleClick((ToolsActivity) target, v);
                break;
        }
    }
}
