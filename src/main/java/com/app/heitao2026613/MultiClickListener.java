package com.app.heitao2026613;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.floating.FloatUtils;

/**
 * Click listener shared by several screens; kind picks the action and target/extra are cast to
 * what that kind needs.
 */
public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public MultiClickListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // Play/pause of the song panel's player.
                MediaPlayer player = (MediaPlayer) extra;
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.start();
                }
                return;
            }
            case 1:
                // Copies the short video parsed by the form request, as it is played.
                copy(view.getContext(), FloatUtils.INSTANCE.findFirstMatch(ShortVideoParseCallback.decryptString("76332f2b")
                        + ((String) extra).replace(ShortVideoParseCallback.decryptString("42"), "")));
                return;
            case 2:
                // Copies the parsed video link.
                copy(view.getContext(), ((parser.SongListTypeToken) extra).getUrl());
                return;
            default:
                // Negative button of the edit dialog.
                ((AlertDialog) target).dismiss();
                return;
        }
    }

    private static void copy(Context context, String text) {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("url", text));
        Toast.makeText(context, R.string.copied, Toast.LENGTH_SHORT).show();
    }
}
