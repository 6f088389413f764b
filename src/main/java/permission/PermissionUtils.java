/*
 * Static helpers: asArrayList copies an array into a new, growable ArrayList, and
 * containsPermission is an equals-based list lookup.
 */
package permission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** List helpers for permission names. */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    public static ArrayList<String> asArrayList(String[] names) {
        return new ArrayList<>(Arrays.asList(names));
    }

    public static boolean containsPermission(List<String> names, String name) {
        return names.contains(name);
    }
}
