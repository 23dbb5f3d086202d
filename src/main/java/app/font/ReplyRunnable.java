package app.font;

// Hands the task's result to its listener on the reply handler's thread
class ReplyRunnable implements Runnable
{
    final CallableTask owner;
    final Object result;

    ReplyRunnable(CallableTask owner, Object result) {
        this.owner = owner;
        this.result = result;
    }

    public void run() {
        // The result is null when the callable threw.
        this.owner.callback.onReply(this.result);
    }
}
