/*
 * Collects permission names in a list that drops repeats, then request either reports success at
 * once or asks the system through a headless fragment. When every name is already held, the
 * callback runs synchronously and no fragment is made. Otherwise a RequestFragment gets the names
 * and the callback and is added to the activity found by unwrapping the context. The fragment asks
 * in onCreate, sorts the answer into granted and denied, removes itself, and only then calls back.
 * Its fields must be set before it is added, because a fragment rebuilt without them removes
 * itself without asking.
 */
package permission;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/** Asks the user for runtime permissions and reports the outcome to a {@link PermissionCallback}. */
public class PermissionRequest {

    /**
     * Kept in insertion order; repeats are dropped only when names come through addPermission or
     * permission, since the list itself is public.
     */
    public final ArrayList<String> permissions = new ArrayList<>();
    private final Context context;

    public PermissionRequest(Context context) {
        this.context = context;
    }

    /**
     * Each name goes through addPermission, so permission(A, B, A) leaves [A, B]; returns this for
     * chaining.
     */
    public PermissionRequest permission(String... names) {
        for (String name : names) {
            addPermission(name);
        }
        return this;
    }

    public PermissionRequest addPermission(String name) {
        if (!permissions.contains(name)) {
            permissions.add(name);
        }
        return this;
    }

    /** Grants at once what is already granted; otherwise asks through a headless fragment of the activity. */
    public void request(PermissionCallback callback) {
        // In this case onGranted gets a copy of the list with true, so the caller may change it
        // without touching this request.
        if (PermissionIntentFactory.hasPermissions(context, permissions)) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        // A snapshot array, so names added after this call do not reach the fragment.
        fragment.names = permissions.toArray(new String[0]);
        fragment.callback = callback;
        // commitNow runs the add before request returns; the AllowingStateLoss variant lets it go
        // through even after the activity has saved its state.
        findActivity(context).getSupportFragmentManager().beginTransaction()
                .add(fragment, RequestFragment.class.getName()).commitNowAllowingStateLoss();
    }

    public static boolean hasPermission(Context context, String name) {
        return ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED;
    }

    /** Opens the system page where the user can grant what was refused for good. */
    public static void startRequest(Context context, List<String> permissions) {
        ActivityLauncher.launch(new ActivityLauncher.ActivityResultHandler(context), PermissionIntentFactory.createIntent(context, permissions));
    }

    /**
     * Walks the ContextWrapper chain until it reaches a FragmentActivity; a chain that ends at any
     * other Context makes the cast throw ClassCastException.
     */
    static FragmentActivity findActivity(Context context) {
        while (!(context instanceof FragmentActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (FragmentActivity) context;
    }

    /** Asks for the permissions once attached, reports, then removes itself. */
    public static class RequestFragment extends Fragment {
        String[] names;
        PermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment the system rebuilds on its own has null fields, since they are not saved;
            // it leaves without asking or calling back.
            if (names == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // The request code is fixed and never checked in the result.
            requestPermissions(names, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            ArrayList<String> granted = new ArrayList<>();
            ArrayList<String> denied = new ArrayList<>();
            boolean doNotAskAgain = false;
            for (int i = 0; i < permissions.length; i++) {
                // A result array shorter than the names, for example an empty one, counts each
                // name it lacks as denied.
                if (grantResults.length > i && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permissions[i]);
                } else {
                    denied.add(permissions[i]);
                    // Turns true as soon as any one denied name has no rationale to show.
                    doNotAskAgain |= !shouldShowRequestPermissionRationale(permissions[i]);
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // Both callbacks can fire: A granted with B refused gives onGranted([A], false), then
            // onDenied([B], flag); all granted gives only onGranted(list, true).
            if (!granted.isEmpty()) {
                callback.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                callback.onDenied(denied, doNotAskAgain);
            }
        }
    }
}
