/*
 * Checks that PinCommand produces exactly one 20-byte packet and that every byte of it is right,
 * including the checksum. The expected checksum is worked out independently by a bit-by-bit
 * CRC-16/XMODEM over the packet's first 13 bytes, so the test does not rely on the app's own CRC
 * code.
 */
package app.command;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommandFrameTest {
    /** CRC-16/XMODEM, bit by bit: polynomial 0x1021, initial value 0. */
    private static int xmodem(byte[] data, int length) {
        int crc = 0;
        for (int i = 0; i < length; i++) {
            // Each input byte is XORed into the high byte of the 16-bit register before its eight
            // shifts.
            crc ^= (data[i] & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                // When the top bit is set, the shift is followed by XOR with the polynomial;
                // otherwise the register is only shifted.
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        // The int keeps growing past 16 bits as it shifts left, so only the low 16 bits are the
        // CRC.
        return crc & 0xFFFF;
    }

    @Test
    public void pinCommandIsOneFramedPacketPaddedTo20Bytes() {
        // In the expected bytes, the long 0x0102030405 appears as the five bytes 1 to 5, the short
        // 3 as the single byte 3, 1234 as 0x04 0xD2 and 4321 as 0x10 0xE1, all big-endian.
        ArrayList packets = new PinCommand(0x0102030405L, (short) 3, (short) 1234, (short) 4321).getPackets();

        assertEquals(1, packets.size());
        byte[] packet = (byte[]) packets.get(0);
        // Thirteen bytes are covered, which is also the value of the length field: 2 length bytes,
        // the type 7, 5 id bytes, the byte 3 and two 2-byte values. The CRC follows high byte
        // first, and zeros fill the packet to 20 bytes.
        int crc = xmodem(packet, 13);
        assertArrayEquals(new byte[]{0, 13, 7, 1, 2, 3, 4, 5, 3, 0x04, (byte) 0xD2, 0x10, (byte) 0xE1,
                (byte) (crc >> 8), (byte) crc, 0, 0, 0, 0, 0}, packet);
    }
}
