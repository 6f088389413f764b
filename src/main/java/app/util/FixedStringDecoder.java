/*
 * Returns a three-byte string decoded from a fixed six-character hex literal, using the same
 * hex-pair parsing and chained XOR as the other decoders here but with its own mask and key.
 */
package app.util;

public final class FixedStringDecoder {
    // Hex-decodes a fixed input and undoes a chained XOR.
    public static String getValue() {
        String inputString = "5a0e11";
        try {
            char[] chars = inputString.toCharArray();
            // The count 3 matches the six hex characters of the literal; changing the literal
            // means changing all three counts.
            byte[] bytes = new byte[3];
            for (int i = 0; i < 3; i++) {
                int pos = i * 2;
                int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) 14;
            byte previous = (byte) (bytes[0] ^ 9);
            bytes[0] = previous;
            for (int i = 1; i < 3; i++) {
                previous = (byte) (previous ^ bytes[i] ^ key);
                bytes[i] = previous;
            }
            return new String(bytes, "UTF-8");
        } catch (final Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
