package watermark;

/**
 * A picture laid over the photo as a watermark. The watermark screen only lays text, so its list
 * of these stays empty.
 */
public final class WatermarkLayer {
}
