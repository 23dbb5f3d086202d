/*
 * Holds the framing shared by all device commands. Each subclass fills data or packets with its
 * frame, using these helpers for the type byte, the sub-command byte, the five device ID bytes and
 * 12-byte strings. splitIntoPackets cuts data into the 20-byte packets that getPackets returns.
 */
package app.command;

import java.util.ArrayList;
import java.util.Arrays;

import device.r7.status.CommandType;
import com.google.common.primitives.Bytes;

/**
 * Base class to generate message packets for a command.
 * Len(short), CMD(char), ID(5 bytes), Sub-command(char), [Data]
 */
public abstract class Command {
    protected byte[] payload;
    protected long deviceId;
    protected ArrayList packets;
    protected short sequence;
    protected CommandType commandType;
    protected short messageId;
    protected byte[] data;

    public Command(CommandType type, long id, short seq) {
        this.commandType = type;
        this.deviceId = id;
        this.sequence = seq;
        this.messageId = 0;
        this.packets = new ArrayList();
        this.data = new byte[1];
    }

    /**
     * Only the low 8 bits of sequence are sent, so 255 becomes 0xFF and 300 becomes 44.
     */
    protected byte getSubCommand() {
        return (byte) this.sequence;
    }

    public CommandType getCommandType() {
        return this.commandType;
    }

    protected byte getTypeCode() {
        return (byte) this.commandType.ordinal();
    }

    /**
     * Encodes the low 40 bits of deviceId big-endian and drops the higher bits; for example,
     * 0x0102030405 yields 01 02 03 04 05.
     */
    protected byte[] getDeviceIdBytes() {
        long id = this.deviceId;
        return new byte[]{(byte) ((int) ((id >> 32) & 255)), (byte) ((int) ((id >> 24) & 255)), (byte) ((int) ((id >> 16) & 255)), (byte) ((int) ((id >> 8) & 255)), (byte) ((int) (id & 255))};
    }

    /**
     * Strings shorter than 12 bytes are zero-padded to 12; longer ones come back at their own
     * length.
     */
    protected byte[] encodeString(String str) {
        return Bytes.ensureCapacity(str.getBytes(), 12, 0);
    }

    public ArrayList getPackets() {
        return this.packets;
    }

    public short getMessageId() {
        return this.messageId;
    }

    /**
     * Every packet is exactly 20 bytes. A 24-byte data array gives ceil(1.2) = 2 packets: bytes
     * 0–19, then bytes 20–23 followed by 16 zeros.
     */
    protected ArrayList splitIntoPackets() {
        ArrayList arr = new ArrayList();
        int totalSize = (int) Math.ceil(this.data.length / 20.0f);
        int i = 0;
        while (i < totalSize) {
            float start = i * 20.0f;
            int offset = (int) start;
            int size = (int) Math.min(20.0f, this.data.length - start);
            arr.add(Bytes.ensureCapacity(Arrays.copyOfRange(this.data, offset, offset + size), 20, 0));
            i++;
        }
        return arr;
    }
}
