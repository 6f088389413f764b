package parser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The short-video parsers by platform. A page's video is the first media address (.mp4 or .m3u8,
 * see {@link SongMapType#isMedia}) that its HTML holds.
 */
public final class ParserRegistry {
    private static final Pattern ADDRESS = Pattern.compile("https?:(?:\\\\?/){2}[^\\s\"'<>]+");

    /** One parser for every platform: its empty keyword is contained in any link. */
    public static final ParserEntry[] entries = {
            new ParserEntry("", ParserRegistry::findMedia),
    };

    static boolean findMedia(String html, com.app.heitao2026613.tools.ShortVideoWebActivity$1 callback) {
        if (html == null) {
            return false;
        }
        Matcher matcher = ADDRESS.matcher(html);
        while (matcher.find()) {
            // Addresses inside scripts are often written with escaped slashes and ampersands.
            String address = matcher.group().replace("\\/", "/").replace("\\u0026", "&").replace("&amp;", "&");
            if (SongMapType.isMedia(address)) {
                callback.onResult(address);
                return true;
            }
        }
        return false;
    }
}
