/*
 * Turns a latitude or longitude in signed decimal degrees into display text in one of three
 * notations. The two notations that drop the sign add a hemisphere letter from hemisphere instead.
 * The shared DecimalFormat constants fix the digits; degrees get two digits for latitude and three
 * for longitude.
 */
package app.messenger;

import java.text.DecimalFormat;

public abstract class CoordinateFormat {
    /**
     * Signed decimal degrees with five decimals, so -1.5 becomes -1.50000.
     */
    public static final DecimalFormat decimalFormat = new DecimalFormat("#0.00000");
    public static final DecimalFormat pad4Format = new DecimalFormat("0000");
    public static final DecimalFormat pad3Format = new DecimalFormat("000");
    public static final DecimalFormat pad2Format = new DecimalFormat("00");
    /**
     * Used for decimal minutes, with three decimals.
     */
    public static final DecimalFormat secondsFormat = new DecimalFormat("00.000");

    /** which: 0 = degrees and decimal minutes, 1 = decimal degrees, 2 = degrees, minutes and seconds. */
    public static String format(int which, double coordinate, boolean isLat) {
        String hemisphere = hemisphere(coordinate, isLat);
        if (which == 1) {
            return decimalFormat.format(coordinate);
        }
        // Example: longitude 12.5 gives "012' 30.000 E".
        if (which == 0) {
            double absolute = Math.abs(coordinate);
            int degrees = (int) Math.floor(absolute);
            return (isLat ? pad2Format : pad3Format).format(degrees) + "' " + secondsFormat.format((absolute - ((double) degrees)) * 60.0d) + " " + hemisphere;
        } else if (which != 2) {
            // Any which other than 0, 1 or 2 ends here.
            return "???";
        } else {
            double absolute = Math.abs(coordinate);
            int degrees = (int) Math.floor(absolute);
            double minutes = ((double) 60) * (absolute - ((double) degrees));
            int intMinutes = (int) Math.floor(minutes);
            // Example: latitude -33.999999 gives 59 minutes and about 59.9964 seconds, which round
            // to 60, so the result becomes 34° 00' 00" S.
            double seconds = ((double) 60) * (minutes - ((double) intMinutes));
            // Seconds that round to 60 carry into the minutes, and 60 minutes into the degrees.
            if (Math.round(seconds) == 60) {
                seconds = 0;
                if (++intMinutes == 60) {
                    intMinutes = 0;
                    degrees++;
                }
            }
            // pad2Format also rounds the seconds to a whole number for display.
            return (isLat ? pad2Format : pad3Format).format(degrees) + "° " + pad2Format.format(intMinutes) + "' " + pad2Format.format(seconds) + "\" " + hemisphere;
        }
    }

    /**
     * Zero counts as N or E; a NaN coordinate fails every comparison and gives "?".
     */
    public static String hemisphere(double coordinate, boolean isLat) {
        if (!isLat && coordinate >= 0.0d) {
            return "E";
        }
        if (!isLat && coordinate < 0.0d) {
            return "W";
        }
        if (isLat && coordinate >= 0.0d) {
            return "N";
        }
        if (isLat && coordinate < 0.0d) {
            return "S";
        }
        return "?";
    }
}
