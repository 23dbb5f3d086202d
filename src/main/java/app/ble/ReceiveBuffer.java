/*
 * Reassembles messages with a two-byte length prefix from chunks that arrive in pieces. append
 * adds bytes and discards the partial data if more than ten seconds have passed since the last
 * activity; extractMessage returns one whole message once enough bytes are present and keeps any
 * surplus. Every method locks on the instance, so appends and extractions from different threads
 * never interleave.
 */
package app.ble;

import java.util.Arrays;
import java.util.Date;

import com.google.common.primitives.Bytes;

public class ReceiveBuffer {
    private byte[] buffer;
    private Date expiresAt;

    /**
     * reset also sets expiresAt, which append needs to be non-null before its first comparison.
     */
    public ReceiveBuffer() {
        reset(false);
    }

    public void append(byte[] bytes) {
        synchronized (this) {
            // The expiry is checked before it is refreshed, so a gap of more than ten seconds
            // since the last append or reset discards the partial message.
            if (new Date().after(this.expiresAt)) {
                reset(false);
            }
            refreshExpiry();
            if (this.buffer != null) {
                byte[] tmp = this.buffer;
                this.buffer = Bytes.concat(tmp, bytes);
            } else {
                // The first chunk is kept by reference; a later append or extraction replaces it
                // with a new array.
                this.buffer = bytes;
            }
        }
    }

    public byte[] extractMessage() {
        synchronized (this) {
            // first two bytes carry the big-endian message length
            if (this.buffer != null && this.buffer.length > 2) {
                // Example: header bytes 0x00 0x05 give length 5, so 7 bytes are needed; a 9-byte
                // buffer yields a 7-byte packet and keeps 2. A buffer of exactly 2 bytes is not
                // examined even when its length is 0.
                int length = ((this.buffer[0] & 0xFF) << 8) + (this.buffer[1] & 0xFF);
                if (this.buffer.length >= length + 2) {
                    // The message, header included, is returned; bytes past it start the next one
                    // and stay.
                    byte[] packet = Arrays.copyOf(this.buffer, length + 2);
                    byte[] rest = Arrays.copyOfRange(this.buffer, length + 2, this.buffer.length);
                    // Clears the buffer and restarts the timer before the leftover bytes are put
                    // back as the start of the next message.
                    reset(true);
                    if (rest.length > 0) {
                        this.buffer = rest;
                    }
                    return packet;
                }
            }
            return null; 
        }
    }

     /**
      * Drops the buffered bytes and restarts the ten-second window; the constructor and append
      * pass false, and extractMessage passes true.
      */
     public void reset(boolean empty) {
        synchronized (this) {
            refreshExpiry();
            if (!empty && this.buffer != null) {
                int n = this.buffer.length;
            }
            this.buffer = null;
        }
    }

    public void refreshExpiry() {
        synchronized (this) {
            Date now = new Date();
            // 10000 ms, so a partial message survives only while chunks keep arriving within ten
            // seconds of one another.
            this.expiresAt = new Date(now.getTime() + 10000);
        }
    }
}
