package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.heitao2026613.tools.FloatReceiverListener;

/**
 * Receives the float page's broadcasts for the listener it holds. The listener has no handler, so a
 * broadcast that arrives changes nothing.
 */
public final class ReceiverHolder {
    public FloatReceiverListener listener;

    public final class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    // Hex-decodes an action name and undoes a chained XOR.
    public static String actionOf(String str) {
        try {
            byte[] bytes = new byte[str.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (("".indexOf(str.charAt(i * 2)) << 4) | "".indexOf(str.charAt(i * 2 + 1)));
            }
            byte last = (byte) (bytes[0] ^ 37);
            bytes[0] = last;
            for (int k = 1; k < bytes.length; k++) {
                last = (byte) (last ^ bytes[k] ^ 66);
                bytes[k] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
