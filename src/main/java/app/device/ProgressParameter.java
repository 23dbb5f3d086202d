/*
 * Extends DeviceParameter for values shown as a share of a total, with a minimum that defaults to
 * 0. Its formatter replaces the option lookup with a percentage. A second checker, which returns
 * false unless replaced, answers isProgressAvailable separately from the inherited isAvailable.
 */
package app.device;

import java.util.UUID;

public class ProgressParameter extends DeviceParameter
{
    private final int total;
    private final int minimum;
    private ProgressAvailabilityChecker progressAvailabilityChecker;

    public ProgressParameter(int handle, int size, UUID uuid, CharSequence description, CharSequence name, int total, int flags) {
        // The minimum defaults to 0.
        this(handle, size, uuid, description, name, 0, total, flags);
    }
    public ProgressParameter(int handle, int size, UUID uuid, CharSequence description, CharSequence name, int minimum, int total, int flags) {
        super(handle, size, uuid, description, name, flags);
        this.minimum = minimum;
        this.total = total;
        this.progressAvailabilityChecker = new ProgressAvailabilityChecker() {
            public boolean check() {
                // This calls ProgressParameter's own isAvailableByDefault, which returns false;
                // the parent's version is private.
                return isAvailableByDefault();
            }
        };
        this.setFormatter(new ValueFormatter() {
            public String format(int value) { return formatPercent(total, value); }
        });
    }
    private static String formatPercent(int total, int value) {
        // Rounds to a whole percent: total 200 and value 50 give 50 / 200 * 100, shown as "25 %".
        return String.format("%.0f %%", new Object[]{Float.valueOf((float)value / (float)total * 100.0F)});
    }
    private static boolean isAvailableByDefault() { return false; }
    public int getTotal() { return this.total; }
    public int getMinimum() { return this.minimum; }
    public void setProgressAvailabilityChecker(ProgressAvailabilityChecker progressAvailabilityChecker) { this.progressAvailabilityChecker = progressAvailabilityChecker; }

    public boolean isProgressAvailable() {
        return this.progressAvailabilityChecker.check();
    }
}
