/*
 * One click listener class serves six unrelated buttons: copying a short-video link, a fragment
 * layout toggle, play/pause on two music players, opening a browser page from a dialog, and
 * requesting data for a media item. Each case reaches its context through the owner object, often
 * a callback whose this$0 or activity field leads to the hosting activity. Kinds outside 0 to 5
 * fall through the switch, and the click is ignored.
 */
package com.app.heitao2026613;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.media.MediaMetadataCompat;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.app.heitao2026613.databinding.ActivityMusicBinding;
import com.app.heitao2026613.databinding.ActivityMusicNeteaseBinding;
import com.app.heitao2026613.databinding.ActivityMusicQqBinding;
import com.app.heitao2026613.databinding.FragmentTwoBinding;
import com.app.heitao2026613.fragment.TwoFragment;
import com.app.heitao2026613.music.activity.MusicActivity;
import com.app.heitao2026613.music.activity.MusicActivity$2;
import com.app.heitao2026613.tools.MusicNeteaseActivity;
import com.app.heitao2026613.tools.MusicNeteaseActivity$1;
import com.app.heitao2026613.tools.MusicQqActivity;
import com.app.heitao2026613.tools.MusicQqActivity$1;

import app.floating.FloatUtils;
import app.util.UiUtils;

/**
 * Holds two untyped references. kind picks one of six handlers, and each handler casts owner and
 * payload to its own types. Kinds 2 and 3, for example, need a callback host and a MediaPlayer.
 */
public final class MusicClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public MusicClickListener(int command, Object outer, Object extras) {
        this.kind = command;
        this.owner = outer;
        this.payload = extras;
    }

    @Override
    public final void onClick(View view) {
        int command = this.kind;
        Object mediaSession = this.payload;
        Object coverBinding = this.owner;
        // kind selects which click handler this listener stands for
        switch (command) {
            case 0: {
                // Here owner must be a ShortVideoLoadCallback and payload the video string
                // appended after the prefix.
                ShortVideoLoadCallback callbackHost = (ShortVideoLoadCallback) coverBinding;
                String videoAccessor = (String) mediaSession;
                // Any exception from the service lookup onward is caught and only printed, so a
                // failed copy skips the toast instead of crashing.
                try {
                    String clipboardToken = ShortVideoLoadCallback.decryptString("1b3e3428233c3f2227");
                    ClipboardManager clipboardManager = (ClipboardManager) view.getContext()
                            .getSystemService(clipboardToken);
                    String urlToken = ShortVideoLoadCallback.decryptString("102d3135");
                    // The same decryptString result serves as the system service name and as the
                    // clip label; the clip text is what FloatUtils.findFirstMatch returns for the
                    // prefix plus videoAccessor.
                    ClipData clipData = ClipData.newPlainText(
                            clipboardToken,
                            FloatUtils.findFirstMatch(urlToken + videoAccessor)
                    );
                    clipboardManager.setPrimaryClip(clipData);
                    String copiedToken = ShortVideoLoadCallback.decryptString("9d7018595c0f615f29445e24");
                    // The toast context is reached through two owner hops from the callback host.
                    Toast.makeText(callbackHost.owner.owner.context, copiedToken, Toast.LENGTH_SHORT).show();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            case 1: {
                TwoFragment outer = (TwoFragment) coverBinding;
                FragmentTwoBinding clickedBinding = (FragmentTwoBinding) mediaSession;
                // Passes the fragment's binding and the clicked view through to the fragment's own
                // handler.
                outer.onLayoutTypeClick(clickedBinding, view);
                return;
            }
            case 2: {
                MusicNeteaseActivity$1 callbackHost = (MusicNeteaseActivity$1) coverBinding;
                MediaPlayer localPlayer = (MediaPlayer) mediaSession;
                MusicNeteaseActivity frame = callbackHost.this$0;
                // Pausing removes the pending update runnable from the handler and starting posts
                // it, so periodic UI updates run only while audio plays; the play image is set to
                // a different drawable id for each state.
                if (localPlayer.isPlaying()) {
                    localPlayer.pause();
                    MusicNeteaseActivity.getHandler(frame).removeCallbacks(MusicNeteaseActivity.getUpdateRunnable(frame));
                    ((ActivityMusicNeteaseBinding) frame.binding).play.setImageResource(2131165630);
                } else {
                    localPlayer.start();
                    MusicNeteaseActivity.getHandler(frame).post(MusicNeteaseActivity.getUpdateRunnable(frame));
                    ((ActivityMusicNeteaseBinding) frame.binding).play.setImageResource(2131165629);
                }
                return;
            }
            case 3: {
                MusicQqActivity$1 callbackHost = (MusicQqActivity$1) coverBinding;
                MediaPlayer localPlayer = (MediaPlayer) mediaSession;
                MusicQqActivity frame = callbackHost.this$0;
                // Same toggle as kind 2, using MusicQqActivity's handler, runnable and binding.
                if (localPlayer.isPlaying()) {
                    localPlayer.pause();
                    MusicQqActivity.getHandler(frame).removeCallbacks(MusicQqActivity.getUpdateRunnable(frame));
                    ((ActivityMusicQqBinding) frame.binding).play.setImageResource(2131165630);
                } else {
                    localPlayer.start();
                    MusicQqActivity.getHandler(frame).post(MusicQqActivity.getUpdateRunnable(frame));
                    ((ActivityMusicQqBinding) frame.binding).play.setImageResource(2131165629);
                }
                return;
            }
            case 4: {
                AppDetailsActivity$1 callbackHost = (AppDetailsActivity$1) coverBinding;
                AlertDialog dialog = (AlertDialog) mediaSession;
                String categoryToken = AppDetailsActivity$1.stringDecrypt("b064124a4623");
                String titleToken = AppDetailsActivity$1.stringDecrypt("2323232637");
                String artistToken = AppDetailsActivity$1.stringDecrypt("3e3a32383c");
                String coverToken = AppDetailsActivity$1.stringDecrypt("b17819507504");
                String assetToken = AppDetailsActivity$1.stringDecrypt("b2401b667819");
                // The new intent targets BrowserActivity, starting from the context of the view
                // captured by the callback.
                Intent launchIntent = new Intent(
                        callbackHost.val$view.getContext(),
                        BrowserActivity.class
                );
                // Two extras are copied from the host activity's own intent under different keys;
                // a missing source extra is forwarded as null.
                launchIntent.putExtra(coverToken, callbackHost.this$0.getIntent().getStringExtra(titleToken));
                launchIntent.putExtra(assetToken, callbackHost.this$0.getIntent().getStringExtra(artistToken));
                // The third extra is the entry of val$values at val$position, so position 2 picks
                // values[2].
                launchIntent.putExtra(categoryToken, callbackHost.val$values[callbackHost.val$position]);
                callbackHost.this$0.startActivity(launchIntent);
                // The dialog is dismissed only after startActivity returns.
                dialog.dismiss();
                return;
            }
            case 5: {
                MusicActivity$2 callbackHost = (MusicActivity$2) coverBinding;
                MediaMetadataCompat session = (MediaMetadataCompat) mediaSession;
                MusicActivity host = callbackHost.activity;
                // Asks UiUtils.requestData for the media id from the metadata's description,
                // passing the activity context and the root view of its binding.
                UiUtils.requestData(
                        host.context,
                        session.getDescription().getMediaId(),
                        ((ActivityMusicBinding) host.binding).getRoot()
                );
                return;
            }
        }
    }
}
