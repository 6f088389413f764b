/*
 * Starts a tool screen from its catalogue name. openTool joins the seven ToolsActivity name
 * arrays, in order, into one list and uses the matched name's position as an index into TOOLS.
 * That position-for-position match between the names and the classes is the rule the code depends
 * on: adding, removing or reordering a name without doing the same in TOOLS opens the wrong
 * screen.
 */
package common;

import android.content.Context;
import android.content.Intent;

import com.app.heitao2026613.AtlasActivity;
import com.app.heitao2026613.BuyerWeifareActivity;
import com.app.heitao2026613.MusicKgActivity;
import com.app.heitao2026613.QqBindingActivity;
import com.app.heitao2026613.RandomBeautiesActivity;
import com.app.heitao2026613.SearchAppActivity;
import com.app.heitao2026613.ShortVideoActivity;
import com.app.heitao2026613.VideoParseActivity;
import com.app.heitao2026613.movie.activity.MovieActivity;
import com.app.heitao2026613.music.activity.MusicActivity;
import com.app.heitao2026613.tools.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Opens a tool screen by its catalogue name; decodes hidden strings like its siblings. */
public final class StringDecoder {

    /**
     * The tool screens, in the order of the catalogue names ToolsActivity.title1 to title7, one
     * line a section (its heading in activity_tools): common, text, pictures, media, device, info, other.
     */
    private static final Class<?>[] TOOLS = {
            MusicActivity.class, MusicKgActivity.class, MusicQqActivity.class, MusicNeteaseActivity.class,
            MovieActivity.class, VideoParseActivity.class, ShortVideoActivity.class, QqBindingActivity.class,
            BuyerWeifareActivity.class, RandomBeautiesActivity.class, SearchAppActivity.class,
            AvatarActivity.class, WallpaperOneActivity.class, QqPrivilegeActivity.class, AtlasActivity.class,

            AbbreviationActivity.class, Base64Activity.class, MorseActivity.class, Rc4Activity.class,
            SpecialActivity.class, DictionaryActivity.class, LedActivity.class, FontSizeActivity.class,
            TranslationActivity.class,

            PictureBlurActivity.class, PictureGreyActivity.class, PictureSketchActivity.class,
            PictureColorMakeActivity.class, PictureWaterActivity.class, PictureUrlActivity.class,
            PictureColorActivity.class, PictureCompressActivity.class, PictureHideActivity.class,
            PictureNineActivity.class, PictureTextActivity.class,

            ExtractAudioActivity.class, VideoWallpaperOneActivity.class, IptvActivity.class,
            VideoSearchActivity.class, VideoWallpaperActivity.class, ShortVideoWebActivity.class,
            VideoActivity.class, LiveListActivity.class,

            RulerActivity.class, ScreenActivity.class, MetalDetectingActivity.class, DecibelActivity.class,
            CompassActivity.class, LevelActivity.class,

            IconSearchActivity.class, DateCalculatorActivity.class, NewsActivity.class, HistoryActivity.class,
            HotSearchActivity.class, RandomArticleActivity.class, RubbishActivity.class, WebCodeActivity.class,

            ClockActivity.class, SimulateLiuHaiPingActivity.class, BrowserHideActivity.class,
            GameSearchActivity.class, DebugActivity.class,
    };

    /** Starts the tool whose catalogue name is {@code name}; the first name that matches wins. */
    public static void openTool(Context context, String name) {
        // The list is rebuilt on every call from the current arrays.
        List<String> names = new ArrayList<>();
        // The index counts across sections, so every section shifts the ones after it: if title1
        // holds 15 names, like the first group of TOOLS, the second name of title2 maps to index
        // 16, Base64Activity.
        for (String[] section : new String[][]{ToolsActivity.title1, ToolsActivity.title2, ToolsActivity.title3,
                ToolsActivity.title4, ToolsActivity.title5, ToolsActivity.title6, ToolsActivity.title7}) {
            names.addAll(Arrays.asList(section));
        }
        // indexOf compares with equals, so with duplicate names only the first one's screen is
        // ever opened.
        int index = names.indexOf(name);
        // An unknown name (−1), or a name beyond the end of TOOLS, opens nothing and reports
        // nothing.
        if (index >= 0 && index < TOOLS.length) {
            context.startActivity(new Intent(context, TOOLS[index]));
        }
    }

    public static String decode(String hex) {
        try {
            int length = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
