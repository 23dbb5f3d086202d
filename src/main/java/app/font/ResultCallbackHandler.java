/*
 * Adapts a worker's reply into a FontCallback, posting success or failure through the given
 * Handler.
 */
package app.font;

import android.os.Handler;

import androidx.core.content.res.ResourcesCompat.FontCallback;
import androidx.core.provider.FontsContractCompat.FontRequestCallback;
import androidx.core.provider.SelfDestructiveThread.ReplyCallback;

final class ResultCallbackHandler implements ReplyCallback {
    final FontCallback callback;
    final Handler handler;

    ResultCallbackHandler(FontCallback callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    /**
     * The reply must be a FontLoadResult or null, since it is cast before deliver runs.
     */
    public void onReply(Object result) {
        deliver((FontLoadResult) result);
    }

    // A missing result is reported with status 1
    public void deliver(FontLoadResult fontLoadResult) {
        if (fontLoadResult == null) {
            this.callback.callbackFailAsync(FontRequestCallback.FAIL_REASON_FONT_NOT_FOUND, this.handler);
        } else if (fontLoadResult.statusCode == FontRequestCallback.RESULT_OK) {
            // RESULT_OK hands over the loaded typeface.
            this.callback.callbackSuccessAsync(fontLoadResult.typeface, this.handler);
        } else {
            // Any other status is passed to the callback unchanged.
            this.callback.callbackFailAsync(fontLoadResult.statusCode, this.handler);
        }
    }
}
