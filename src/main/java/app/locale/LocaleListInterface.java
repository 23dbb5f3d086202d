/*
 * Two reads a locale list offers: a locale by index and any platform object behind it.
 */
package app.locale;

import java.util.Locale;

// What LocaleListCompat reads from the list behind it
interface LocaleListInterface {
    Locale get(int i);

    // The platform LocaleList behind this list, or null when there is none
    Object getNative();
}
