/*
 * Class loading sets flags to zero and then runs the same hex-and-XOR decoding on two fixed
 * literals, so the lasting effect is the zero in flags plus any printed stack trace.
 */
package app.util;

public final class ConstantsInitializer {
    public static final int flags;

    // Hex-decodes the input and undoes a chained XOR; the result is discarded.
    public static void runDecode(String value0) {
        String inputString = value0;
        try {
            // An odd-length input drops its last character, and an empty one makes bytes[0] throw,
            // which the catch only prints.
            int fillBytesCount = inputString.length() / 2;
            char[] chars = inputString.toCharArray();
            byte[] bytes = new byte[fillBytesCount];
            for (int i = 0; i < fillBytesCount; i++) {
                int pos = i * 2;
                // Only lowercase hex digits map as intended; any other character makes indexOf
                // return -1.
                int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) 5;
            // The first byte is XORed with a fixed mask, and each later byte with the already
            // decoded previous byte and the key, so every byte depends on all before it.
            byte previous = (byte) (bytes[0] ^ 0x3c);
            bytes[0] = previous;
            for (int i = 1; i < fillBytesCount; i++) {
                previous = (byte) (previous ^ bytes[i] ^ key);
                bytes[i] = previous;
            }
            new String(bytes, "UTF-8");
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    static {
        flags = 0;
        runDecode("7d340520241800");
        runDecode("7d161e0d1b091e0c16121f0a07121f110b19");
    }
}
