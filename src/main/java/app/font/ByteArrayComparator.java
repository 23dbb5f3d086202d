/*
 * Orders byte arrays for a Comparator, first by length and then by the first differing byte.
 */
package app.font;

import java.util.Comparator;

final class ByteArrayComparator implements Comparator {
    ByteArrayComparator() {
    }

    public int compare(Object left, Object right) {
        return compareBytes((byte[]) left, (byte[]) right);
    }

    // Shorter arrays sort first; equal lengths compare byte by byte
    public int compareBytes(byte[] left, byte[] right) {
        if (left.length != right.length) {
            return left.length - right.length;
        }
        for (int i = 0; i < left.length; i++) {
            byte leftByte = left[i];
            byte rightByte = right[i];
            if (leftByte != rightByte) {
                // Bytes compare as signed, so 0x80 (-128) sorts before 0x01, and [1,2] sorts
                // before [0,0,0] because length decides first.
                return leftByte - rightByte;
            }
        }
        return 0;
    }
}
