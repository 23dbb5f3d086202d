/*
 * Wraps a plain Locale array and gives it value semantics: equality, hash and text all follow the
 * elements in order.
 */
package app.locale;

import java.util.Arrays;
import java.util.Locale;

/**
 * The list below API 24, where there is no platform LocaleList to wrap.
 */
final class LocaleListImpl implements LocaleListInterface {
    /**
     * The caller's array itself, not a copy.
     */
    private final Locale[] list;

    LocaleListImpl(Locale[] locales) {
        this.list = locales;
    }

    /**
     * Order matters: [en, fr] and [fr, en] are not equal.
     */
    public boolean equals(Object obj) {
        return (obj instanceof LocaleListImpl) && Arrays.equals(this.list, ((LocaleListImpl) obj).list);
    }

    // Out of range gives null, as the platform list does
    public Locale get(int i) {
        return (i >= 0 && i < this.list.length) ? this.list[i] : null;
    }

    public int hashCode() {
        return Arrays.hashCode(this.list);
    }

    public String toString() {
        return Arrays.toString(this.list);
    }

    public Object getNative() {
        return null;
    }
}
