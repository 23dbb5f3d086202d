package callback;

/**
 * Receives a progress range plus error and completion notifications.
 */
public interface RangeListener {
	void onRange(int min, int max);
	void onError();
	void onComplete();
}
