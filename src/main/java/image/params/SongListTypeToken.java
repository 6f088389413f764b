package image.params;

/** Where a watermark tile is turned: its angle in degrees. */
public class SongListTypeToken {
    public double angle;
}
