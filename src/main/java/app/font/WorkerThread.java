/*
 * A named HandlerThread whose execute runs a task directly on the calling thread.
 */
package app.font;

import android.os.HandlerThread;

/**
 * The worker thread that CallbackMessageHandler drives: it runs the posted tasks and quits when
 * told to.
 */
class WorkerThread extends HandlerThread
{
    WorkerThread(String name) {
        super(name);
    }

    void execute(Runnable runnable) {
        runnable.run();
    }
}
