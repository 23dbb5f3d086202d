package app.font;

import java.util.ArrayList;

import androidx.collection.SimpleArrayMap;
import androidx.core.provider.SelfDestructiveThread.ReplyCallback;

final class PendingCallbacks implements ReplyCallback {
    final String key;

    PendingCallbacks(String str) {
        this.key = str;
    }

    public void onReply(Object result) {
        deliverToPending((FontLoadResult) result);
    }

    public void deliverToPending(FontLoadResult fontLoadResult) {
        ArrayList arrayList;
        synchronized (FontLoader.pendingLock) {
            SimpleArrayMap pendingMap = FontLoader.pendingRequests;
            arrayList = (ArrayList) pendingMap.get(this.key);
            // No entry means another delivery already took the list, so nobody is notified twice.
            if (arrayList == null) {
                return;
            }
            // Removing the entry under the lock means each waiting listener gets the result at
            // most once.
            pendingMap.remove(this.key);
        }
        // Listeners are notified outside the lock
        for (int i = 0; i < arrayList.size(); i++) {
            ((ReplyCallback) arrayList.get(i)).onReply(fontLoadResult);
        }
    }
}
