package messaging;

class NetworkErrorNotifier implements Runnable {
    final NetworkErrorHandler outer;

    NetworkErrorNotifier(NetworkErrorHandler errorHandler) {
        outer = errorHandler;
    }

    public void run() {
        ((RegisterCallback) outer.client.listenerRef.get()).onError();
    }
}
