/*
 * Loads a typeface for a font request and style through FontLoader.loadFont, as a Callable for a
 * worker thread, and caches any loaded typeface under the family name.
 */
package app.font;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.provider.FontRequest;

import java.util.concurrent.Callable;

final class TypefaceLoader implements Callable {
    final Context context;
    final FontRequest request;
    final String familyName;
    final int style;

    TypefaceLoader(Context context, FontRequest request, int style, String familyName) {
        this.context = context;
        this.request = request;
        this.style = style;
        this.familyName = familyName;
    }

    public FontLoadResult call() {
        FontLoadResult result = FontLoader.loadFont(this.context, this.request, this.style);
        Typeface typeface = result.typeface;
        if (typeface != null) {
            // Only a loaded typeface is cached; loadFont must return non-null, since its typeface
            // field is read directly.
            FontLoader.typefaceCache.put(this.familyName, typeface);
        }
        return result;
    }
}
