package app.font;

import android.os.Handler;

import app.util.ResultCallback;

final class ResultCallbackHandler implements ResultListener {
    final ResultCallback callback;
    final Handler handler;

    ResultCallbackHandler(ResultCallback resultCallback, Handler handler) {
        this.callback = resultCallback;
        this.handler = handler;
    }

    /**
     * The result must be a FontLoadResult or null.
     */
    public void onResult(Object result) {
        deliver((FontLoadResult) result);
    }

    // A missing result is reported with status 1
    public void deliver(FontLoadResult fontLoadResult) {
        if (fontLoadResult == null) {
            this.callback.onError(1, this.handler);
        } else if (fontLoadResult.statusCode == 0) {
            this.callback.onSuccess(fontLoadResult.typeface, this.handler);
        } else {
            this.callback.onError(fontLoadResult.statusCode, this.handler);
        }
    }
}
