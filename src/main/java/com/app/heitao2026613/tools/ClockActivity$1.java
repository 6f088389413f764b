/*
 * Timer task that on each tick of ClockActivity's timer hands the work to the activity's UI
 * thread, since java.util.Timer runs its tasks on a background thread where views must not be
 * touched.
 */
package com.app.heitao2026613.tools;

import android.annotation.SuppressLint;

import java.util.TimerTask;

public final class ClockActivity$1 extends TimerTask {

  public final ClockActivity activity;

  public ClockActivity$1(ClockActivity activity) {
    this.activity = activity;
  }

  /** Decodes an obfuscated string constant. */
  public static String stringDecrypt(String encoded) {
    try {
      int length = encoded.length() / 2;
      char[] chars = encoded.toCharArray();
      byte[] bytes = new byte[length];
      for (int index = 0; index < length; index++) {
        int pos = index * 2;
        int high = "".indexOf(chars[pos]) << 4;
        bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
      }
      // Unlike the activity's decoders, the mask here is a fixed value rather than derived from a
      // key argument.
      byte mask = (byte) 66;
      byte current = (byte) (bytes[0] ^ 0x56);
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

  @Override
  @SuppressLint("SimpleDateFormat")
  public final void run() {
    // The timer thread never touches views itself; it only queues a PostedTaskRunnable built with
    // this task onto the main thread.
    activity.runOnUiThread(
        new androidx.core.widget.PostedTaskRunnable(
            4, this));
  }
}
