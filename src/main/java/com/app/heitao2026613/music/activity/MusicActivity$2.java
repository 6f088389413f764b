/*
 * Keeps MusicActivity's player screen in step with the media session through the
 * MediaControllerCompat callback. Playback state changes start or stop the activity handler's
 * progress updater and swap the play-button icons. Metadata changes refill the name fields, cover
 * art, lyrics and duration text, and blur the cover into the background through Glide. They also
 * reattach every control's click listener and reset the seekbar to the new track's length.
 * Metadata keys are stored as encoded hex strings and are decoded by decryptString each time they
 * are used.
 */
package com.app.heitao2026613.music.activity;

import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;


import com.app.heitao2026613.ActionClickListener2;
import com.app.heitao2026613.ClickDispatcher5;
import com.app.heitao2026613.MusicClickListener;
import com.app.heitao2026613.databinding.ActivityMusicBinding;
import com.app.heitao2026613.fragment.PlayerControlClickListener;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.slider.Slider;

import jp.wasabeef.glide.transformations.BlurTransformation;
import me.wcy.lrcview.LrcView;

import app.util.UiUtils;

import listener.ClearCacheTask;
import listener.PlayClickListener;
import listener.SeekBarListener;

import click.NextClickListener;

public final class MusicActivity$2 extends MediaControllerCompat.Callback {
    public final MusicActivity activity;

    public MusicActivity$2(MusicActivity activity) {
        this.activity = activity;
    }

