package app.font;

import android.os.Handler;

import androidx.core.content.res.ResourcesCompat.FontCallback;
import androidx.core.provider.SelfDestructiveThread.ReplyCallback;

final class ResultCallbackHandler implements ReplyCallback {
    final FontCallback callback;
    final Handler handler;

    ResultCallbackHandler(FontCallback resultCallback, Handler handler) {
        this.callback = resultCallback;
        this.handler = handler;
    }

    /**
     * The result must be a FontLoadResult or null.
     */
    public void onReply(Object result) {
        deliver((FontLoadResult) result);
    }

    // A missing result is reported with status 1
    public void deliver(FontLoadResult fontLoadResult) {
        if (fontLoadResult == null) {
            this.callback.callbackFailAsync(1, this.handler);
        } else if (fontLoadResult.statusCode == 0) {
            this.callback.callbackSuccessAsync(fontLoadResult.typeface, this.handler);
        } else {
            this.callback.callbackFailAsync(fontLoadResult.statusCode, this.handler);
        }
    }
}
