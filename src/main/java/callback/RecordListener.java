package callback;

import java.util.ArrayList;

import device.r7.status.LogFileError;

/**
 * Receives record lists, list updates, single record results and raw blobs with a CRC.
 */
public interface RecordListener {
	void onList(ArrayList records);
	void onRecord(LogFileError file);
	void onListUpdate(ArrayList records);
	void onBlob(String transfer, Integer crc, byte[] blob);
}
