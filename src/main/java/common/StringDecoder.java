package common;

import android.content.Context;
import android.content.Intent;

import com.app.heitao2026613.tools.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Opens a tool screen by its catalogue name; decodes hidden strings like its siblings. */
public final class StringDecoder {

    /** The tool screens, in the order of the catalogue names ToolsActivity.title1 to title7. */
    private static final Class<?>[] TOOLS = {
            PictureBlurActivity.class, PictureGreyActivity.class, PictureSketchActivity.class,
            PictureColorMakeActivity.class, PictureWaterActivity.class, PictureUrlActivity.class,
            ExtractAudioActivity.class, IconSearchActivity.class, AvatarActivity.class,
            WallpaperOneActivity.class, VideoWallpaperOneActivity.class, QqPrivilegeActivity.class,
            AbbreviationActivity.class, Base64Activity.class, MorseActivity.class, Rc4Activity.class,
            SpecialActivity.class, DictionaryActivity.class, DateCalculatorActivity.class,
            ClockActivity.class, RulerActivity.class, ScreenActivity.class, LedActivity.class,
            FontSizeActivity.class, SimulateLiuHaiPingActivity.class, MetalDetectingActivity.class,
            DecibelActivity.class, NewsActivity.class, HistoryActivity.class, HotSearchActivity.class,
            RandomArticleActivity.class, RubbishActivity.class, WebCodeActivity.class,
            IptvActivity.class, VideoSearchActivity.class, BrowserHideActivity.class,
            GameSearchActivity.class, DebugActivity.class,
            TranslationActivity.class, CompassActivity.class, LevelActivity.class,
    };

    /** Starts the tool whose catalogue name is {@code name}; the first name that matches wins. */
    public static void openTool(Context context, String name) {
        List<String> names = new ArrayList<>();
        for (String[] section : new String[][]{ToolsActivity.title1, ToolsActivity.title2, ToolsActivity.title3,
                ToolsActivity.title4, ToolsActivity.title5, ToolsActivity.title6, ToolsActivity.title7}) {
            names.addAll(Arrays.asList(section));
        }
        int index = names.indexOf(name);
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
