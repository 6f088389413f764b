/*
 * Turns LRC-format text into a list of LrcLine entries sorted by time in milliseconds, one entry
 * per timestamp tag.
 */
package app.lyrics;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LrcParser {
    /**
     * Matches a whole trimmed line of one or more [mm:ss.xx] or [mm:ss.xxx] tags followed by at
     * least one character; group 1 holds all the tags and group 3 the text.
     */
    public static final Pattern LINE_PATTERN = Pattern.compile("((\\[\\d\\d:\\d\\d\\.\\d{2,3}\\])+)(.+)");
    public static final Pattern TIME_PATTERN = Pattern.compile("\\[(\\d\\d):(\\d\\d)\\.(\\d{2,3})\\]");

    public static ArrayList parseLyrics(String lyrics) {
        // Null or empty input returns null rather than an empty list; byte order mark characters
        // are removed wherever they occur once the text starts with one.
        if (TextUtils.isEmpty(lyrics)) {
            return null;
        } else if (lyrics.startsWith("\ufeff")) {
            lyrics = lyrics.replace("\ufeff", "");
        }
        ArrayList lrcLines = new ArrayList();
        String[] lines = lyrics.split("\\n");
        int length = lines.length;
        int counter = 0;
        while (counter < length) {
            String lrcContent;
            ArrayList times = null;
            String line = lines[counter];
            if (!TextUtils.isEmpty(line)) {
                line = line.trim();
                Matcher lineMatcher = LINE_PATTERN.matcher(line);
                // Blank lines, lines without tags and tags with no text after them add nothing.
                if (lineMatcher.matches()) {
                    String lrcTimes = lineMatcher.group(1);
                    lrcContent = lineMatcher.group(3);
                    times = new ArrayList();
                    Matcher timeMatcher = TIME_PATTERN.matcher(lrcTimes);
                    // A line with several tags, such as [00:01.00][00:05.00]Hi, gives one entry
                    // per tag, all with the same content.
                    while (timeMatcher.find()) {
                        long m = Long.parseLong(timeMatcher.group(1));
                        long s = Long.parseLong(timeMatcher.group(2));
                        String millisecondStr = timeMatcher.group(3);
                        long ms = Long.parseLong(millisecondStr);
                        // Two digits mean hundredths and three mean milliseconds: [01:02.50] gives
                        // 60000 + 2000 + 50*10 = 62500, the same as [01:02.500].
                        if (millisecondStr.length() == 2) {
                            ms *= 10;
                        }
                        long time = (((m * 60) * 1000) + (s * 1000)) + ms;
                        LrcLine temp = new LrcLine();
                        temp.progress = Float.MIN_VALUE;
                        temp.time = time;
                        temp.content = lrcContent;
                        times.add(temp);
                    }
                }
            }
            if (times != null && !times.isEmpty()) {
                lrcLines.addAll(times);
            }
            counter++;
        }
        // The sort is needed because tags within one line and across lines can be out of time
        // order.
        Collections.sort(lrcLines);
        return lrcLines;
    }
}
