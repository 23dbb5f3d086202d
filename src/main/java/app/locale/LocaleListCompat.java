/*
 * Wraps an ordered locale list behind LocaleListInterface: the platform LocaleList on Android N
 * and later, and LocaleListImpl before that. Equality, hashing, text and indexed access all go
 * through that wrapped object. parseTag turns a tag string into a Locale.
 */
package app.locale;

import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {
    private LocaleListInterface impl;
    /**
     * An empty list, built once when the class loads by calling forLocales with no arguments.
     */
    private static final LocaleListCompat EMPTY = forLocales();

    public static LocaleListCompat wrapList(LocaleList list) {
        return new LocaleListCompat(new LocaleListPlatformWrapper(list));
    }
    public static LocaleListCompat forLocales(Locale... list) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return wrapList(new LocaleList(list));
        }
        return new LocaleListCompat(new LocaleListImpl(list));
    }

    // Accepts tags separated by either '-' or '_' (language, country, variant)
    static Locale parseTag(String tag) {
        if (tag.contains("-")) {
            // The -1 limit keeps empty trailing parts, so "en-" gives "en" and "" and builds
            // Locale("en", ""), while "en-US" gives Locale("en", "US").
            String[] split = tag.split("-", -1);
            if (split.length > 2) {
                return new Locale(split[0], split[1], split[2]);
            }
            if (split.length > 1) {
                return new Locale(split[0], split[1]);
            }
            if (split.length == 1) {
                return new Locale(split[0]);
            }
        } else if (!tag.contains("_")) {
            // A tag with neither separator, such as "fr", becomes a language-only Locale.
            return new Locale(tag);
        } else {
            String[] split = tag.split("_", -1);
            if (split.length > 2) {
                return new Locale(split[0], split[1], split[2]);
            }
            if (split.length > 1) {
                return new Locale(split[0], split[1]);
            }
            if (split.length == 1) {
                return new Locale(split[0]);
            }
        }
        throw new IllegalArgumentException("Can not parse language tag: [" + tag + "]");
    }

    private LocaleListCompat(LocaleListInterface locales) {
        this.impl = locales;
    }

    public boolean equals(Object obj) {
        // Two lists are equal only when both are LocaleListCompat and their wrapped
        // implementations compare equal.
        return (obj instanceof LocaleListCompat) && this.impl.equals(((LocaleListCompat) obj).impl);
    }

    public Locale getLocale(int i) {
        return this.impl.get(i);
    }

    public int hashCode() {
        return this.impl.hashCode();
    }

    public String toString() {
        return this.impl.toString();
    }
}
