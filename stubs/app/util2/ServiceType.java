/* Stand-in for Baidu Mobile Stat (analytics, not served): the SDK's background service kinds; none is run. It only lets the app's stat code run. */
package app.util2;

import android.content.Context;

public enum ServiceType {
    NO_SERVICE(0);

    public final int typeId;

    ServiceType(int typeId) {
        this.typeId = typeId;
    }

    public void stopService(Context context) {
    }
}
