/*
 * Lists sniffed audio rows and plays a tapped row in a bottom-sheet player. One MediaPlayer,
 * created in onInitView, is shared by every player sheet: showPlayerDialog resets it, loads the
 * row's source and starts it once prepared. Each sheet's dismissal resets it again, and
 * onDestroyView releases it. While a track plays, a handler runnable copies the play position into
 * the current sheet's slider every second, holding off while the user drags the slider.
 */
package com.app.heitao2026613.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultDispatcher;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import json.JsonParseException;
import app.util.UiUtils;

import com.app.heitao2026613.DialogShowListener;
import com.app.heitao2026613.adapter.AudioSniffAdapter;
import com.app.heitao2026613.base.BaseFragment;
import com.app.heitao2026613.databinding.DialogMusicPlayBinding;
import com.app.heitao2026613.databinding.FragmentSniffImageBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.slider.Slider;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class SniffAudioFragment extends BaseFragment<FragmentSniffImageBinding> {
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private AudioSniffAdapter audioSniffAdapter;
    /**
     * Created in onInitView and reused for every track; reset before each new source and released
     * only when the view is destroyed.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Slider of the most recently opened sheet; the polling runnable writes to whichever slider
     * this holds.
     */
    private Slider seekBar;
    /**
     * False while a finger is on the slider so polling does not move the thumb under it; set back
     * to true when the touch ends.
     */
    private boolean tracking = true;
    /**
     * Bound to the looper of the thread that constructs the fragment, so the runnable runs on that
     * thread.
     */
    private Handler handler = new Handler(Looper.myLooper());
    /**
     * Re-posts itself every 1000 ms whether or not the player is playing, so it keeps running
     * until removeCallbacks is called on dismissal or view destruction.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer.isPlaying()) {
                long currentPosition = mediaPlayer.getCurrentPosition();
                if (tracking) {
                    // The position in milliseconds is cast to int to match the slider range set
                    // from getDuration.
                    seekBar.setValue((int) currentPosition);
                }
            }
            handler.postDelayed(this, (long) (1000));
        }
    };

    /**
     * Same pair-to-byte and chained XOR scheme as RecyclerFragment.stringDecrypt, with different
     * constants for the key and the first byte; failures are printed and return an empty string.
     */
    public static String stringDecrypt(String input, int code) {
        try {
            int l = (input.length() / 2);
            char[] b = input.toCharArray();
            byte[] b2 = new byte[l];
            for (int i = 0; i < l; i++)
                b2[i] = (byte) (("".indexOf(b[2 * i]) << 4) | "".indexOf(b[2 * i + 1]));
            byte p = (byte) (code ^ 0x36);
            b2[0] ^= 0x18;
            for (int i = 1; i < l; i++) {
                b2[i] ^= b2[i - 1] ^ p;
            }
            return new String(b2, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /** The seek bar's label: the played time. */
    public static String formatSeekLabel(SniffAudioFragment fragment, float input) {
        // The slider value is taken as milliseconds since the epoch, with any fraction cut off,
        // and formatted in the default time zone; for example 65000.7 becomes a Date 65 seconds
        // after the epoch.
        Date date = new Date((int) input);
        SimpleDateFormat sdf = new SimpleDateFormat(stringDecrypt("", 90));
        return sdf.format(date);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void addImages(HashMap<String, Object> map) {
        audioSniffAdapter.addData(map);
    }

    /**
     * Clears the adapter's rows; it needs onInitView to have run, as addImages does.
     */
    public void removeDataAll() {
        audioSniffAdapter.removeDataAll();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Polling is stopped before the player is released so the runnable never queries a
        // released MediaPlayer; mediaPlayer itself is only set once onInitView has run.
        handler.removeCallbacks(runnable);
        mediaPlayer.release();
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentSniffImageBinding binding, FragmentActivity activity) {
        SlideInUpAnimator slideInUpAnimator = new SlideInUpAnimator();
        // Newly added rows slide up over 400 ms.
        slideInUpAnimator.setAddDuration(400);
        binding.rv.setItemAnimator(slideInUpAnimator);
        // A cache of 9999 views keeps almost every scrolled-off row bound instead of rebinding it.
        binding.rv.setItemViewCacheSize(9999);
        mediaPlayer = new MediaPlayer();
        audioSniffAdapter = new AudioSniffAdapter(listmap);
        audioSniffAdapter.setOnItemClickListener((v, _position, _data) -> showPlayerDialog(v, _data, _position));
        binding.rv.setAdapter(audioSniffAdapter);
    }

    /**
     * Expands the player sheet as soon as it is shown and ties the width of its handle line to how
     * far the sheet is dragged. The container is looked up by resource id, and requireNonNull
     * makes a missing container fail at once rather than inside BottomSheetBehavior.from.
     */
    public void onSheetShow(BottomSheetDialog dialog, DialogMusicPlayBinding inflate, DialogInterface dialogInterface) {
        FrameLayout layout = (FrameLayout) dialog.findViewById(2131230962);
        Objects.requireNonNull(layout);
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(layout);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // The handle line grows as the sheet is dragged open
                ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) inflate.line.getLayoutParams();
                // slideOffset runs from -1 when hidden, through 0 when collapsed, to 1 when
                // expanded, so the width is 40 dp at 0, 60 dp at 0.5, 80 dp fully open and 0 dp
                // hidden.
                layoutParams.width = UiUtils.dpToPx(context, 40 * (1 + slideOffset));
                inflate.line.setLayoutParams(layoutParams);
            }

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }
        });
    }

    /**
     * Builds a bottom-sheet player for one row and starts that row's audio on the shared player.
     * The row supplies the subtitle and the data source. The slider range, label formatter and
     * touch listener are wired only after the player is prepared, when the duration is known.
     */
    public void showPlayerDialog(View v, HashMap<String, Object> _data, int _position) {
            try {
                DialogMusicPlayBinding inflate = DialogMusicPlayBinding.inflate(LayoutInflater.from(context));
                BottomSheetDialog dialog = new BottomSheetDialog(context, 2131886371);
                dialog.setContentView(inflate.getRoot());
                dialog.setOnShowListener(new DialogShowListener(this, dialog, inflate, 2));
                // Dismissal, whether by the close button, by completion or by the user, resets the
                // player and stops polling, so the next sheet starts from a clean player.
                dialog.setOnDismissListener(dialogInterface -> {
                    mediaPlayer.reset();
                    handler.removeCallbacks(runnable);
                });
                dialog.show();
                // The window exists once show has run, which is why the animations are set after
                // it.
                Objects.requireNonNull(dialog.getWindow()).setWindowAnimations(2131886370);
                // Rounds only the top two corners, 24 each.
                UiUtils.setCardCornerRadii(context, inflate.getRoot(), 24, 24, 0, 0);
                inflate.title.setText(stringDecrypt("", 90));
                inflate.subTitle.setText(String.valueOf(_data.get(stringDecrypt("", 90))));
                // The shared field now points at this sheet's slider, which the polling runnable
                // updates.
                this.seekBar = inflate.seekbar;
                try {
                    // Reset clears any earlier source so setDataSource is accepted even after a
                    // previous track was loaded.
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(String.valueOf(_data.get(stringDecrypt("", 90))));
                    // Preparation is asynchronous; playback, the slider range and polling all
                    // start in the prepared callback.
                    mediaPlayer.prepareAsync();
                    mediaPlayer.setOnPreparedListener(mp -> {
                        mp.start();
                        // The slider spans 0 to the duration in milliseconds, for example 0 to
                        // 180000 for a three-minute track.
                        seekBar.setValueTo(mp.getDuration());
                        seekBar.setValue(0);
                        seekBar.setLabelFormatter(new ActivityResultDispatcher(5, this));
                        seekBar.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
                            @Override
                            public void onStopTrackingTouch(@NonNull Slider slider) {
                                // On release the player jumps to the chosen millisecond and
                                // polling may move the thumb again.
                                int progress = (int) slider.getValue();
                                mp.seekTo(progress);
                                tracking = true;
                            }

                            @Override
                            public void onStartTrackingTouch(@NonNull Slider slider) {
                                tracking = false;
                            }
                        });
                        // Polling starts only once playback has begun.
                        handler.post(runnable);
                    });
                    mediaPlayer.setOnCompletionListener(mp -> {
                        // Reaching the end closes the sheet, which in turn resets the player
                        // through the dismiss listener.
                        dialog.dismiss();
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
                inflate.button1.setOnClickListener(v1 -> {
                    dialog.dismiss();
                });
            } catch (JsonParseException | NullPointerException e) {
                e.printStackTrace();
            }
    }
}
