/*
 * Holds an ordered list of fields, each a name and a bit width, and converts between values for
 * those fields and a byte array in which they sit back to back. addField must run before
 * setInputValue, encode, pack or decode, because the parallel lists names and bitWidths give both
 * the order and the width of every field. encode reads the values stored by setInputValue and
 * hands them to pack. decode and decodeAll fill decodedValues, which getInt, getLong and toString
 * then read. Nothing here clears that map, so values stay in it across later decodes.
 */
package app.messenger;

import com.google.common.base.Preconditions;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;

/** Packs and unpacks named fields of fixed bit width, most significant bit first. */
public class BitFieldPacker {
    /**
     * names and bitWidths run in parallel: entry i of each describes the i-th field of the packed
     * layout.
     */
    ArrayList names = new ArrayList();
    ArrayList bitWidths = new ArrayList();
    HashMap widthsByName = new HashMap();
    /**
     * Maps a field name to its last decoded value; a field is absent until some decode has stored
     * it.
     */
    HashMap decodedValues = new HashMap();
    /**
     * Values waiting for encode; a field with no entry encodes as 0.
     */
    HashMap inputValues = new HashMap();

    private BitFieldPacker() {}

    public static BitFieldPacker create() {
        return new BitFieldPacker();
    }

    /**
     * Appends the field after all earlier ones, so call order fixes the bit layout; returns this
     * for chaining.
     */
    public BitFieldPacker addField(String name, int nBits) {
        this.names.add(name);
        this.bitWidths.add(Integer.valueOf(nBits));
        this.widthsByName.put(name, Integer.valueOf(nBits));
        return this;
    }

    /**
     * Narrows the decoded long to its low 32 bits.
     */
    public Integer getInt(String name) {
        Long value = getLong(name);
        return value == null ? null : Integer.valueOf(value.intValue());
    }

    /**
     * Throws IllegalArgumentException unless a decode has stored a value under this name.
     */
    public Long getLong(String name) {
        Preconditions.checkArgument(this.decodedValues.containsKey(name));
        return (Long) this.decodedValues.get(name);
    }

    public byte[] encode() {
        int[] orderedValues = new int[this.names.size()];
        int index = 0;
        for (String name : (ArrayList<String>) this.names) {
            orderedValues[index] = this.inputValues.containsKey(name) ? ((Integer) this.inputValues.get(name)).intValue() : 0;
            index++;
        }
        return pack(orderedValues);
    }

    /**
     * The buffer is sized from all declared widths, rounded up to whole bytes, so widths 3 and 5
     * give one byte. values are matched to fields by position: fewer values leave the trailing
     * fields zero, and more values than fields make bitWidths.get throw.
     */
    public byte[] pack(int... values) {
        int sumBits = 0;
        for (Integer bitWidth : (ArrayList<Integer>) this.bitWidths) {
            sumBits += bitWidth.intValue();
        }
        byte[] buf = new byte[((int) Math.ceil(((double) sumBits) / 8.0d))];
        int startBit = 0;
        int index = 0;
        for (int value : values) {
            int width = ((Integer) this.bitWidths.get(index)).intValue();
            int byteIndex = startBit / 8;
            int offset = startBit % 8;
            int bitsLeft = width;
            // A field is written in chunks, one per byte it touches; after the first chunk,
            // writing continues at the top of the next byte.
            while (bitsLeft > 0) {
                // write as many of the remaining bits as fit into the current byte
                int bits = Math.min(bitsLeft, 8 - offset);
                bitsLeft -= bits;
                // Takes the next bits of the value, high bits first, masks them to the chunk size,
                // shifts them left to sit just after the bits already used in this byte, then ORs
                // them in. Example with widths 3 and 5 and values 5 and 17: the first write puts 5
                // at the top, giving 0xA0; the second has offset 3 and shift 0, giving 0xA0 | 0x11
                // = 0xB1.
                buf[byteIndex] = (byte) (int) ((((long) ((int) (Math.pow(2.0d, (double) bits) - 1.0d))) & (value >> bitsLeft)) << ((8 - bits) - offset) | buf[byteIndex]);
                byteIndex++;
                offset = 0;
            }
            startBit += width;
            index++;
        }
        return buf;
    }

    /**
     * Throws IllegalArgumentException for a name never passed to addField.
     */
    public void setInputValue(String field, int value) {
        Preconditions.checkArgument(this.names.contains(field));
        this.inputValues.put(field, Integer.valueOf(value));
    }

    public BitFieldPacker decode(byte[] bytes) {
        return decodeAll(bytes, false);
    }

    public BitFieldPacker decodeAll(byte[] bytes, boolean includeZeros) {
        try {
            // The input is copied into a buffer 8 zero bytes longer, so the 8-byte slice below can
            // still be taken for fields in the last bytes.
            byte[] buf = new byte[(bytes.length + 8)];
            Arrays.fill(buf, (byte) 0);
            System.arraycopy(bytes, 0, buf, 0, bytes.length);
            int startBit = 0;
            int index = 0;
            while (index < this.names.size()) {
                String field = (String) this.names.get(index);
                int width = ((Integer) this.bitWidths.get(index)).intValue();
                int byteIndex = startBit / 8;
                int offset = startBit % 8;
                byte[] slice = new byte[8];
                System.arraycopy(buf, byteIndex, slice, 0, 8);
                // Reads 64 bits starting at the field's first byte and shifts right until the
                // field's last bit becomes bit 0; getLong reads big-endian, matching the order
                // pack writes in.
                long val = ByteBuffer.wrap(slice).getLong() >> (64 - offset) - width;
                long maxVal = ((long) Math.pow(2.0d, (double) width)) - 1;
                // The shift is arithmetic, so a slice whose top bit is set comes out
                // sign-extended; the mask keeps only the field's bits. Example with byte 0xB1 and
                // widths 3 and 5: the first field shifts by 61 to -3 and masks to 5, and the
                // second shifts by 56 and masks with 31 to 17.
                val &= maxVal;
                // a field with all bits set counts as unset unless includeZeros is true
                if (includeZeros || val != maxVal) {
                    this.decodedValues.put(field, Long.valueOf(val));
                }
                startBit += width;
                index++;
            }
        } catch (ArrayIndexOutOfBoundsException e) {
        }
        return this;
    }

    @Override
    public String toString() {
        StringBuilder sBuilder = new StringBuilder();
        // Lists the decoded fields one per line in HashMap order, which need not match the order
        // the fields were added in.
        for (String key : (Set<String>) this.decodedValues.keySet()) {
            sBuilder.append(key);
            sBuilder.append(": ");
            sBuilder.append(this.decodedValues.get(key));
            sBuilder.append("\n");
        }
        return sBuilder.toString();
    }
}
