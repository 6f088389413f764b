package permission;

import java.util.ArrayList;

/** Result of a {@link PermissionRequest}. */
public interface PermissionCallback {

    /** The permissions that were granted; {@code allGranted} when none of the requested ones was refused. */
    void onGranted(ArrayList<String> permissions, boolean allGranted);

    /** The permissions that were refused; {@code doNotAskAgain} when the system will no longer ask for one of them. */
    default void onDenied(ArrayList<String> permissions, boolean doNotAskAgain) {
    }
}
