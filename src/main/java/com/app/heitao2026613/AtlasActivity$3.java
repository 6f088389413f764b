package com.app.heitao2026613;

import android.view.Gravity;
import android.view.View;

import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import java.util.concurrent.Executors;

import app.util.UiUtils;
import callback.RequestCallback;

/**
 * Image-set page loaded by form POST: shows the list and queues one lookup per id found in the page.
 */
public final class AtlasActivity$3 extends RequestCallback {
    public final AtlasActivity this$0;

    public AtlasActivity$3(AtlasActivity activity) {
        super(0);
        this$0 = activity;
    }

                @Override
                public void onSuccess(Object o) {
                    String result = (String) o;
                    try {
                        if (result.contains(decryptString(""))) {
                            TransitionManager.beginDelayedTransition(this$0.binding.getRoot(), new Slide(Gravity.BOTTOM).setDuration(400));
                            this$0.binding.rv.setVisibility(View.VISIBLE);
                            this$0.binding.fab.setVisibility(View.VISIBLE);
                            String url = UiUtils.substringBetween(result, decryptString(""), "");
                            for (String s : url.split(decryptString(""))) {
                                Executors.newCachedThreadPool().execute(new DispatchRunnable(0, this, s));
                            }
                            this$0.binding.fab.setOnClickListener(new ClickDispatcher5(1, this));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Exception result) {
                }

                public static String decryptString(String encoded) {
                    try {
                        byte[] bytes = new byte[encoded.length() / 2];
                        char[] chars = encoded.toCharArray();
                        for (int i = 0; i < bytes.length; i++) {
                            bytes[i] = (byte) ((("".indexOf(chars[(i * 2)]) << 4) | "".indexOf(chars[((i * 2) + 1)])));
                        }
                        byte key = (byte) 87;
                        bytes[0] = (byte) (bytes[0] ^ 0x22);
                        for (int i2 = 1; i2 < bytes.length; i2++) {
                            bytes[i2] = (byte) (bytes[i2] ^ (bytes[i2 - 1] ^ key));
                        }
                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }
}
