package app.util;

import java.io.File;

/** Runs shell commands as root through {@code su}, for the root tool menu. */
public final class ShellExecutor {

    private ShellExecutor() {
    }

    /** Whether an {@code su} binary is on one of the usual paths. */
    public static boolean isRooted() {
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/su/bin/"}) {
            if (new File(dir + "su").exists()) return true;
        }
        return false;
    }

    /** Runs the command as root and waits for it to end; a failure is printed. */
    public static void runCommand(String command) {
        try {
            Runtime.getRuntime().exec(new String[]{"su", "-c", command}).waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
