/*
 * Runs on the main thread and tells the listener that registration was accepted.
 */
package messaging;

class SuccessNotifier implements Runnable {
    final ResponseHandler outer;

    SuccessNotifier(ResponseHandler responseHandler) {
        outer = responseHandler;
    }

    public void run() {
        RegisterCallback callback = (RegisterCallback) outer.client.listenerRef.get();
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
