/*
 * Turns a byte array into a series of file-segment frames, each holding up to 256 data bytes with
 * the file name and the segment's offset, and flattens them into 20-byte packets. A null entry
 * follows the packets of each data segment as a separator. A final zero-length frame whose offset
 * equals the data length ends the list, with no null after it.
 */
package app.command;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

import app.ble.Crc16;
import device.r7.status.CommandType;
import com.google.common.primitives.Bytes;

/**
 * Generate message packets for send file command.
 * Len(2), CMD(1), ID(5), Sub-command(1), Name(12), b0, Offset(4), Data(0-256), CRC16(2); total: 28-284 bytes
 */
public class SendFileCommand extends Command {
    private String fileName;

    public SendFileCommand(long id, short sequence, byte[] binData, String name) {
        super(CommandType.R7CommandTypeSendFileSegment, id, sequence);
        this.payload = binData;
        this.fileName = name;
        this.packets = buildSegments();
    }

    private ArrayList buildSegments() {
        ArrayList pkts = new ArrayList();
        // For example, 600 bytes give ceil(2.34) = 3 segments of 256, 256 and 88 bytes at offsets
        // 0, 256 and 512. They are framed as 284, 284 and 116 bytes, which is 15, 15 and 6
        // packets. Empty data gives only the closing frame.
        int segmentCount = (int) Math.ceil(this.payload.length / 256.0f);
        int i = 0;
        while (i < segmentCount) {
            int remaining = Math.min(this.payload.length - (i * 256), 256);
            pkts.addAll(splitIntoPackets(buildSegmentPacket(i * 256, remaining)));
            // null separates segments
            pkts.add(null);
            i++;
        }
        pkts.addAll(splitIntoPackets(buildSegmentPacket(this.payload.length, 0)));

        return pkts;
    }

    private byte[] buildSegmentPacket(int offset, int len) {
        short segLen = (short) (26 + len);
        byte[] name = Bytes.ensureCapacity(this.fileName.getBytes(), 12, 0);

        // Body is 2 + 1 + 5 + 1 + 12 + 1 + 4 + data length + 2 = 28 + data length
        ByteBuffer msg = ByteBuffer.allocate(28 + len);

        // Header
        msg.putShort(segLen);
        msg.put(getTypeCode());
        msg.put(getDeviceIdBytes());
        msg.put(getSubCommand());

        // Body
        msg.put(name);
        msg.put((byte) 0);
        // The offset is written as a big-endian int; in the closing frame it holds the total data
        // length.
        msg.putInt(offset);
        msg.put(this.payload, offset, len);

        // Trailer
        msg.putShort(Crc16.compute(msg.array(), segLen));

        return msg.array();
    }

    private ArrayList splitIntoPackets(byte[] segment) {
        ArrayList arr = new ArrayList();
        int totalSize = (int) Math.ceil(segment.length / 20.0f);
        int i = 0;
        while (i < totalSize) {
            float start = i * 20.0f;
            int offset = (int) start;
            int size = (int) Math.min(20.0f, segment.length - start);
            arr.add(Bytes.ensureCapacity(Arrays.copyOfRange(segment, offset, offset + size), 20, 0));
            i++;
        }
        return arr;
    }
}
