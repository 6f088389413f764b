package audio;

import java.io.File;

/** Where the recorder keeps its temporary recordings: the app's temporary folder. */
public final class AudioPaths {
    public static String recordDir = System.getProperty("java.io.tmpdir") + File.separator;

    private AudioPaths() {
    }
}
