/*
 * Converts text to and from a dot-dash notation with '/' after each symbol, using two maps filled
 * once at class load: one from a character's code to its pattern and one back. The static block
 * makes one addEntry call, whose character comes from nested ﻝجﻭق calls over hex literals and
 * characters and whose pattern comes from decodeHexString. encode upper-cases the message and
 * looks up each code point; decode splits on '/' and looks up each token. Anything missing from
 * the maps falls back to its binary form.
 */
package app.util;

import java.util.HashMap;
import java.util.StringTokenizer;

public final class MorseCode {
    /**
     * Keys are Integer character codes and values pattern strings; the map is a raw type, so
     * lookups are cast.
     */
    public static final HashMap charToMorse = new HashMap<>();
    /**
     * The reverse table: pattern strings to Integer character codes, so a lookup by pattern yields
     * a code point.
     */
    public static final HashMap morseToChar = new HashMap<>();

    // Fills the lookup tables from the encoded patterns below.
    static {
        addEntry(androidx.activity.result.ufeb5ufeb1ufeedu639.ﻝجﻭق("5b1a1a1b1b1a1b",
                androidx.activity.result.ufeb5ufeb1ufeedu639.ﻝجﻭق("5b1b1b1a1b1b",
                androidx.activity.result.ufeb5ufeb1ufeedu639.ﻝجﻭق("5b1a1b1a1b1b",
                androidx.activity.result.ufeb5ufeb1ufeedu639.ﻝجﻭق("5a1b1a1a1a1b",
                androidx.activity.result.ufeb5ufeb1ufeedu639.ﻝجﻭق("5b1b1b1b1b",
                androidx.activity.result.ufeb5ufeb1ufeedu639.ﻝجﻭق("5a1b1a1a1b",
                androidx.activity.result.ufeb5ufeb1ufeedu639.ﻝجﻭق("5a1b1b1b1b1b",
                androidx.activity.result.ufeb5ufeb1ufeedu639.ﻝجﻭق("5a1a1a1b1a1a",
                androidx.activity.result.ufeb5ufeb1ufeedu639.ﻝجﻭق("5b1b1b1a1a",
                androidx.activity.result.ufeb5ufeb1ufeedu639.ﻝجﻭق("5a1b1b1a1b1b",
                androidx.activity.result.ufeb5ufeb1ufeedu639.ﻝجﻭق("5a1b1b1a1b",
                androidx.activity.result.ufeb5ufeb1ufeedu639.ﻝجﻭق("5a1b1a1b1b",
                androidx.activity.result.ufeb5ufeb1ufeedu639.ﻝجﻭق("5a1b1b1b1b1a",
                androidx.activity.result.ufeb5ufeb1ufeedu639.ﻝجﻭق("5b1b1a1a1a1b",
                androidx.activity.result.ufeb5ufeb1ufeedu639.ﻝجﻭق("5b1a1b1a1b1a",
                androidx.activity.result.ufeb5ufeb1ufeedu639.ﻝجﻭق("5a1a1b1a1b1a",
                androidx.activity.result.ufeb5ufeb1ufeedu639.ﻝجﻭق("5b1b1b1b1b1b",
                androidx.activity.result.ufeb5ufeb1ufeedu639.ﻝجﻭق("5a1a1a1a1b",
                androidx.activity.result.ufeb5ufeb1ufeedu639.ﻝجﻭق("5a1a1a1b1a",
                androidx.activity.result.ufeb5ufeb1ufeedu639.ﻝجﻭق("5a1a1b1a1a",
                androidx.activity.result.ufeb5ufeb1ufeedu639.ﻝجﻭق("5a1b1a1a1a",
                androidx.activity.result.ufeb5ufeb1ufeedu639.ﻝجﻭق("5b1a1a1a1a",
                androidx.activity.result.ufeb5ufeb1ufeedu639.ﻝجﻭق("5b1a1a1a1b",
                androidx.activity.result.ufeb5ufeb1ufeedu639.ﻝجﻭق("5b1a1a1b1a",
                androidx.activity.result.ufeb5ufeb1ufeedu639.ﻝجﻭق("5b1a1b1a1a",
                androidx.activity.result.ufeb5ufeb1ufeedu639.ﻝجﻭق("5b1b1a1a1a",
                androidx.activity.result.ufeb5ufeb1ufeedu639.ﻝجﻭق("5a1a1a1a1a",
                androidx.activity.result.ufeb5ufeb1ufeedu639.ﻝجﻭق("5a1a1b1a",
                androidx.activity.result.ufeb5ufeb1ufeedu639.ﻝجﻭق("5a1b1b1a",
                androidx.activity.result.ufeb5ufeb1ufeedu639.ﻝجﻭق("5a1b1a1b",
                androidx.activity.result.ufeb5ufeb1ufeedu639.ﻝجﻭق("5b1b1a",
                androidx.activity.result.ufeb5ufeb1ufeedu639.ﻝجﻭق("5b1a1a1b",
                androidx.activity.result.ufeb5ufeb1ufeedu639.ﻝجﻭق("5b1a1b",
                androidx.activity.result.ufeb5ufeb1ufeedu639.ﻝجﻭق("5a",
                androidx.activity.result.ufeb5ufeb1ufeedu639.ﻝجﻭق("5b1a1a",
                androidx.activity.result.ufeb5ufeb1ufeedu639.ﻝجﻭق("5b1b1b",
                androidx.activity.result.ufeb5ufeb1ufeedu639.ﻝجﻭق("5a1a1b1b",
                androidx.activity.result.ufeb5ufeb1ufeedu639.ﻝجﻭق("5b1b1a1b",
                androidx.activity.result.ufeb5ufeb1ufeedu639.ﻝجﻭق("5a1a1a",
                androidx.activity.result.ufeb5ufeb1ufeedu639.ﻝجﻭق("5a1b",
                androidx.activity.result.ufeb5ufeb1ufeedu639.ﻝجﻭق("5a1a",
                androidx.activity.result.ufeb5ufeb1ufeedu639.ﻝجﻭق("5b1b1b1a",
                androidx.activity.result.ufeb5ufeb1ufeedu639.ﻝجﻭق("5a1b1b",
                androidx.activity.result.ufeb5ufeb1ufeedu639.ﻝجﻭق("5b1b1a1a",
                androidx.activity.result.ufeb5ufeb1ufeedu639.ﻝجﻭق("5b1a",
                androidx.activity.result.ufeb5ufeb1ufeedu639.ﻝجﻭق("5b1a1a1a",
                androidx.activity.result.ufeb5ufeb1ufeedu639.ﻝجﻭق("5a1a1b",
                androidx.activity.result.ufeb5ufeb1ufeedu639.ﻝجﻭق("5b1a1b1b",
                androidx.activity.result.ufeb5ufeb1ufeedu639.ﻝجﻭق("5b",
                androidx.activity.result.ufeb5ufeb1ufeedu639.ﻝجﻭق("5a1b1a",
                androidx.activity.result.ufeb5ufeb1ufeedu639.ﻝجﻭق("5a1b1b1b",
                androidx.activity.result.ufeb5ufeb1ufeedu639.ﻝجﻭق("5a1b1a1a",
                androidx.activity.result.ufeb5ufeb1ufeedu639.ﻝجﻭق("5b1b", 'A', 'B'), 'C'), 'D'), 'E'), 'F'), 'G'),
                'H'), 'I'), 'J'), 'K'), 'L'), 'M'), 'N'), 'O'), 'P'), 'Q'), 'R'), 'S'), 'T'), 'U'), 'V'), 'W'), 'X'),
                'Y'), 'Z'), '0'), '1'), '2'), '3'), '4'), '5'), '6'), '7'), '8'), '9'), '.'), ','), '?'), '\''), '!'),
                '/'), '('), ')'), '&'), ':'), ';'), '='), '+'), '-'), '_'), '"'), '$'), '@'),
                decodeHexString("5b1b1a1b1b1b"));
    }

