/*
 * Parses a main lyrics text and an optional second lyrics text on a background thread, and
 * attaches to each main line the second text that has the same timestamp. Back on the main thread,
 * it adds the lines to the view's entry list, sorts the list and redraws, but only if the view's
 * flag is still this task's token.
 */
package app.lyrics;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.wcy.lrcview.LrcView;

public final class LrcLoadTask extends AsyncTask<String, Void, List<LrcLine>> {
    public final LrcView view;
    /**
     * Compared by reference against the view's flag in onPostExecute; if the flag is any other
     * object by then, this task's result is discarded.
     */
    public final String loadToken;

    public LrcLoadTask(LrcView lrcView, String str) {
        super();
        this.view = lrcView;
        this.loadToken = str;
    }

    @Override
    public final List<LrcLine> doInBackground(String... strArr) {
        // Needs exactly two strings with a non-empty first one; otherwise null is returned and
        // onPostExecute adds nothing.
        if (strArr != null && strArr.length == 2 && !TextUtils.isEmpty(strArr[0])) {
            String mainText = strArr[0];
            String secondText = strArr[1];
            ArrayList lines = LrcParser.parseLyrics(mainText);
            ArrayList secondLines = LrcParser.parseLyrics(secondText);
            // An empty second text makes parseLyrics return null, so the main lines come back
            // without second text.
            if (lines != null && secondLines != null) {
                // attach the second text to every line with the same time
                int size = lines.size();
                int i = 0;
                while (i < size) {
                    LrcLine line = (LrcLine) lines.get(i);
                    i++;
                    int secondSize = secondLines.size();
                    int j = 0;
                    // Every second line is scanned, so when several share a time the last one
                    // wins: a main line at 62500 with second lines "a" then "b" at 62500 gets "b".
                    while (j < secondSize) {
                        LrcLine secondLine = (LrcLine) secondLines.get(j);
                        j++;
                        if (line.time == secondLine.time) {
                            line.secondText = secondLine.content;
                        }
                    }
                }
            }
            return lines;
        }
        return null;
    }

    @Override
    public final void onPostExecute(List<LrcLine> list) {
        LrcView lrcView = this.view;
        if (lrcView.getFlag() == this.loadToken) {
            ArrayList entries = lrcView.lrcEntryList;
            if (list != null && !list.isEmpty()) {
                entries.addAll(list);
            }
            // Sorting, re-initialising and redrawing run even when nothing was added; clearing the
            // flag afterwards stops any other task holding this token from applying.
            Collections.sort(entries);
            lrcView.initEntryList();
            lrcView.invalidate();
            lrcView.setFlag(null);
        }
    }
}
