/*
 * Callbacks for a readiness signal and for data delivered as a raw Map.
 */
package callback;

import java.util.Map;

public interface MapListener {
	void onReady();
	void onData(Map map);
}
