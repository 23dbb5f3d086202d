/*
 * Turns a command's packet list into QueuedMessage entries and flags some of them with
 * setSent(true). It then appends them to the connection's command queue and pumps that queue.
 */
package app.ble;

import app.command.Command;

import java.util.ArrayList;

class SplitPayloadTask implements Runnable {
    final DeviceConnection owner;
    final Command source;

    SplitPayloadTask(DeviceConnection source, Command command) {
        owner = source;
        this.source = command;
    }

    @Override
    public void run() {
        ArrayList<QueuedMessage> pendingMessages = new ArrayList<QueuedMessage>();
        int max = source.getPackets().size();
        for(int index = 0; index < max; index++) {
            byte[] packet = (byte[]) source.getPackets().get(index);
            if(packet != null) {
                // Sequence numbers are 1-based and count null entries too, so packets [a, null, b]
                // give a as 1 of 3 and b as 3 of 3.
                QueuedMessage message = new QueuedMessage(packet,source.getMessageId(),index+1,source.getPackets().size(),source.getCommandType());
                pendingMessages.add(message);
            } else {
                // A null entry flags the message built just before it with setSent(true).
                pendingMessages.get(pendingMessages.size() - 1).setSent(true);
            }
        }
        // The last built message is always flagged as well.
        pendingMessages.get(pendingMessages.size()-1).setSent(true);
        // Without a command queue, the built messages are discarded.
        if(owner.commandQueue!= null) {
            owner.commandQueue.size();
            owner.commandQueue.enqueueAll(pendingMessages);
            owner.pumpCommandQueue();
        }
    }
}