    /**
     * The character is boxed as an Integer because encode looks it up by an int code point, and a
     * Character key would never equal that Integer. Adding a pattern twice keeps only the last
     * character for it in morseToChar.
     */
    public static void addEntry(Character character, String morseCh) {
        Integer code = (int) character.charValue();
        charToMorse.put(code, morseCh);
        Integer sameCode = (int) character.charValue();
        morseToChar.put(morseCh, sameCode);
    }

    // Hex-decodes the input and undoes a chained XOR.
    public static String decodeHexString(String value) {
        String inputString = value;
        try {
            // An odd-length input drops its last character; an empty input throws at bytes[0] and
            // returns an empty string.
            int fillBytesCount = inputString.length() / 2;
            char[] chars = inputString.toCharArray();
            byte[] bytes = new byte[fillBytesCount];
            for (int i = 0; i < fillBytesCount; i++) {
                int pos = i * 2;
                int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) 26;
            // Same chaining as the other decoders here: the first byte is XORed with 0x6b, then
            // each byte with the decoded previous one and 26.
            byte previous = (byte) (bytes[0] ^ 0x6b);
            bytes[0] = previous;
            for (int i = 1; i < fillBytesCount; i++) {
                previous = (byte) (previous ^ bytes[i] ^ key);
                bytes[i] = previous;
            }
            return new String(bytes, "UTF-8");
        } catch (final Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Stored patterns are kept in 0s and 1s: each one is turned into dots and dashes after lookup
     * and followed by '/', so an empty message yields an empty string.
     */
    public final String encode(String message) {
        StringBuilder ebuf = new StringBuilder();
        String msg = message.toUpperCase();
        int i = 0;

        // Counting code points rather than chars keeps a surrogate pair as one symbol.
        for (int j = msg.codePointCount(0, msg.length()); i < j; ++i) {
            int inti = msg.codePointAt(msg.offsetByCodePoints(0, i));
            String ch = (String) charToMorse.get(inti);
            if (ch == null) {
                // Fallback example: code point 35 with no entry becomes 100011 and is written as
                // -...--.
                ch = Integer.toBinaryString(inti);
            }

            ch = ch.replace('0', '.');
            ch = ch.replace('1', '-');
            ebuf.append(ch);
            ebuf.append('/');
        }

        return ebuf.toString();
    }

    public final String decode(String message) {
        StringBuilder dbuf = new StringBuilder();
        // StringTokenizer skips empty tokens, so doubled or trailing slashes add nothing.
        StringTokenizer st = new StringTokenizer(message, String.valueOf('/'));

        while (st.hasMoreTokens()) {
            String ch = st.nextToken();
            // Tokens are turned back into 0s and 1s so that they match the stored keys.
            ch = ch.replace('.', '0');
            ch = ch.replace('-', '1');
            Integer inti = (Integer) morseToChar.get(ch);
            if (inti == null) {
                // Example: -...-- becomes 100011, read as 35. A token with characters other than
                // dots and dashes makes Integer.valueOf throw NumberFormatException, which is not
                // caught.
                inti = Integer.valueOf(ch, 2);
            }

            // A binary token above the Unicode range makes appendCodePoint throw.
            dbuf.appendCodePoint(inti);
        }

        return dbuf.toString();
    }
}
