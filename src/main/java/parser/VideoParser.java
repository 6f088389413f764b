package parser;

import com.app.heitao2026613.tools.ShortVideoWebActivity$1;

/** Finds the video of a short-video page and hands its address to the screen's callback. */
public interface VideoParser {
    /** Returns whether the page held a video; if so, the callback has been given its address. */
    boolean parse(String html, ShortVideoWebActivity$1 callback);
}
