/*
 * One click listener class stands in for many small handlers across activities and fragments. Each
 * instance stores a kind and a target object, and a click casts the target to the type that kind
 * expects and calls its handler with the clicked view. The target's runtime type must match the
 * kind, or the cast throws ClassCastException. Most cases delegate straight away; only kinds 2, 3
 * and 21 do their work inline.
 */
package com.app.heitao2026613;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.app.heitao2026613.fragment.FiveFragment;
import com.app.heitao2026613.fragment.FourFragment;
import com.app.heitao2026613.tools.BrowserHideActivity;
import com.app.heitao2026613.tools.DateCalculatorActivity;
import com.app.heitao2026613.tools.ExtractAudioActivity;
import com.app.heitao2026613.tools.FontSizeActivity;
import com.app.heitao2026613.tools.IptvActivity;
import com.app.heitao2026613.tools.LiveListActivity;
import com.app.heitao2026613.tools.MorseActivity;
import com.app.heitao2026613.tools.MusicNeteaseActivity;
import com.app.heitao2026613.tools.PictureColorActivity;
import com.app.heitao2026613.tools.PictureGreyActivity;
import com.app.heitao2026613.tools.PictureHideActivity;
import com.app.heitao2026613.tools.PictureTextActivity;
import com.app.heitao2026613.tools.Rc4Activity;
import com.app.heitao2026613.tools.ShortVideoWebActivity;
import com.app.heitao2026613.tools.ShortVideoWebActivity$1;
import com.app.heitao2026613.tools.SpecialActivity;
import com.app.heitao2026613.tools.ToolsActivity;
import com.app.heitao2026613.tools.VideoActivity;
import com.app.heitao2026613.tools.VideoWallpaperTwoActivity;
import com.app.heitao2026613.tools.WallpaperSearchActivity;
import com.app.heitao2026613.tools.WebCodeActivity;

import toast.ToastUtils;

// Forwards a click to the handler selected by kind.
public final class ViewClickRouter implements View.OnClickListener {
    public final int kind;
    /**
     * The object the handler acts on, whose expected type differs per kind. For example, it is a
     * ShortVideoParseCallback for 2, a StartActivity for 3 and an ActivityResultLauncher for 17.
     */
    public final Object target;

    public ViewClickRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Every case returns right after its handler, so there is no fallthrough. A kind outside
        // 0..27 does nothing.
        switch (kind) {
            // This handler is an instance method on the activity, whereas most handlers here are
            // static methods that take the target as their first argument.
            case 0:
                ((BuyerWeifareActivity) target).onSecondButtonClick(view);
                return;
            case 1:
                QqBindingActivity.handleBackClick((QqBindingActivity) target, view);
                return;
            case 2: {
                // The target is a parse callback. The activity is reached through two owner links
                // and serves both as the context for the new screen's intent and as the one that
                // starts it.
                ShortVideoParseCallback parent = (ShortVideoParseCallback) target;
                ShortVideoActivity inner = parent.owner.owner;
                ActivityOptions.makeSceneTransitionAnimation((Activity) inner.context, view, ShortVideoParseCallback.decryptString("6a293c2032353232292e"));
                Intent intent = new Intent(inner.context, DownActivity.class);
                inner.startActivity(intent);
                return;
            }
            case 3: {
                StartActivity inner = (StartActivity) target;
                // The timer kept by the start screen is cancelled first, so it stops running once
                // this click has opened the main screen.
                StartActivity.getTimer(inner).cancel();
                Intent intent = new Intent(inner.context, MainActivity.class);
                inner.startActivity(intent);
                return;
            }
            case 4:
                VideoParseActivity.dispatchInitActivity2((VideoParseActivity) target, view);
                return;
            case 5:
                // Fragments are targets too: kinds 5 and 6 pass the fragment instance to static
                // handlers on FiveFragment and FourFragment.
                FiveFragment.openUrlPicker((FiveFragment) target, view);
                return;
            case 6:
                FourFragment.onFirstItemClick((FourFragment) target, view);
                return;
            case 7:
                BrowserHideActivity.handleBackClick((BrowserHideActivity) target, view);
                return;
            case 8:
                DateCalculatorActivity.openEndDatePicker((DateCalculatorActivity) target, view);
                return;
            case 9:
                ExtractAudioActivity.onBackClicked((ExtractAudioActivity) target, view);
                return;
            case 10:
                FontSizeActivity.resetFontScale((FontSizeActivity) target, view);
                return;
            case 11:
                IptvActivity.onBackClicked((IptvActivity) target, view);
                return;
            case 12:
                LiveListActivity.handleBackClick((LiveListActivity) target, view);
                return;
            case 13:
                MorseActivity.onCopyClick((MorseActivity) target, view);
                return;
            case 14:
                MusicNeteaseActivity.onMusicClick((MusicNeteaseActivity) target, view);
                return;
            case 15:
                PictureColorActivity.onColorClick((PictureColorActivity) target, view);
                return;
            case 16:
                ((PictureGreyActivity) target).onSaveClick(view);
                return;
            case 17:
                // Here the target is an ActivityResultLauncher rather than an activity, and the
                // static handler receives it directly.
                PictureHideActivity.onPickClick((ActivityResultLauncher) target, view);
                return;
            case 18:
                PictureTextActivity.onTextClick((PictureTextActivity) target, view);
                return;
            case 19:
                Rc4Activity.dispatchHexEncodeClick((Rc4Activity) target, view);
                return;
            case 20:
                ((ShortVideoWebActivity) target).onBackClick(view);
                return;
            case 21: {
                // Copies the text held by the listener's activity to the clipboard. The same
                // decoded string serves as both the system service name and the clip label.
                ShortVideoWebActivity$1 listener = (ShortVideoWebActivity$1) target;
                try {
                    ((ClipboardManager) view.getContext()
                            .getSystemService(ShortVideoWebActivity$1.decryptString("287a706c67787b6663")))
                            .setPrimaryClip(ClipData.newPlainText(ShortVideoWebActivity$1.decryptString("287a706c67787b6663"),
                            ShortVideoWebActivity.getCopyText(listener.activity)));
                    // The toast appears only when the copy succeeded. Any exception from the
                    // service lookup or the copy skips it and is only printed.
                    ToastUtils.makeText(view.getContext(),
                            ShortVideoWebActivity$1.decryptString("ae345c1d184b251b6d001a60")).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 22:
                ((SpecialActivity) target).handleCopy(view);
                return;
            case 23:
                ToolsActivity.onToolClick((ToolsActivity) target, view);
                return;
            case 24:
                ((VideoActivity) target).onBackClick(view);
                return;
            case 25:
                ((VideoWallpaperTwoActivity) target).backClick(view);
                return;
            case 26:
                ((WallpaperSearchActivity) target).search(view);
                return;
            case 27:
                ((WebCodeActivity) target).onSubmitClicked(view);
                return;
        }
    }
}
