/*
 * Turns media-button broadcasts into playback commands. When the intent action matches a decoded
 * name, the KeyEvent stored under a decoded extra key is read, and its key code picks one
 * transport control on the shared PlaybackConnection controller. Key codes other than the five
 * handled ones are ignored.
 */
package com.app.heitao2026613.music.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import musicplayer.PlaybackConnection;

public class MusicIntentReceiver extends BroadcastReceiver
{
    // Decodes an obfuscated hex string.
    public static String decryptString(String str)
    {
        // Each pair of input characters makes one byte. The first byte is XORed with 0x6c, and
        // each later byte with the previous output byte and 57, so every decoded byte depends on
        // all the bytes before it. Any exception is printed and a fallback string is returned.
        try {
            int i = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[i];
            for (int i2 = 0; i2 < i; i2++) {
                int i3 = i2 * 2;
                bArr[i2] = (byte) (("".indexOf(charArray[i3]) << 4) | "".indexOf(charArray[i3 + 1]));
            }
            byte b = (byte) 57;
            byte b2 = (byte) (bArr[0] ^ 0x6c);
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
    public final void onReceive(Context context, Intent intent)
    {
        if (intent.getAction().equals(decryptString("")))
        {
            KeyEvent keyEvent = (KeyEvent)intent.getExtras().get(decryptString(""));
            // A broadcast that carries no key event does nothing.
            if (keyEvent == null)
                return;
            int keyCode = keyEvent.getKeyCode();
            // 126, 127, 87, 88 and 86 are the Android KeyEvent codes for media play, pause, next,
            // previous and stop.
            if (keyCode == 126) {
                PlaybackConnection.getInstance().controller.getTransportControls().play();
            }
            else if (keyCode == 127) {
                PlaybackConnection.getInstance().controller.getTransportControls().pause();
            }
            else if (keyCode == 87) {
                PlaybackConnection.getInstance().controller.getTransportControls().skipToNext();
            }
            else if (keyCode == 88) {
                PlaybackConnection.getInstance().controller.getTransportControls().skipToPrevious();
            }
            else if (keyCode == 86) {
                PlaybackConnection.getInstance().controller.getTransportControls().stop();

            }
        }
    }
}
