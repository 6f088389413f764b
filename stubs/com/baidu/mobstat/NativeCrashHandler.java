/* Stand-in for Baidu Mobile Stat (analytics, not served): its native crash hook; nothing native is hooked. It only lets the app's stat code run. */
package com.baidu.mobstat;

import android.content.Context;

public final class NativeCrashHandler {
    public static void init(Context context) {
    }
}
