/*
 * Runs on the main thread and reports a response whose status field could not be read as an
 * onError callback.
 */
package messaging;

class ParseErrorNotifier implements Runnable {
    final ResponseHandler outer;

    ParseErrorNotifier(ResponseHandler responseHandler) {
        outer = responseHandler;
    }

    public void run() {
        // Looks up the listener again when it runs, skipping the call if it has been collected in
        // the meantime.
        RegisterCallback callback = (RegisterCallback) outer.client.listenerRef.get();
        if (callback != null) {
            callback.onError();
        }
    }
}
