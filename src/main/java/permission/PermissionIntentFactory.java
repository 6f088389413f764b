package permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.util.List;

/** Intents and checks around a set of permissions. */
public final class PermissionIntentFactory {

    private PermissionIntentFactory() {
    }

    /** The app's details page in the system settings, where refused permissions can be granted. */
    public static Intent createIntent(Context context, List<String> permissions) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
    }

    public static boolean hasPermissions(Context context, List<String> permissions) {
        for (String name : permissions) {
            if (!PermissionRequest.hasPermission(context, name)) {
                return false;
            }
        }
        return true;
    }
}
