/*
 * Immutable pair handed back by FontLoader.loadFont: both fields are final and set once in the
 * constructor.
 */
package app.font;

import android.graphics.Typeface;

/**
 * A loaded typeface, or null with the FontRequestCallback reason it failed; statusCode 0 is success.
 */
final class FontLoadResult {
    final Typeface typeface;
    final int statusCode;

    FontLoadResult(Typeface typeface, int statusCode) {
        this.typeface = typeface;
        this.statusCode = statusCode;
    }
}
