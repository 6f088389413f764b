package kotlinx.coroutines.internal;

import java.nio.charset.Charset;

/** RC4: the same key stream turns text into cipher bytes and back. */
public final class SongListType2 {

    /** Runs RC4 with the key's bytes (default charset) over data; an empty key leaves data as it is. */
    public static byte[] crypt(String key, byte[] data) {
        byte[] keyBytes = key.getBytes(Charset.defaultCharset());
        byte[] result = data.clone();
        if (keyBytes.length == 0) {
            return result;
        }
        int[] box = new int[256];
        for (int i = 0; i < 256; i++) {
            box[i] = i;
        }
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + box[i] + (keyBytes[i % keyBytes.length] & 0xFF)) & 0xFF;
            int t = box[i];
            box[i] = box[j];
            box[j] = t;
        }
        for (int k = 0, i = 0, j = 0; k < result.length; k++) {
            i = (i + 1) & 0xFF;
            j = (j + box[i]) & 0xFF;
            int t = box[i];
            box[i] = box[j];
            box[j] = t;
            result[k] = (byte) (result[k] ^ box[(box[i] + box[j]) & 0xFF]);
        }
        return result;
    }
}
