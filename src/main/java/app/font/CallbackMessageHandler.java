/*
 * Routes messages from a WorkerThread's Handler to that worker, either quitting it or running a
 * posted Runnable.
 */
package app.font;

import android.os.Handler;
import android.os.Message;

class CallbackMessageHandler implements Handler.Callback
{
    final WorkerThread target;

    CallbackMessageHandler(WorkerThread workerThread) {
        this.target = workerThread;
    }

    // Message 0 stops the worker, message 1 runs the attached Runnable
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                this.target.quit();
                return true;
            case 1:
                this.target.execute((Runnable) message.obj);
                return true;
            default:
                // Unknown codes are still reported as handled, so they are dropped.
                return true;
        }
    }
}
