package app.ble;

import com.google.common.base.Joiner;
import com.google.common.base.Splitter;
import java.util.Locale;

/** This class contains miscellaneous methods useful when working with bytes in hexadecimal. */
public abstract class HexUtil {

    /** Needed when converting array of bytes to string. */
    final static protected char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Converts an array of bytes to a lower-case string of two-digit hex values separated by spaces,
     * for example "00 00 00 12 c5". If the input array is 'null' the method returns the string "NO BYTES".
     *
     * @param  bytes   array of bytes from which the returned string is built
     *
     * @return the hex representation of the bytes in the input array
     */
    public static String toHex(byte[] bytes) {
        if (bytes != null) {
            // Two hex digits per byte; an empty array yields an empty string.
            char[] hex_chars = new char[bytes.length * 2];

            for (int j = 0; j < bytes.length; j++) {
                // Masking turns the signed byte into 0..255 so both table indexes are valid; byte
                // -59 becomes 197, giving 'C' and '5', later lowered to "c5".
                int v = bytes[j] & 0xFF;
                hex_chars[j * 2] = HEX_DIGITS[v >>> 4];
                hex_chars[j * 2 + 1] = HEX_DIGITS[v & 0x0F];
            }
            // split into pairs of digits and join them with spaces
            return Joiner.on(" ").join(Splitter.fixedLength(2).split(new String(hex_chars))).toLowerCase(Locale.UK);
        } else {
            return "NO BYTES";
        }
    }

    /**
     * Masks the value to its low 16 bits and converts it back to a short.
     *
     * @param  number   the number to be converted
     *
     * @return the masked value as a short, which equals the input
     */
    public static short toUnsignedShort(final short number) {

        return (short) (number & 0xffff);
    }
}
