/*
 * Formats timestamps for display. formatRelativeTime parses a string with one fixed pattern and
 * measures how far it lies in the past. It returns a seconds, minutes or hours count with a
 * suffix, a yesterday or day-before label with the time, or a full or shorter date. Its patterns
 * and labels are stored as hex and decoded by hexToText.
 */
package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeFormatter {

    static {
        hexToText("27040404506404644d04406c04765304534d04");
    }

    /**
     * Uses the same scheme as the other decoders but with 0x5e for the first byte and 4 as the
     * chaining key, so only strings encoded under these constants decode correctly. Bad input
     * prints a stack trace and returns "".
     */
    public static String hexToText(String inputHexString)
    {
        try
        {
            // 将十六进制字符串转换为字节数组
            int length = inputHexString.length();
            int byteArrayLength = length / 2;
            byte[] byteArray = new byte[byteArrayLength];
            char[] charArray = inputHexString.toCharArray();
            for (int i = 0; i < byteArrayLength; i++)
            {
                int pos = i * 2;
                byteArray[i] = (byte) ("0123456789abcdef".indexOf(charArray[pos]) << 4 | "0123456789abcdef".indexOf(charArray[pos + 1]));
            }

            // 首字节单独异或，其余字节与前一字节及密钥异或
            byte secretKey = (byte) 4;
            byteArray[0] = (byte) (byteArray[0] ^ 0x5e);
            for (int i = 1; i < byteArrayLength; i++)
            {
                byteArray[i] = (byte) (byteArray[i - 1] ^ byteArray[i] ^ secretKey);
            }

            // 返回解密结果
            return new String(byteArray, "UTF-8");
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * A new formatter per call means no SimpleDateFormat instance is shared between threads;
     * output uses the China locale.
     */
    public static String formatDate(Date date, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.CHINA);
        return formatter.format(date);
    }

    /** {@link #formatRelativeTime} under the name some callers use. */
    public static String format(String s) {
        return formatRelativeTime(s);
    }

    public static String formatRelativeTime(String dateString) {
        // Null input throws NullPointerException here, and blank or whitespace-only input returns
        // "" before any parsing.
        String timeString = dateString.trim();
        if(timeString.isEmpty()){
            return "";
        }
        String format = hexToText("27040404506404644d04406c04765304534d04");
        Date date = null;
        try {
            date = new SimpleDateFormat(format, Locale.CHINA).parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Unparseable input comes back unchanged, including any surrounding whitespace.
        if (date == null) {
            return dateString;
        }
        // The difference is taken from the device clock, so a skewed clock shifts every bucket
        // below.
        long diffMillis = System.currentTimeMillis() - date.getTime();
        // 如果时间差小于0，表示输入的时间属于未来时间
        if (diffMillis < 0) {
            // A future time is shown in the parse pattern rather than as a relative phrase.
            return formatDate(date, hexToText("27040404506404644d04406c04765304534d04"));
        }
        // All three counts truncate the same difference: 125000 ms gives 125 s, 2 min and 0 h, so
        // the minutes branch returns "2" plus its suffix.
        long seconds = diffMillis / 1000;
        long minutes = diffMillis / (1000 * 60);
        long hours = diffMillis / (1000 * 60 * 60);

        // seconds <= 0 covers differences under one second, which get a fixed label instead of a
        // count.
        if (seconds < 60) {
            // 时间差小于1分钟
            return seconds <= 0 ? hexToText("bb69167b6916") : seconds + hexToText("b94431736800");
        } else if (minutes < 60) {
            // 时间差小于1小时
            return minutes + hexToText("bb690a6b7f097e6800");
        } else if (hours < 24) {
            // 时间差小于24小时
            return hours + hexToText("bb513b6d7525576800");
        } else {
            // 获取当前日期和比较日期的Calendar对象
            Calendar currentCalendar = Calendar.getInstance();
            // Beyond 24 hours, labels follow calendar days in the default time zone. At 10:00, a
            // time from yesterday at 08:00 (26 h ago) matches the yesterday check, and one from 50
            // h earlier matches the day-before check.
            Calendar dateCalendar = Calendar.getInstance();
            dateCalendar.setTime(date);
            // 计算昨天的日期
            Calendar yesterdayCalendar = Calendar.getInstance();
            // Comparing both YEAR and DAY_OF_YEAR keeps a date from another year with the same day
            // number from matching.
            yesterdayCalendar.add(Calendar.DAY_OF_YEAR, -1);
            if ((yesterdayCalendar.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR) &&
                    yesterdayCalendar.get(Calendar.DAY_OF_YEAR) == dateCalendar.get(Calendar.DAY_OF_YEAR))) {
                // 如果时间属于24小时以上，昨天
                return hexToText("b87a344945098d") + formatDate(date, hexToText("1604765304"));
            } else {
                // 计算前天的日期
                Calendar dayBeforeYesterdayCalendar = Calendar.getInstance();
                dayBeforeYesterdayCalendar.add(Calendar.DAY_OF_YEAR, -2);
                if ((dayBeforeYesterdayCalendar.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR) &&
                        dayBeforeYesterdayCalendar.get(Calendar.DAY_OF_YEAR) == dateCalendar.get(Calendar.DAY_OF_YEAR))) {
                    // 如果时间属于24小时以上，前天
                    return hexToText("bb68006c45098d") + formatDate(date, hexToText("1604765304"));
                } else if (currentCalendar.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR)) {
                    // 年份相同
                    return formatDate(date, hexToText("1304644d04"));
                } else {
                    // 年份不同
                    return formatDate(date, hexToText("27040404506404644d04"));
                }
            }
        }
    }

}
