package format;

import java.util.Locale;

/** Short form of a listen count: plain below ten thousand, else in units of 万 (10^4) or 亿 (10^8). */
public final class CountFormatter {

    private CountFormatter() {
    }

    public static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        if (count < 100000000) {
            return String.format(Locale.ROOT, "%.1f万", count / 10000f);
        }
        return String.format(Locale.ROOT, "%.1f亿", count / 100000000f);
    }
}
