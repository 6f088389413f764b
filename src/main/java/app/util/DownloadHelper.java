package app.util;

/** {@link UiUtils} under the name some callers use. */
public final class DownloadHelper extends UiUtils {
}
