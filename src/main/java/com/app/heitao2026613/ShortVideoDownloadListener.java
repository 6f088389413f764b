package com.app.heitao2026613;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import callback.RequestCallback;
import app.floating.FloatUtils;
import app.util.UiUtils;

/** Callback of the short-video request whose parameters go as a string body. */
public final class ShortVideoDownloadListener extends RequestCallback {
    public final ShortVideoActivity activity;

    public ShortVideoDownloadListener(ShortVideoActivity activity) {
        super(0);
        this.activity = activity;
    }

    private String decryptString(String encryptedHex) {
        try {
            int len = encryptedHex.length() / 2;
            byte[] bytes = new byte[len];
            char[] chars = encryptedHex.toCharArray();
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | ("".indexOf(chars[i * 2 + 1])));
            }
            byte k = (byte) 63;
            bytes[0] ^= (byte) 0xa;
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ k);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public final void onSuccess(Object result) {
        final String response = (String) result;
        ShortVideoActivity activity = this.activity;
        UiUtils.currentDialog.dismiss();
        try {

            if (response.contains(decryptString(""))) {
                String separator;
                if (response.contains(decryptString(""))) {
                    separator = decryptString("");
                } else {
                    separator = decryptString("");
                }
                Context context = activity.context;
                String[] parts = UiUtils.substringBetween(response, separator, "").split(separator);
                for (int i = 0; i < (int) (parts.length); i++) {
                    ShortVideoActivity.setVideoUrl(activity, FloatUtils.INSTANCE.findFirstMatch(separator + parts[(int) (i)].replace(decryptString(""), "")));
                    if (separator.equals(decryptString(""))) {
                        Context context1 = activity.context;
                        ShortVideoActivity.setVideoUrl(activity, separator + UiUtils.substringBetween(response, separator, decryptString("")));
                    }
                    new Thread(new androidx.core.widget.ufeafufeb5u62aufedd(3, this)).start();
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
    public final void onFailure(Exception e) {
        UiUtils.currentDialog.dismiss();
    }
}
