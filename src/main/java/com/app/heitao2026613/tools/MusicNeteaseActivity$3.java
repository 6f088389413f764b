/*
 * Handles the reply to a music list request for MusicNeteaseActivity. On success it closes the
 * shared progress dialog, parses the JSON with Gson, stores one entry as the activity's music list
 * and shows it in rv through a new MusicNeteaseAdapter. On failure it only logs and closes the
 * dialog.
 */
package com.app.heitao2026613.tools;

import android.transition.AutoTransition;
import android.transition.TransitionManager;

import callback.RequestCallback;

import com.app.heitao2026613.MultiDispatchListener;
import com.app.heitao2026613.adapter.MusicNeteaseAdapter;
import com.app.heitao2026613.databinding.ActivityMusicNeteaseBinding;
import com.app.heitao2026613.fragment.CallbackDispatcher;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.Gson;
import app.util.UiUtils;
import toast.ToastUtils;

public final class MusicNeteaseActivity$3 extends RequestCallback {
    public final MusicNeteaseActivity this$0;

    public MusicNeteaseActivity$3(MusicNeteaseActivity activity) {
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

            // The first byte is XORed with 21, and each later one with the previous output and 90:
            // decoded bytes 0x30 0x10 become 0x25, then 0x25 ^ 0x10 ^ 0x5A = 0x6F.
            byte last = (byte)(hexStringToByteArray[0] ^ 21);
            hexStringToByteArray[0] = last;

            for(int k = 1; k < hexStringToByteArray.length; ++k) {
                last = (byte)(last ^ hexStringToByteArray[k] ^ 90);
                hexStringToByteArray[k] = last;
            }

            return new String(hexStringToByteArray, "");
        } catch (Exception e) {
            // Any exception, such as input shorter than two characters leaving the array empty, is
            // logged and an empty string returned.
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        MusicNeteaseActivity activity = this.this$0;
        String response = (String) obj;
        // Closed before parsing, so the dialog goes away even when the body is not valid JSON.
        UiUtils.currentDialog.dismiss();

        try {
            HashMap map = (HashMap) (new Gson()).fromJson(response, (new ClipListMapType()).type);
            // The chosen value is written back to JSON and read again with the list type from
            // ListMapTypeA; a key missing from the reply yields a null list.
            MusicNeteaseActivity.setMusicList(activity, (ArrayList) (new Gson()).fromJson((new Gson()).toJson(map.get(stringDecrypt(""))), (new ListMapTypeA()).type));
            TransitionManager.beginDelayedTransition(((ActivityMusicNeteaseBinding)activity.binding).rv, new AutoTransition());
            MusicNeteaseAdapter adapter = new MusicNeteaseAdapter(MusicNeteaseActivity.getMusicList(activity));
            adapter.setOnItemClickListener(new MultiDispatchListener(4, this, adapter));
            adapter.setOnMoreClickListener(new CallbackDispatcher(3, this));
            ((ActivityMusicNeteaseBinding)activity.binding).rv.setAdapter(adapter);
        } catch (Exception e) {
            // Errors are logged and shown as an error toast; String.valueOf turns a null message
            // into the text null.
            e.printStackTrace();
            ToastUtils.error(activity.context, String.valueOf(e.getMessage())).show();
        }

    }

    @Override
    public final void onFailure(Exception exception) {
        exception.printStackTrace();
        UiUtils.currentDialog.dismiss();
    }
}
