/*
 * First-in, first-out queue of QueuedMessage entries shared between threads. enqueueAll appends
 * batches, poll removes the head and records it in current, and removeByType drops every entry of
 * one CommandType. Every list access locks on the list itself. busy is set false when poll finds
 * the queue empty or removeByType leaves it empty, and no method here sets it true.
 */
package app.ble;

import java.util.ArrayList;

import device.r7.status.CommandType;

public class MessageQueue {
    private ArrayList queue;

    /**
     * Last message returned by poll; it keeps that value after the queue runs dry, because poll
     * assigns it only when it removes something.
     */
    public QueuedMessage current = null;

    public Boolean busy = Boolean.valueOf(false);
    
    public MessageQueue(){
        queue = new ArrayList();
    }

    public void removeByType(CommandType type){
        synchronized(this.queue){
            ArrayList expired = new ArrayList();
            for (QueuedMessage msg : (ArrayList<QueuedMessage>)this.queue) {
                if (msg.getType().equals(type)) {
                    expired.add(msg);
                }
            } 
            // Matches are collected first and removed in one removeAll, because removing inside
            // the for-each loop would throw ConcurrentModificationException.
            this.queue.removeAll(expired);
            if (this.queue.size() == 0) {
                this.busy = Boolean.valueOf(false);
            }
        }
    }

    /**
     * Returns null when the queue is empty.
     */
    public QueuedMessage poll(){
        QueuedMessage msg = null;
        synchronized(this.queue){
            if (this.queue.size() > 0) {
                msg = (QueuedMessage)this.queue.get(0);
                this.queue.remove(0);
                this.current = msg;
            }else{
                this.busy = Boolean.valueOf(false);
            }
        }
        return msg;
    }

    public void enqueueAll(ArrayList tasks){
        // A null batch is ignored; an empty one adds nothing.
        if (tasks == null) {
            return;
        }
        synchronized(this.queue){ 
            this.queue.addAll(tasks);
        }
    }

    public int size(){
        synchronized(this.queue){
            return this.queue.size();
        }
    }
}
