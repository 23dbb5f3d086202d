/*
 * Serializes requests on one BluetoothGatt, because Android accepts one outstanding GATT request
 * at a time. Callers enqueue reads, writes and notification or indication changes, and the first
 * one starts at once when nothing is in flight. Each executeNext call starts the oldest queued
 * operation and marks the queue busy. The GATT callback code must call executeNext again when that
 * operation completes, as CharacteristicReadTask does. When executeNext finds the queue empty, it
 * clears busy.
 */
package app.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import java.util.LinkedList;
import java.util.UUID;

/**
 * Queue of characteristic based read/write operations of the gatt callback events
 */
public class GattQueue {
    /**
     * The connection on which every queued operation is issued; it is set once at construction.
     */
    private BluetoothGatt gatt;
    /**
     * True from the moment executeNext starts an operation until it finds the queue empty. While
     * it is true, new enqueues wait instead of starting.
     */
    private Boolean busy;
    /**
     * FIFO of GattOperation entries; poll removes the oldest one first.
     */
    private LinkedList operations;
    /**
     * Byte arrays for WRITE operations, in the same order as those operations. executeNext pairs
     * each polled WRITE with the next polled value, so both lists must be appended together, as
     * write does.
     */
    private LinkedList writeValues;

    public GattQueue(BluetoothGatt gatt) {
        this.gatt = gatt;
        this.busy = false;
        this.operations = new LinkedList();
        this.writeValues = new LinkedList();
    }

    /**
     * Processes the next operation only if the queue is not busy
     */
    private void tryExecute() {
        // Starting only when idle keeps a second request from being issued while one is
        // outstanding; the completion callback advances the queue instead.
        if(!busy) {
            executeNext();
        }
    }

    /**
     * Set Indication on characteristic
     */
    public void setIndication(BluetoothGattCharacteristic characteristic, Boolean enabled) {
        if(enabled) {
            operations.add(new GattOperation(GattOperationType.INDICATE_ON, characteristic));
        } else {
            operations.add(new GattOperation(GattOperationType.INDICATE_OFF, characteristic));
        }
        tryExecute();
    }

    /**
     * Set Notify on characteristic
     */
    public void setNotification(BluetoothGattCharacteristic characteristic, Boolean enabled) {
        if(enabled) {
            operations.add(new GattOperation(GattOperationType.NOTIFY_ON, characteristic));
        } else {
            operations.add(new GattOperation(GattOperationType.NOTIFY_OFF, characteristic));
        }
        tryExecute();
    }

    /**
     * Get characteristic with supported property
     */
    public void read(BluetoothGattCharacteristic characteristic) {
        // A characteristic without the read property is dropped here. The built message is
        // discarded, nothing is queued, and the caller gets no signal.
        if((characteristic.getProperties()&BluetoothGattCharacteristic.PROPERTY_READ) == 0) {
            new StringBuilder().append(characteristic.getUuid()).append(" is not readable in read() ");
            return;
        }
        operations.add(new GattOperation(GattOperationType.READ, characteristic));
        tryExecute();
    }

    public synchronized void executeNext() {
        // An empty queue ends the chain: busy is cleared, so the next enqueue starts at once
        // through tryExecute.
        if(operations.size() == 0) {
            busy = false;
            return;
        }
        // busy is set before the request is issued, so any enqueue made meanwhile only joins the
        // queue.
        busy = true;
        GattOperation operation = (GattOperation) operations.poll();

        if(operation != null) {
            if (operation.getType() == GattOperationType.READ) {
                // The method returns right after issuing the read. Other types fall through the
                // remaining checks, but each operation has one type, so at most one branch runs.
                gatt.readCharacteristic(operation.getCharacteristic());
                return;
            }
            if (operation.getType() == GattOperationType.WRITE) {
                // Takes the value queued with this write. For example, write(c, {1,2}) followed by
                // write(d, {3}) pairs c with {1,2} and d with {3}.
                byte[] value = (byte[]) writeValues.poll();
                operation.getCharacteristic().setValue(value);
                gatt.writeCharacteristic(operation.getCharacteristic());
            }
            if (operation.getType() == GattOperationType.NOTIFY_ON) {
                // Local delivery alone is not enough; the peripheral sends updates only after its
                // CCCD holds the enable value written below.
                gatt.setCharacteristicNotification(operation.getCharacteristic(), true);

                // get CCCD descriptor
                BluetoothGattDescriptor descriptor = operation.getCharacteristic().getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
                if (descriptor != null) {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    gatt.writeDescriptor(descriptor);
                } else {
                    new StringBuilder().append("NOTIFY_ON ERROR ").append(operation.getCharacteristic().getUuid().toString());
                }
            }
            if (operation.getType() == GattOperationType.INDICATE_ON) {
                gatt.setCharacteristicNotification(operation.getCharacteristic(), true);

                // get CCCD descriptor
                BluetoothGattDescriptor descriptor = operation.getCharacteristic().getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
                if (descriptor != null) {
                    // The indication value is written here instead of the notification value,
                    // which asks the peripheral for acknowledged updates.
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                    gatt.writeDescriptor(descriptor);
                }
            }
            // Both off types write the same disable value, because one CCCD value stops both
            // notifications and indications.
            if (operation.getType() == GattOperationType.NOTIFY_OFF || operation.getType() == GattOperationType.INDICATE_OFF) {
                gatt.setCharacteristicNotification(operation.getCharacteristic(), false);
                BluetoothGattDescriptor descriptor = operation.getCharacteristic().getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
                if (descriptor != null) {
                    descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                    gatt.writeDescriptor(descriptor);
                }
            }
        }
    }

    /**
     * Set characteristic with supported property
     */
    public synchronized void write(BluetoothGattCharacteristic characteristic, byte[] value){
        // Only PROPERTY_WRITE is checked, so a characteristic that offers only
        // write-without-response is rejected and its value is dropped.
        if((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) == 0) {
            new StringBuilder().append(characteristic.getUuid()).append(" is not writable in write() ");
            return;
        }
        // The value is appended before its operation so the two lists stay in step when
        // executeNext polls them.
        writeValues.add(value);
        operations.add(new GattOperation(GattOperationType.WRITE, characteristic));
        tryExecute();
    }
}
