/*
 * Declares no members; it is a final, concrete subclass that only inherits from ImageHolder.
 */
package app.util;

public final class SimpleImageHolder extends ImageHolder {
}
