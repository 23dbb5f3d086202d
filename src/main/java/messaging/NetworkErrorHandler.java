package messaging;

import B.F_2;
import B.y_2;

import java.lang.ref.Reference;

class NetworkErrorHandler
        implements y_2 {
    final RegistrationClient client;

    NetworkErrorHandler(RegistrationClient registrationClient) {
        client = registrationClient;
    }

    public void a(F_2 error) {
        Reference reference = client.listenerRef;
        if (reference == null || reference.get() == null) {
            return;
        }
        client.handler.post(new NetworkErrorNotifier(this));
    }
}
