/*
 * Keeps the player's bottom bar in step with a video player through the ControlWrapper handed to
 * attach. Play-state callbacks show or hide the bar and reset it, the periodic setProgress keeps
 * the seek bar and time labels current, and the seek-bar callbacks seek when a drag ends. The
 * bound view fields and attach must be in place before any callback, since they are used without
 * null checks. The dragging flag is the shared state: it stops setProgress from moving the thumb
 * while the user holds it.
 */
package com.app.heitao2026613.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.heitao2026613.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * The player's bottom bar: play/pause, position and length, seek bar and full screen, plus the
 * speed and proportion buttons. A thin progress line shows while the bar is hidden. The screen
 * that creates it inflates {@link #getLayoutId()} into it and binds the views to these fields.
 */
public class VodControlView extends FrameLayout implements IControlComponent, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * When set, the thin progress line shows exactly while the bar is hidden.
     */
    public boolean showBottomProgress;
    public boolean showSpeed;
    public boolean showProportion;
    public View fullScreenButton;
    public View bottomContainer;
    public SeekBar seekBar;
    public TextView totalTimeText;
    public TextView currentTimeText;
    public ImageView playButton;
    public ProgressBar bottomProgress;
    public View speedButton;
    public View proportionButton;
    private ControlWrapper controlWrapper;
    private boolean dragging;

    public VodControlView(Context context) {
        super(context);
    }

    public int getLayoutId() {
        return R.layout.layout_vod_control_view;
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        // The bar and the thin line are always set to opposite visibility.
        bottomContainer.setVisibility(isVisible ? VISIBLE : GONE);
        if (anim != null) bottomContainer.startAnimation(anim);
        if (showBottomProgress) bottomProgress.setVisibility(isVisible ? GONE : VISIBLE);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                setVisibility(GONE);
                // Idle and completed playback also reset both progress displays, so a new video
                // starts from zero.
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                bottomProgress.setProgress(0);
                break;
            case VideoView.STATE_START_ABORT:
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_ERROR:
                setVisibility(GONE);
                break;
            case VideoView.STATE_PLAYING:
                playButton.setSelected(true);
                // The bar is synced to the controller's shown or hidden state before becoming
                // visible, so it does not flash when the controls are hidden.
                onVisibilityChanged(controlWrapper.isShowing(), null);
                setVisibility(VISIBLE);
                // Restarts the progress updates that drive setProgress.
                controlWrapper.startProgress();
                break;
            case VideoView.STATE_PAUSED:
                playButton.setSelected(false);
                break;
            case VideoView.STATE_BUFFERING:
            case VideoView.STATE_BUFFERED:
                // While buffering, the button follows whether the player is actually playing.
                playButton.setSelected(controlWrapper.isPlaying());
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        fullScreenButton.setSelected(playerState == VideoView.PLAYER_FULL_SCREEN);
        speedButton.setVisibility(showSpeed ? VISIBLE : GONE);
        proportionButton.setVisibility(showProportion ? VISIBLE : GONE);
    }

    @Override
    public void setProgress(int duration, int position) {
        // While the thumb is being dragged, updates are dropped so the thumb does not jump back
        // under the finger.
        if (dragging) return;
        if (duration > 0) {
            seekBar.setEnabled(true);
            // Position maps onto the bar's scale: 30000 ms of 120000 ms on a bar with max 1000
            // gives 250. A duration of 0 or less disables seeking and leaves the bar where it was.
            int progress = (int) (position * 1.0 / duration * seekBar.getMax());
            seekBar.setProgress(progress);
            bottomProgress.setProgress(progress);
        } else {
            seekBar.setEnabled(false);
        }
        int buffered = controlWrapper.getBufferedPercentage();
        // A buffer of 95% or more is shown as full; below that it scales, so 50% on max 1000 gives
        // 500.
        int secondary = buffered >= 95 ? seekBar.getMax() : buffered * seekBar.getMax() / 100;
        seekBar.setSecondaryProgress(secondary);
        bottomProgress.setSecondaryProgress(secondary);
        totalTimeText.setText(PlayerUtils.stringForTime(duration));
        currentTimeText.setText(PlayerUtils.stringForTime(position));
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Locking hides the bar and unlocking shows it again.
        onVisibilityChanged(!isLocked, null);
    }

    @Override
    public void onClick(View v) {
        if (v == fullScreenButton) {
            controlWrapper.toggleFullScreen(PlayerUtils.scanForActivity(getContext()));
        } else if (v == playButton) {
            controlWrapper.togglePlay();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update the time label, as a preview of where the seek will land.
        if (!fromUser) return;
        // The duration is a long, so duration × progress is multiplied in long before being
        // divided back down.
        long position = controlWrapper.getDuration() * progress / seekBar.getMax();
        currentTimeText.setText(PlayerUtils.stringForTime((int) position));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        dragging = true;
        // Pausing updates and the auto-hide keeps the bar on screen and still while dragging.
        controlWrapper.stopProgress();
        controlWrapper.stopFadeOut();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The seek is sent before dragging is cleared and updates restart, so the next setProgress
        // reports the new position.
        controlWrapper.seekTo(controlWrapper.getDuration() * seekBar.getProgress() / seekBar.getMax());
        dragging = false;
        controlWrapper.startProgress();
        controlWrapper.startFadeOut();
    }
}
