package util.strings;

/** Message formatting for TypeToken's errors. */
public final class SpanSizeLookup {

    /**
     * Puts each argument in place of the next "%s" of the template; arguments left over are
     * appended in square brackets, so a message is never lost to a bad template.
     */
    public static String format(String template, Object... args) {
        StringBuilder sb = new StringBuilder();
        int start = 0;
        int i = 0;
        for (; i < args.length; i++) {
            int at = template.indexOf("%s", start);
            if (at < 0) {
                break;
            }
            sb.append(template, start, at).append(args[i]);
            start = at + 2;
        }
        sb.append(template.substring(start));
        if (i < args.length) {
            sb.append(" [");
            for (int j = i; j < args.length; j++) {
                sb.append(j > i ? ", " : "").append(args[j]);
            }
            sb.append(']');
        }
        return sb.toString();
    }
}
