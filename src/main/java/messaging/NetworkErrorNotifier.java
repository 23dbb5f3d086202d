/*
 * Runs on the main thread and tells the registration listener that the request failed at network
 * level.
 */
package messaging;

class NetworkErrorNotifier implements Runnable {
    final NetworkErrorHandler outer;

    NetworkErrorNotifier(NetworkErrorHandler errorHandler) {
        outer = errorHandler;
    }

    public void run() {
        // The weak reference is read again at run time because the listener may be collected after
        // the error was posted.
        RegisterCallback callback = (RegisterCallback) outer.client.listenerRef.get();
        if (callback != null) {
            callback.onError();
        }
    }
}
