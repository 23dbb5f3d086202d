package messaging;

class SuccessNotifier implements Runnable {
    final ResponseHandler outer;

    SuccessNotifier(ResponseHandler responseHandler) {
        outer = responseHandler;
    }

    public void run() {
        ((RegisterCallback) outer.client.listenerRef.get()).onSuccess();
    }
}
