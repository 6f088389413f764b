package app.lyrics;

import android.text.StaticLayout;

public final class LrcLine implements Comparable {
    public float progress;
    /** Text of the line with the same time in the second lyrics. */
    public String secondText;
    public long time;
    public String content;
    public StaticLayout layout;

    public LrcLine() {
    }

    @Override
    public final int compareTo(Object o) {
        LrcLine other = (LrcLine) o;
        if (other == null) {
            return -1;
        }
        // Orders by time ascending. A null other sorts after this line.
        return (int) (this.time - ((long) other.time));
    }
}
