package callback;

import java.util.ArrayList;

import device.r7.status.LogFileError;

/**
 * Receives record lists, list updates, single record results and raw log blobs at an offset.
 */
public interface RecordListener {
	void onList(ArrayList records);
	void onRecord(LogFileError error);
	void onListUpdate(ArrayList records);
	void onBlob(String name, Integer offset, byte[] blob);
}
