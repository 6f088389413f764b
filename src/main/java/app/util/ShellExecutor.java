package app.util;

import java.io.File;
import java.io.InputStream;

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
        Process process = null;
        try {
            process = new ProcessBuilder("su", "-c", command).redirectErrorStream(true).start();
            InputStream in = process.getInputStream();
            byte[] buf = new byte[4096];
            while (in.read(buf) != -1) {
                // drain output so the command cannot block on a full pipe
            }
            in.close();
            process.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (process != null) process.destroy();
        }
    }
}
