/*
 * Runs a Callable on a worker and posts its result, wrapped in a ReplyRunnable, to the given
 * Handler, so the reply callback runs on that handler's thread.
 */
package app.font;

import android.os.Handler;

import androidx.core.provider.SelfDestructiveThread.ReplyCallback;

import java.util.concurrent.Callable;

class CallableTask implements Runnable
{
    final WorkerThread owner;
    final Callable callable;
    final Handler handler;
    final ReplyCallback callback;

    CallableTask(WorkerThread workerThread, Callable callable, Handler handler, ReplyCallback callback) {
        this.owner = workerThread;
        this.callable = callable;
        this.handler = handler;
        this.callback = callback;
    }

    public void run() {
        Object reply = null;
        try {
            reply = this.callable.call();
        } catch (Exception e) {
            // a failed call is reported as a null result
        }
        // The post happens even after an exception, so the callback always gets a reply, possibly
        // null.
        this.handler.post(new ReplyRunnable(this, reply));
    }
}
