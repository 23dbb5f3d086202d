/*
 * Delivers one finished font load to every listener queued under a request key in
 * FontLoader.pendingRequests, guarded by FontLoader.pendingLock.
 */
package app.font;

import java.util.ArrayList;

import androidx.collection.SimpleArrayMap;
import androidx.core.provider.SelfDestructiveThread.ReplyCallback;

final class PendingCallbacks implements ReplyCallback {
    final String key;

    PendingCallbacks(String key) {
        this.key = key;
    }

    public void onReply(Object result) {
        deliverToPending((FontLoadResult) result);
    }

    public void deliverToPending(FontLoadResult fontLoadResult) {
        ArrayList listeners;
        synchronized (FontLoader.pendingLock) {
            SimpleArrayMap pendingMap = FontLoader.pendingRequests;
            listeners = (ArrayList) pendingMap.get(this.key);
            // No list under this key means none is queued, for example after an earlier delivery
            // removed it.
            if (listeners == null) {
                return;
            }
            // Removing the key while holding the lock lets only one reply claim the list.
            pendingMap.remove(this.key);
        }
        // Listeners are notified outside the lock
        for (int i = 0; i < listeners.size(); i++) {
            ((ReplyCallback) listeners.get(i)).onReply(fontLoadResult);
        }
    }
}
