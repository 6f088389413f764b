package com.app.heitao2026613;

import app.util.UiUtils;
import callback.RequestCallback;

/** Receives a Kugou song's details; they are shown and played on the main thread. */
public final class MusicKgPlaybackListener extends RequestCallback {
    public final MusicKgActivity outer;

    public MusicKgPlaybackListener(MusicKgActivity outer) {
        super(0);
        this.outer = outer;
    }

    // Hex-decodes a key of the song details and undoes a chained XOR.
    public static String decryptString(String str) {
        try {
            byte[] bytes = new byte[str.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (("".indexOf(str.charAt(i * 2)) << 4) | "".indexOf(str.charAt(i * 2 + 1)));
            }
            byte last = (byte) (bytes[0] ^ 92);
            bytes[0] = last;
            for (int k = 1; k < bytes.length; k++) {
                last = (byte) (last ^ bytes[k] ^ 23);
                bytes[k] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onSuccess(Object result) {
        outer.runOnUiThread(new DispatchRunnable(1, this, result));
    }

    @Override
    public void onFailure(Exception e) {
        e.printStackTrace();
        UiUtils.currentDialog.dismiss();
    }
}
