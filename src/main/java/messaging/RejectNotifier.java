/*
 * Runs on the main thread and tells the listener that the server answered with a status other than
 * 2000.
 */
package messaging;

class RejectNotifier implements Runnable {
    final ResponseHandler outer;

    RejectNotifier(ResponseHandler responseHandler) {
        outer = responseHandler;
    }

    public void run() {
        RegisterCallback callback = (RegisterCallback) outer.client.listenerRef.get();
        if (callback != null) {
            callback.onRejected();
        }
    }
}
