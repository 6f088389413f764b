/*
 * Runs LrcParser.parseLyrics on one string that has a leading byte-order mark, both CRLF and LF
 * line ends, a metadata tag and a line with two time stamps.
 */
package app.lyrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LrcParserTest {
    @Test
    public void parsesStampsSortsLinesAndSkipsOthers() {
        // [ti:x] yields no line and the doubled stamp yields two, so there are 3; ".20" becomes
        // 1200 ms and the lines come back sorted by time.
        ArrayList lines = LrcParser.parseLyrics("\ufeff[00:03.500]b\n[ti:x]\n[00:01.20][00:05.01]a\r\n");
        assertEquals(3, lines.size());
        assertEquals(1200L, ((LrcLine) lines.get(0)).time);
        assertEquals("a", ((LrcLine) lines.get(0)).content);
        assertEquals(3500L, ((LrcLine) lines.get(1)).time);
        assertEquals(5010L, ((LrcLine) lines.get(2)).time);
        // Empty input gives null, not an empty list.
        assertNull(LrcParser.parseLyrics(""));
    }
}
