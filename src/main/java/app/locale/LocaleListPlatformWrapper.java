/*
 * Exposes an Android LocaleList through LocaleListInterface, passing each call straight to it.
 */
package app.locale;

import android.os.LocaleList;

import java.util.Locale;

final class LocaleListPlatformWrapper implements LocaleListInterface {
    private final LocaleList list;

    LocaleListPlatformWrapper(LocaleList localeList) {
        this.list = localeList;
    }

    public boolean equals(Object obj) {
        // obj must be a LocaleListInterface or the cast throws; equality compares the two platform
        // lists.
        return this.list.equals(((LocaleListInterface) obj).getNative());
    }

    public Locale get(int i) {
        return this.list.get(i);
    }

    public int hashCode() {
        return this.list.hashCode();
    }

    public String toString() {
        return this.list.toString();
    }

    public Object getNative() {
        return this.list;
    }
}
