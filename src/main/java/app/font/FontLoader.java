/*
 * loadFont fetches a family from the provider and turns it into a Typeface, mapping each failure
 * to a FontRequestCallback reason inside a FontLoadResult. The static lock, pending map and cache
 * are shared by every caller; SimpleArrayMap is not synchronized, so code touching pendingRequests
 * needs pendingLock.
 */
package app.font;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import androidx.collection.LruCache;
import androidx.collection.SimpleArrayMap;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;
import androidx.core.provider.FontsContractCompat.FontRequestCallback;
import androidx.core.provider.SelfDestructiveThread.ReplyCallback;

import java.util.ArrayList;

/**
 * Loads typefaces from a font provider. The loaded ones are cached by family name, and the
 * listeners waiting on one request are kept under its key until the result comes.
 */
final class FontLoader {
    static final Object pendingLock = new Object();
    static final SimpleArrayMap<String, ArrayList<ReplyCallback>> pendingRequests = new SimpleArrayMap<>();
    /**
     * Holds at most 16 typefaces; LruCache evicts the least recently used beyond that.
     */
    static final LruCache<String, Typeface> typefaceCache = new LruCache<>(16);

    /**
     * Blocks while the provider is queried, so it belongs off the main thread.
     */
    static FontLoadResult loadFont(Context context, FontRequest request, int style) {
        FontsContractCompat.FontFamilyResult family;
        try {
            // No cancellation signal is given, so the fetch cannot be cancelled once started.
            family = FontsContractCompat.fetchFonts(context, null, request);
        } catch (PackageManager.NameNotFoundException e) {
            return new FontLoadResult(null, FontRequestCallback.FAIL_REASON_PROVIDER_NOT_FOUND);
        }
        // Family status 0 is OK and 1 is a certificate mismatch; a result's status 0 is success
        if (family.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            // Example: status 1 gives FAIL_REASON_WRONG_CERTIFICATES; any other non-OK status
            // gives FAIL_REASON_FONT_LOAD_ERROR.
            return new FontLoadResult(null, family.getStatusCode() == FontsContractCompat.FontFamilyResult.STATUS_WRONG_CERTIFICATES
                    ? FontRequestCallback.FAIL_REASON_WRONG_CERTIFICATES : FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
        }
        // style picks the best-matching font of the family; a null typeface becomes a load error
        // below.
        Typeface typeface = TypefaceCompat.createFromFontInfo(context, null, family.getFonts(), style);
        return new FontLoadResult(typeface, typeface != null ? FontRequestCallback.RESULT_OK : FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
    }
}
