package app.ble;

/**
 * Implements a method that calculates a CRC-16 checksum of data.
 */
public abstract class Crc16 {
	
    /**
     * Implements a bitwise CRC-16 calculation of data of the specified length.
     * 
     * @param  buffer   a byte array containing data for which the CRC-16 checksum is to be calculated
     * @param  length   the number of bytes in buffer to include in the calculation
     * 
     * @return a CRC-16 integer checksum value
     */
	public static short compute(final byte[] buffer,
				    			final int length) {
		short crc;
		int tableidx;
		int j;
 

		crc = (short)0; 
		j = 0;
		// Length must not exceed buffer.length; zero or negative length returns 0.
		for (int length_work = length; length_work > 0; length_work--) {
			tableidx = ((crc >> 8) ^ buffer[j++]) & 0xFF;

			tableidx = tableidx ^ (tableidx >> 4);      
			crc <<= 8;
			// Shifts of 12, 5 and 0 apply polynomial x^16+x^12+x^5+1 one byte at a time.
			crc ^= tableidx << 12;
			crc ^= tableidx << 5;
			crc ^= tableidx ;
		}

		return (short) (crc & 0xFFFF);
	}
}
