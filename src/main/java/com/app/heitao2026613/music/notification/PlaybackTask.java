/*
 * Request callback that, on success, takes a media address out of the response text and has the
 * shared MediaService player start loading it. The address is the part of the response between two
 * decoded markers. Preparation is asynchronous, so this method returns before the player is ready
 * to play.
 */
package com.app.heitao2026613.music.notification;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

import com.app.heitao2026613.application.Application;

import java.io.IOException;

import callback.RequestCallback;
import util.ProgressDialogHelper;

public final class PlaybackTask extends RequestCallback
{
    public PlaybackTask(int code)
    {
        super(code);
    }

    // Decodes an obfuscated hex string.
    public static String decryptString(String str)
    {
        // Uses the same chained XOR decoding as MusicIntentReceiver.decryptString, but with 0x7e
        // for the first byte and 58 for every later byte.
        try {
            int i = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[i];
            for (int i2 = 0; i2 < i; i2++) {
                int i3 = i2 * 2;
                bArr[i2] = (byte) (("".indexOf(charArray[i3]) << 4) | "".indexOf(charArray[i3 + 1]));
            }
            byte b = (byte) 58;
            byte b2 = (byte) (bArr[0] ^ 0x7e);
            bArr[0] = b2;
            for (int i4 = 1; i4 < i; i4++) {
                b2 = (byte) (b2 ^ bArr[i4] ^ b);
                bArr[i4] = b2;
            }
            return new String(bArr, "");
        }
        catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onError(Exception exception)
    {
        exception.printStackTrace();
    }

    @Override
    @SuppressLint({"ResourceAsColor"})
    public final void onSuccess(Object response)
    {
        String str = (String)response;
        try {
            MediaPlayer mediaPlayer = MediaService.getMediaPlayer();
            SharedPreferences sharedPreferences = Application.prefs;
            String str4 = decryptString("");
            String str5 = decryptString("");
            // MediaPlayer.setDataSource throws IllegalStateException unless the player is idle.
            // That exception and IOException are only printed, so a failed load leaves the player
            // unprepared and gives no other sign.
            mediaPlayer.setDataSource(ProgressDialogHelper.substringBetween(str, str4, str5));
            MediaService.getMediaPlayer().prepareAsync();
        }
        catch (IllegalStateException | IOException e) {
            e.printStackTrace();
        }
    }
}
