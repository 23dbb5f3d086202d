package messaging;

class RejectNotifier implements Runnable {
    final ResponseHandler outer;

    RejectNotifier(ResponseHandler responseHandler) {
        outer = responseHandler;
    }

    public void run() {
        ((RegisterCallback) outer.client.listenerRef.get()).onRejected();
    }
}
