package app.font;

import java.util.Comparator;

final class ByteArrayComparator implements Comparator {
    ByteArrayComparator() {
    }

    public int compare(Object obj, Object obj2) {
        return compareBytes((byte[]) obj, (byte[]) obj2);
    }

    // Shorter arrays sort first; equal lengths compare byte by byte
    public int compareBytes(byte[] bArr, byte[] bArr2) {
        if (bArr.length != bArr2.length) {
            // The difference of two array lengths cannot overflow.
            return bArr.length - bArr2.length;
        }
        for (int i = 0; i < bArr.length; i++) {
            byte b = bArr[i];
            byte b2 = bArr2[i];
            if (b != b2) {
                // Bytes compare as signed, so 0x80 (-128) sorts before 0x01.
                return b - b2;
            }
        }
        return 0;
    }
}
