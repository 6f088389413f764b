/*
 * Builds a static array of six strings at class load by passing each hex literal to decode, which
 * turns hex pairs into bytes, undoes a chained XOR and reads the bytes as UTF-8.
 */
package app.util;

public final class EncodedStringTable {
    /**
     * The literals differ only in their last byte, and the chaining makes decoded bytes depend
     * only on earlier ones, so the entries share every byte but the last.
     */
    public static final String[] values = {
            decode("745e50111d43520c145f5e4f475c0f5050565255504f3d7f575a4068785e530d"),
            decode("745e50111d43520c145f5e4f475c0f5050565255504f3d7f575a4068785e530e"),
            decode("745e50111d43520c145f5e4f475c0f5050565255504f3d7f575a4068785e530f"),
            decode("745e50111d43520c145f5e4f475c0f5050565255504f3d7f575a4068785e5308"),
            decode("745e50111d43520c145f5e4f475c0f5050565255504f3d7f575a4068785e5309"),
            decode("745e50111d43520c145f5e4f475c0f5050565255504f3d7f575a4068785e530a"),
    };

    // Hex-decodes the input and undoes a chained XOR.
    public static String decode(String value) {
        String inputString = value;
        try {
            // An odd-length input drops its last character; an empty input makes bytes[0] throw
            // and ends in the catch.
            int fillBytesCount = inputString.length() / 2;
            char[] chars = inputString.toCharArray();
            byte[] bytes = new byte[fillBytesCount];
            for (int i = 0; i < fillBytesCount; i++) {
                int pos = i * 2;
                int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) 82;
            // Example: input bytes 0x20, 0x30 decode to 0x20^0x17 = 0x37, then 0x37^0x30^0x52 =
            // 0x55.
            byte previous = (byte) (bytes[0] ^ 0x17);
            bytes[0] = previous;
            for (int i = 1; i < fillBytesCount; i++) {
                previous = (byte) (previous ^ bytes[i] ^ key);
                bytes[i] = previous;
            }
            return new String(bytes, "UTF-8");
        } catch (final Exception e) {
            e.printStackTrace();
            // Any failure turns that table entry into an empty string instead of stopping class
            // loading.
            return "";
        }
    }
}
