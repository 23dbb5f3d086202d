package callback;

/**
 * Receives a min and max range plus start and stop notifications.
 */
public interface RangeListener {
	void onRange(int min, int max);
	void onStart();
	void onStop();
}
