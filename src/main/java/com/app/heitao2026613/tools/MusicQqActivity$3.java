/*
 * Handles the reply to a music list request for MusicQqActivity. On success it closes the shared
 * progress dialog, parses the JSON with Gson, stores one entry as the activity's music list and
 * shows it in rv through a new MusicQqAdapter. On failure it logs and closes the dialog, leaving
 * rv as it was.
 */
package com.app.heitao2026613.tools;

import android.transition.AutoTransition;
import android.transition.TransitionManager;

import callback.RequestCallback;

import com.app.heitao2026613.MultiDispatchListener;
import com.app.heitao2026613.adapter.MusicQqAdapter;
import com.app.heitao2026613.databinding.ActivityMusicQqBinding;
import com.app.heitao2026613.fragment.CallbackDispatcher;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.Gson;
import app.util.UiUtils;
import toast.ToastUtils;

public final class MusicQqActivity$3 extends RequestCallback {
    public final MusicQqActivity this$0;

    public MusicQqActivity$3(MusicQqActivity activity) {
        super(0);
        this.this$0 = activity;
    }

    // Hex-decodes the input and undoes a chained XOR.
    /** {@link #stringDecrypt} under the name some callers use. */
    public static String decryptString(String s) {
        return stringDecrypt(s);
    }

    public static String stringDecrypt(String str) {
        try {
            byte[] hexStringToByteArray = new byte[str.length() / 2];

            for(int i = 0; i < hexStringToByteArray.length; ++i) {
                int j = i * 2;
                hexStringToByteArray[i] = (byte)("".indexOf(str.toCharArray()[j]) << 4 | "".indexOf(str.toCharArray()[j + 1]));
            }

            // The first byte is XORed with 48, and each later one with the previous output and 83:
            // decoded bytes 0x30 0x10 become 0x00, then 0x00 ^ 0x10 ^ 0x53 = 0x43.
            byte last = (byte)(hexStringToByteArray[0] ^ 48);
            hexStringToByteArray[0] = last;

            for(int k = 1; k < hexStringToByteArray.length; ++k) {
                last = (byte)(last ^ hexStringToByteArray[k] ^ 83);
                hexStringToByteArray[k] = last;
            }

            return new String(hexStringToByteArray, "");
        } catch (Exception e) {
            // Any exception, including the one that short input causes at the first index, is
            // logged and an empty string returned.
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        MusicQqActivity activity = this.this$0;
        String response = (String) obj;
        // Closing the dialog first means it goes away even if parsing fails.
        UiUtils.currentDialog.dismiss();

        try {
            HashMap map = (HashMap) (new Gson()).fromJson(response, (new CategoryMapType()).type);
            // Read again through JSON with the list type from ClipMapListType; a key absent from
            // the reply gives a null list.
            MusicQqActivity.setMusicList(activity, (ArrayList) (new Gson()).fromJson((new Gson()).toJson(map.get(stringDecrypt(""))), (new ClipMapListType()).type));
            TransitionManager.beginDelayedTransition(((ActivityMusicQqBinding)activity.binding).rv, new AutoTransition());
            MusicQqAdapter adapter = new MusicQqAdapter(MusicQqActivity.getMusicList(activity));
            adapter.setOnItemClickListener(new MultiDispatchListener(5, this, adapter));
            adapter.setOnMoreClickListener(new CallbackDispatcher(4, this));
            ((ActivityMusicQqBinding)activity.binding).rv.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
            // Failures become an error toast with the exception message, or the text null when
            // there is none.
            ToastUtils.error(activity.context, String.valueOf(e.getMessage())).show();
        }

    }

    @Override
    public final void onFailure(Exception exception) {
        exception.printStackTrace();
        UiUtils.currentDialog.dismiss();
    }
}
