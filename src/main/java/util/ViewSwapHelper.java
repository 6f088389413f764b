package util;

import app.util.UiUtils;

/** {@link UiUtils} under the name some callers use. */
public final class ViewSwapHelper extends UiUtils {
}
