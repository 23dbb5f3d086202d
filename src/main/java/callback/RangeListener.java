package callback;

/**
 * Receives a progress range plus error and completion notifications.
 */
public interface RangeListener {
	void onRange(int progress, int total);
	void onError();
	void onComplete();
}
