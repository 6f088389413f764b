/*
 * Binds a video playback control overlay: a FrameLayout root with a bottom container, a progress
 * bar, current and total time labels, play, fullscreen, proportion and speed buttons, and a seek
 * bar. inflate creates the layout and passes it to bind. bind resolves the nine children one by
 * one in a fixed order and stops at the first id it cannot find, throwing a NullPointerException
 * that names it. Only when all nine exist does it cast the root and build the holder, so callers
 * can use every field without null checks.
 */
package com.app.heitao2026613.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.heitao2026613.R;

public final class LayoutVodControlViewBinding implements ViewBinding {
  /**
   * The overlay's top-level view, cast from the inflated root only after every child lookup has
   * succeeded.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat bottomContainer;

  @NonNull
  public final ProgressBar bottomProgress;

  @NonNull
  public final AppCompatTextView currTime;

  @NonNull
  public final AppCompatImageView fullscreen;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView proportion;

  /**
   * Found under the id seek_bar; the field name differs from the resource id.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final AppCompatImageView speed;

  @NonNull
  public final AppCompatTextView totalTime;

  private LayoutVodControlViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat bottomContainer, @NonNull ProgressBar bottomProgress,
      @NonNull AppCompatTextView currTime, @NonNull AppCompatImageView fullscreen,
      @NonNull AppCompatImageView ivPlay, @NonNull AppCompatImageView proportion,
      @NonNull SeekBar seekBar, @NonNull AppCompatImageView speed,
      @NonNull AppCompatTextView totalTime) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.bottomProgress = bottomProgress;
    this.currTime = currTime;
    this.fullscreen = fullscreen;
    this.ivPlay = ivPlay;
    this.proportion = proportion;
    this.seekBar = seekBar;
    this.speed = speed;
    this.totalTime = totalTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVodControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVodControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attached, the overlay is added to the end of parent's children by addView, so it draws
    // above siblings added earlier.
    View root = inflater.inflate(R.layout.layout_vod_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVodControlViewBinding bind(@NonNull View rootView) {
    // Holds whichever id is being looked up, so after a break it names the child that failed.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several children are missing;
      // bottomContainer is checked first.
      id = R.id.bottomContainer;
      LinearLayoutCompat bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bottomProgress;
      ProgressBar bottomProgress = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgress == null) {
        break missingId;
      }

      id = R.id.currTime;
      AppCompatTextView currTime = ViewBindings.findChildViewById(rootView, id);
      if (currTime == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      AppCompatImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.proportion;
      AppCompatImageView proportion = ViewBindings.findChildViewById(rootView, id);
      if (proportion == null) {
        break missingId;
      }

      // Note the id spelling seek_bar here, unlike the camelCase ids around it.
      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.speed;
      AppCompatImageView speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.totalTime;
      AppCompatTextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      // The FrameLayout cast comes last, so a root of another type raises ClassCastException only
      // after all children were found.
      return new LayoutVodControlViewBinding((FrameLayout) rootView, bottomContainer, bottomProgress,
          currTime, fullscreen, ivPlay, proportion, seekBar, speed, totalTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The prefix from stringDecrypt is joined to the resource name, for example a message ending
    // in the full name of the totalTime id.
    throw new NullPointerException(stringDecrypt("", 18).concat(missingId));
  }

  public static String stringDecrypt(String data, int key) {
      try {
          int dataLen = data.length() / 2;
          char[] dataArr = data.toCharArray();
          // With key 18 (0x12), keyByte is 0x12 ^ 0x72 = 0x60.
          byte keyByte = (byte) (key ^ 0x72);
          byte[] buffer = new byte[dataLen];
          for (int i = 0; i < dataLen; i++) {
              // Two characters give one byte: a high nibble from the first character's position in
              // the lookup string, a low nibble from the second.
              buffer[i] = (byte) ("".indexOf(dataArr[i * 2]) << 4 | "".indexOf(dataArr[i * 2 + 1]));
          }
          // Only the first byte uses this separate constant; later bytes use keyByte and the
          // running value.
          byte last = (byte) (buffer[0] ^ 0x1e);
          buffer[0] = last;
          // each byte is chained with the previous decoded byte
          for (int i = 1; i < dataLen; i++) {
              // The running value last is updated before it is stored, so the next byte XORs
              // against this decoded byte, not the raw one.
              last = (byte) (last ^ buffer[i] ^ keyByte);
              buffer[i] = last;
          }
          return new String(buffer, "");
      } catch (Exception e) {
          // Errors such as a short input, a bad charset name or characters outside the lookup
          // string are printed instead of thrown.
          e.printStackTrace();
      }
      return "";
  }
}
