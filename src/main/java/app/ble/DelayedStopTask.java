/*
 * Posted five seconds after MessageTransmittedTask clears the pending sequence; when run, it
 * requests a mailbox check.
 */
package app.ble;

class DelayedStopTask implements Runnable {
    final MessageTransmittedTask owner;

    DelayedStopTask(MessageTransmittedTask source) {
        owner = source;
    }


    @Override
    public void run() {
        owner.owner.requestMailboxCheck();
    }
}
