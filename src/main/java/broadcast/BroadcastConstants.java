package broadcast;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;

/** The names the video-wallpaper screen broadcasts under, and the way to the live-wallpaper picker. */
public final class BroadcastConstants {

    // Hex-decodes a broadcast action or extra name and undoes a chained XOR.
    public static String decrypt(String str) {
        try {
            byte[] bytes = new byte[str.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (("".indexOf(str.charAt(i * 2)) << 4) | "".indexOf(str.charAt(i * 2 + 1)));
            }
            byte last = (byte) (bytes[0] ^ 53);
            bytes[0] = last;
            for (int k = 1; k < bytes.length; k++) {
                last = (byte) (last ^ bytes[k] ^ 29);
                bytes[k] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Opens the system's live-wallpaper picker so that the new video can be set. */
    public static void refreshWallpaper(Activity activity) {
        try {
            activity.startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
