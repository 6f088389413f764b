/*
 * Handles the response to the URL-path request sent by ShortVideoActivity.getVideoUrl. On success
 * it closes the loading dialog, cuts the response at a marker, splits the rest into parts and
 * starts one background thread with a MediaTaskRunnable for each part. A response without the
 * marker, or any exception, hides the activity's result panel and shows a toast; a failed request
 * only closes the dialog.
 */
package com.app.heitao2026613;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import callback.RequestCallback;
import app.util.UiUtils;

public final class ShortVideoLoadListener extends RequestCallback {
    /**
     * The activity whose views and context the callback updates; it is set once in the
     * constructor.
     */
    public final ShortVideoActivity owner;

    public ShortVideoLoadListener(ShortVideoActivity owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public final void onSuccess(Object result) {
        ShortVideoActivity activity = owner;
        UiUtils.currentDialog.dismiss();
        try {
            // The cast is inside the try, so a non-String result takes the same hide-and-toast
            // path as a response without the marker.
            final String response = (String)result;
            if (response.contains(decryptString(""))) {
                Context context = activity.context;
                // Takes the text after the first marker and splits it on that marker, so each part
                // is handed to its own thread without the marker.
                String[] parts = UiUtils.substringBetween(response, decryptString(""), "").split(decryptString(""));
                for (int i = 0; i < parts.length; i++) {
                    new Thread(new androidx.lifecycle.MediaTaskRunnable(1, this, parts[i])).start();
                }
            } else {
                TransitionManager.beginDelayedTransition(activity.binding.getRoot(), new AutoTransition());
                activity.binding.linear.setVisibility(View.INVISIBLE);
                Toast.makeText(activity.context, decryptString(""), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            TransitionManager.beginDelayedTransition(activity.binding.getRoot(), new AutoTransition());
            activity.binding.linear.setVisibility(View.INVISIBLE);
            Toast.makeText(activity.context, decryptString(""), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onError(Exception e) {
        // A network failure only closes the loading dialog; the user sees no message.
        UiUtils.currentDialog.dismiss();
    }

    /**
     * Uses the same chained XOR scheme as the activity's decoder, but with key 81 and 94 XORed
     * into the first byte. Any exception gives an empty string.
     */
    public static String decryptString(String encryptedHex) {
        try {
            int key = (int) 81;
            int len = encryptedHex.length() / 2;
            byte[] bytes = new byte[len];
            char[] chars = encryptedHex.toCharArray();
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | ("".indexOf(chars[i * 2 + 1])));
            }
            byte k = (byte) key;
            bytes[0] ^= (byte) 94;
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ k);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