    /**
     * Reads the input as lowercase hex, two characters per byte; for example, "a3" gives (10<<4)|3
     * = 0xa3, and an odd trailing character is dropped. It then undoes a chained XOR. The first
     * byte is XORed with 0x29, and each later byte is XORed with 0x56 and the byte before it,
     * which has already been decoded. The result is read as UTF-8. Any exception returns "",
     * including the one that str[0] throws on empty input, so callers then look up the empty key.
     */
    public static String decryptString(String encryptedStr) {
        try {
            byte[] str = new byte[encryptedStr.length() / 2];
            int len = str.length;
            char[] bytes = encryptedStr.toCharArray();
            byte xor = 0x56;
            byte key = 0x29;
            for (int i = 0; i < len; i++) {
                str[i] = (byte) ((Byte.parseByte("0123456789abcdef".indexOf(bytes[i * 2]) + "", 10) << 4) | (Byte.parseByte("0123456789abcdef".indexOf(bytes[i * 2 + 1]) + "", 10)));
            }
            str[0] = (byte) (str[0] ^ key);
            for (int i = 1; i < len; i++) {
                str[i] = (byte) (str[i] ^ str[i - 1] ^ xor);
            }
            return new String(str, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    /**
     * The cases follow the PlaybackStateCompat constants: 0 NONE, 1 STOPPED, 2 PAUSED and 3
     * PLAYING. Other states, such as buffering, fall through the switch and leave the screen
     * unchanged.
     */
    @Override
    public final void onPlaybackStateChanged(PlaybackStateCompat playbackState) {
        // A null state is ignored, so the icons and the updater stay as they were.
        if (playbackState == null) return;
        switch(playbackState.getState()) {
            case 0:
                // Removing the updater from the handler queue stops progress ticks while nothing
                // is playing.
                MusicActivity.getHandler(activity).removeCallbacks(MusicActivity.getProgressUpdater(activity));
                ((ActivityMusicBinding) activity.binding).sheetPlayButton.setIconResource(2131165630);
                ((ActivityMusicBinding) activity.binding).playFab.setImageResource(2131165630);
                break;
            case 1:
            case 2:
                MusicActivity.getHandler(activity).removeCallbacks(MusicActivity.getProgressUpdater(activity));
                ((ActivityMusicBinding) activity.binding).sheetPlayButton.setIconResource(2131165630);
                ((ActivityMusicBinding) activity.binding).playFab.setImageResource(2131165630);
                break;
            case 3:
                // Only the playing state queues the progress updater, and it swaps both buttons to
                // the second icon resource.
                MusicActivity.getHandler(activity).post(MusicActivity.getProgressUpdater(activity));
                ((ActivityMusicBinding) activity.binding).sheetPlayButton.setIconResource(2131165629);
                ((ActivityMusicBinding) activity.binding).playFab.setImageResource(2131165629);
                break;
        }
    }

    @Override
    public final void onMetadataChanged(MediaMetadataCompat metadata) {
        // Null metadata is ignored, so the previous track's fields remain on screen.
        if (metadata == null) return;
        ((ActivityMusicBinding) activity.binding).songName.setText(metadata.getString(decryptString("48595c404b505b1c155e575b5e19155e474353534343193c5b4c554a5b4e505d4b4b4e5f")));
        ((ActivityMusicBinding) activity.binding).singerName.setText(metadata.getString(decryptString("48595c404b505b1c155e575b5e19155e474353534343193c5b4c554a5b4e505a5041404b4b4e5f")));
        ((ActivityMusicBinding) activity.binding).sheetName.setText(metadata.getString(decryptString("48595c404b505b1c155e575b5e19155e474353534343193c5b4c554a5b4e505d4b4b4e5f")));
        ((ActivityMusicBinding) activity.binding).sheetSubname.setText(metadata.getString(decryptString("48595c404b505b1c155e575b5e19155e474353534343193c5b4c554a5b4e505a5041404b4b4e5f")));
        ((ActivityMusicBinding) activity.binding).sheetIcon.setImageBitmap(metadata.getBitmap(decryptString("48595c404b505b1c155e575b5e19155e474353534343193c5b4c554a5b4e50405c5a57")));


        // A NullPointerException from an image or lyric fragment, or from its view, is logged
        // here. The rest of the metadata update still runs.
        try {
            activity.imageFragment.setImage(
                    metadata.getBitmap(decryptString("48595c404b505b1c155e575b5e19155e474353534343193c5b4c554a5b4e50405c5a57"))
            );
            View view=activity.lrcFragment.lrcView;
            String value=metadata.getString(decryptString("48595c404b505b1c155e575b5e19155e474353534343193c5b4c554a5b4e504d574046474d4f524b5057"));
            // The lyric text is captured now, so a posted run loads this track's lyrics even if
            // the metadata object changes later.
            Runnable runnable=() -> ((LrcView) view).loadLrc(value);
            // loadLrc touches the view, so it runs directly on the main thread and is posted to
            // the view's queue from any other thread.
            boolean isMainThread = Looper.myLooper() == Looper.getMainLooper();
            if (isMainThread) {
                runnable.run();
            } else{
                view.post(runnable);
            }
        } catch (NullPointerException np) {
            np.printStackTrace();
        }

        ((ActivityMusicBinding) activity.binding).progressCircular.setMax((int) metadata.getLong(decryptString("48595c404b505b1c155e575b5e19155e474353534343193c475145434b5057")));


        // The cover bitmap is loaded through Glide with automatic disk caching and a
        // BlurTransformation of radius 1, at immediate priority. The result reaches
        // MusicActivity$2$1_, which places it on imageBack.
        RequestBuilder<Bitmap> requestBuilder = com.bumptech.glide.Glide.with(activity.context)
                .asBitmap()
                .load(
                        metadata.getBitmap(decryptString("48595c404b505b1c155e575b5e19155e474353534343193c5b4c554a5b4e50405c5a57"))
                ).apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .apply(new RequestOptions()
                        .transform(new BlurTransformation(1)))
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .priority(com.bumptech.glide.Priority.IMMEDIATE);
        requestBuilder.into(new MusicActivity$2$1_(this, ((ActivityMusicBinding) activity.binding).imageBack));

        ((ActivityMusicBinding) activity.binding).sheetPlayButton.setOnClickListener(new PlayClickListener());
        ((ActivityMusicBinding) activity.binding).playFab.setOnClickListener(new PlayerControlClickListener(1));
        ((ActivityMusicBinding) activity.binding).nextButton.setOnClickListener(new NextClickListener(1));
        ((ActivityMusicBinding) activity.binding).prevButton.setOnClickListener(new ClearCacheTask());
        ((ActivityMusicBinding) activity.binding).switchButton.setOnClickListener(new ActionClickListener2(4,this, metadata));
        ((ActivityMusicBinding) activity.binding).sheetListButton.setOnClickListener(new MusicClickListener(5,this, metadata));
        ((ActivityMusicBinding) activity.binding).listButton.setOnClickListener(new ClickDispatcher5(29, this));
        // The value is reset to 0 before the new end is set, so the thumb never sits beyond the
        // new track's length. An IllegalStateException from the slider is logged, and the listener
        // setup below still runs.
        try {
            ((ActivityMusicBinding) activity.binding).seekbar.setValueFrom(0F);
            ((ActivityMusicBinding) activity.binding).seekbar.setValue(0F);
            ((ActivityMusicBinding) activity.binding).seekbar.setValueTo(metadata.getLong(
                    decryptString("48595c404b505b1c155e575b5e19155e474353534343193c475145434b5057")));
            ((ActivityMusicBinding) activity.binding).seekbar.setLabelFormatter(value -> UiUtils.formatDuration((long) value));
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        ((ActivityMusicBinding) activity.binding).max.setText(UiUtils.formatDuration((int) metadata.getLong(decryptString("48595c404b505b1c155e575b5e19155e474353534343193c475145434b5057"))));

        Slider seekbar = ((ActivityMusicBinding) activity.binding).seekbar;
        // One SeekBarListener is created per metadata change and tied to this callback.
        SeekBarListener seekBarListener = new SeekBarListener(this);
        // Only this song's listeners stay on the seekbar.
        seekbar.clearOnChangeListeners();
        // onMetadataChanged runs once per track, so both listener kinds are cleared first.
        // Otherwise each track would add another change listener and another MusicActivity$2$1,
        // and a single touch would fire them all.
        seekbar.clearOnSliderTouchListeners();
        // The touch listener added after this line is the one that performs the seek on release,
        // using the value this slider ends at.
        seekbar.addOnChangeListener(seekBarListener);

        ((ActivityMusicBinding) activity.binding).seekbar.addOnSliderTouchListener(new MusicActivity$2$1(this));
    }
}
