/* Stand-in for Baidu Mobile Stat (analytics, not served): the SDK's manifest and process helpers. It only lets the app's stat code run. */
package app.util2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class ConfigUtil {

    /** The manifest meta-data value under {@code name}, or null. */
    public static String readMetaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            Object value = data == null ? null : data.get(name);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getProcessName(Context context) {
        return android.app.Application.getProcessName();
    }
}
