/*
 * Full-screen activity that keeps the display on and shows a ticker view limited to the digits
 * 0-9. A java.util.Timer fires ClockActivity$1 every second, starting at once, and that task moves
 * each tick onto the UI thread. onDestroy cancels the timer so ticks stop with the activity.
 * Tapping the root view switches between two colour schemes, animating the background and both
 * text views in opposite directions.
 */
package com.app.heitao2026613.tools;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;

import com.app.heitao2026613.ClickDispatcher4;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityClockBinding;
import com.gyf.immersionbar.ImmersionBar;

import java.util.Timer;

public class ClockActivity extends BaseActivity<ActivityClockBinding> {

  /**
   * One timer per activity; after onDestroy cancels it, it cannot schedule tasks again.
   */
  private final Timer timer = new Timer();
  /**
   * Which colour scheme is showing; false at start, and toggleColors flips it before animating.
   */
  private boolean inverted = false;

  private void toggleColors(View v) {
    // When inverted, the root goes from white to black and both text views from black to white;
    // the other branch runs the reverse. Each animator lasts 800 ms and uses ArgbEvaluator so the
    // colour channels blend instead of the packed ints being interpolated as plain numbers.
    if (inverted) {
      inverted = false;
      
              ObjectAnimator objectAnimator11 =
                ObjectAnimator.ofInt(
                    binding.root, stringDecrypt("", 112), new int[] {Color.WHITE, Color.BLACK});
            objectAnimator11.setDuration(800);
            objectAnimator11.setEvaluator(new ArgbEvaluator());
            objectAnimator11.setRepeatMode(ObjectAnimator.RESTART);
            objectAnimator11.start();
            ObjectAnimator objectAnimator12 =
                ObjectAnimator.ofInt(
                    binding.tickerView, stringDecrypt("", 112), new int[] {Color.BLACK, Color.WHITE});
            objectAnimator12.setDuration(800);
            objectAnimator12.setEvaluator(new ArgbEvaluator());
            objectAnimator12.setRepeatMode(ObjectAnimator.RESTART);
            objectAnimator12.start();
            ObjectAnimator objectAnimator13 =
                ObjectAnimator.ofInt(binding.textView, stringDecrypt("", 112), new int[] {Color.BLACK, Color.WHITE});
            objectAnimator13.setDuration(800);
            objectAnimator13.setEvaluator(new ArgbEvaluator());
            objectAnimator13.setRepeatMode(ObjectAnimator.RESTART);
            objectAnimator13.start();

    } else {
      inverted = true;

      ObjectAnimator obj1 = ObjectAnimator.ofInt(binding.root, stringDecrypt("", 112), new int[] {Color.BLACK, Color.WHITE});
       obj1.setDuration(800);
      obj1.setEvaluator(new ArgbEvaluator());
       obj1.setRepeatMode(ObjectAnimator.RESTART);
      obj1.start();
      
        ObjectAnimator obj2 = ObjectAnimator.ofInt(binding.tickerView, stringDecrypt("", 112), new int[] {Color.WHITE, Color.BLACK});
       obj2.setDuration(800);
       obj2.setEvaluator(new ArgbEvaluator());
      obj2.setRepeatMode(ObjectAnimator.RESTART);
       obj2.start();
       
       ObjectAnimator obj4 = ObjectAnimator.ofInt(binding.textView, stringDecrypt("", 112), new int[] {Color.WHITE, Color.BLACK});
       obj4.setDuration(800);
       obj4.setEvaluator(new ArgbEvaluator());
       obj4.setRepeatMode(ObjectAnimator.RESTART);
       obj4.start();
    }
  }

  /** Decodes an obfuscated string constant. */
  public static String stringDecrypt(String encoded, int key) {
    try {
      int length = encoded.length() / 2;
      char[] chars = encoded.toCharArray();
      byte[] bytes = new byte[length];
      for (int index = 0; index < length; index++) {
        int pos = index * 2;
        int high = "".indexOf(chars[pos]) << 4;
        bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
      }
      // Same decoding scheme as BrowserHideActivity's but with its own key constant and first-byte
      // constant; every call in this class passes key 112.
      byte mask = (byte) (key ^ 0x58);
      byte current = (byte) (bytes[0] ^ 2);
      bytes[0] = current;
      for (int index = 1; index < length; index++) {
        current = (byte) (current ^ bytes[index] ^ mask);
        bytes[index] = current;
      }
      return new String(bytes, "");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  // Entry point for the shared click listener.
  public static void handleRootClick(ClockActivity activity, View view) {
    activity.toggleColors(view);
  }

  @Override
  public void initActivity(Bundle b) {
    ImmersionBar immersionBar = ImmersionBar.with(this);
    immersionBar.transparentBar();
    immersionBar.fullScreen(true);
    immersionBar.init();
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    // The overshoot interpolator makes a changing character swing slightly past its place before
    // settling, and the character list limits the scrolling animation to digits.
    binding.tickerView.setAnimationInterpolator(new OvershootInterpolator());
    binding.tickerView.setCharacterLists("0123456789");

    ClockActivity$1 task = new ClockActivity$1(this);

    // Delay 0 and period 1000 ms: the first tick runs immediately, and fixed-rate scheduling runs
    // late ticks closer together to catch up.
    timer.scheduleAtFixedRate(task, 0, 1000);
    binding.root.setOnClickListener(new ClickDispatcher4(12, this));
  }

  @Override
  protected void onDestroy() {
    // Cancelling before super stops further ticks from posting work to an activity being torn
    // down; a tick already running may still finish.
    timer.cancel();
    super.onDestroy();
  }
}
