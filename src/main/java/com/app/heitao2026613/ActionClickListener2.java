/*
 * Handles one click for one of several screens, chosen by kind: starting a file download for a
 * short-video link and offering a follow-up action on a Snackbar, opening a parsed link with an
 * intent, copying a selected value to the clipboard and closing its dialog, or requesting data for
 * a music item. The constructor stores kind with an owner object and a per-click value. onClick
 * casts both to the types that kind expects, so the three must be created together consistently.
 */
package com.app.heitao2026613;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.media.MediaMetadataCompat;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.app.heitao2026613.databinding.ActivityMusicBinding;
import com.app.heitao2026613.databinding.ActivityShortVideoBinding;
import com.app.heitao2026613.music.activity.MusicActivity;
import com.app.heitao2026613.music.activity.MusicActivity$2;
import com.arialyy.aria.core.Aria;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.floating.FloatUtils;
import app.util.FileUtils;
import app.util.UiUtils;

public final class ActionClickListener2 implements View.OnClickListener {

    // Selects which action the click performs.
    public final int kind;
    /**
     * The owner object that the chosen action casts and works on. Its expected type depends on
     * kind, and a mismatch throws ClassCastException when the view is clicked.
     */
    public final Object target;
    /**
     * Per-click data paired with target: a URL string for kind 0, a parsed result for kind 1, the
     * dialog to close for kind 3, and media metadata for every other kind.
     */
    public final Object extra;

    public ActionClickListener2(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        // Kind 2 and any value other than 0, 1 and 3 fall to the default branch, which treats
        // target as the music screen callback.
        switch (kind) {
            case 0: {
                ShortVideoParseCallback callback = (ShortVideoParseCallback) target;
                String videoUrl = (String) extra;
                ShortVideoActivity shortVideoActivity = callback.owner.owner;
                // Builds the download request. The source address comes from
                // FloatUtils.findFirstMatch over a prefix plus the URL with one substring removed.
                // The file path joins the external storage path, an app string resource and the
                // current date formatted by SimpleDateFormat, and create() submits the task to
                // Aria.
                Aria.download(shortVideoActivity.context).load(FloatUtils.INSTANCE.findFirstMatch(ShortVideoParseCallback.decryptString("76332f2b") + videoUrl.replace(ShortVideoParseCallback.decryptString("42"), ""))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(ShortVideoParseCallback.decryptString("f6600e40641c")).setFilePath(FileUtils.getExternalStoragePath() + ShortVideoParseCallback.decryptString("31") + shortVideoActivity.getString(2131820600) + ShortVideoParseCallback.decryptString("31e8600e40641c915610222e256d") + new SimpleDateFormat(ShortVideoParseCallback.decryptString("562f4a6f2f6f712f")).format(new Date()) + ShortVideoParseCallback.decryptString("306c326b")).create();
                // Duration 0 is Snackbar.LENGTH_LONG, and the bar is anchored to the root view of
                // the short-video screen's binding.
                Snackbar snackbar = Snackbar.make(((ActivityShortVideoBinding) shortVideoActivity.binding).getRoot(), ShortVideoParseCallback.decryptString("fb7d2a7b7e237140056a42177b731c4c7a2f774230506626"), 0);
                // The action button hands the same parse callback to ViewClickRouter with kind 2.
                snackbar.setAction(ShortVideoParseCallback.decryptString("fb432b477411"), new ViewClickRouter(2, callback));
                snackbar.show();
                return;
            }
            case 1: {
                ParseResultListener parseOption = (ParseResultListener) target;
                parser.SongListTypeToken resultParse = (parser.SongListTypeToken) extra;
                // Any failure while building or launching the intent, such as no activity able to
                // handle the URI, is printed and swallowed, so the click then does nothing.
                try {
                    Intent intent = new Intent();
                    intent.setAction(ParseResultListener.decryptText("6a77726e657e75323f7f6269736222377a6f657e79380067746a"));
                    intent.setData(Uri.parse(resultParse.getUrl()));
                    parseOption.owner.startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 3: {
                AppDetailsActivity$1 clickListener = (AppDetailsActivity$1) target;
                AppCompatDialog alertDialog = (AlertDialog) extra;
                // Copies the string at val$position of val$values to the clipboard as plain text.
                // An out-of-range position throws before the toast or the dismissal happens.
                AppDetailsActivity context = clickListener.this$0;
                ((ClipboardManager) context.context.getSystemService(AppDetailsActivity$1.stringDecrypt("34313b272c33302d28"))).setPrimaryClip(ClipData.newPlainText(AppDetailsActivity$1.stringDecrypt("333526273c3d303b05143920"), clickListener.val$values[clickListener.val$position]));
                // Toast duration 0 is Toast.LENGTH_SHORT, and the dialog closes only after the
                // copy has succeeded.
                Toast.makeText(context.context, AppDetailsActivity$1.stringDecrypt("b27f175653006e50264b512b"), 0).show();
                alertDialog.dismiss();
                return;
            }
            default: {
                MusicActivity$2 musicActivity_2 = (MusicActivity$2) target;
                MediaMetadataCompat mediaMetadataCompat = (MediaMetadataCompat) extra;
                MusicActivity musicActivity = musicActivity_2.activity;
                // Passes the media item's id and the music screen's root view to
                // UiUtils.requestData.
                UiUtils.requestData(musicActivity.context, mediaMetadataCompat.getDescription().getMediaId(), ((ActivityMusicBinding) musicActivity.binding).getRoot());
                return;
            }
        }
    }
}
