/*
 * Runs after service discovery. It walks every characteristic of every discovered service, stores
 * each one whose UUID matches a DeviceConnection constant in the matching field, and queues setup
 * work on gattWriter. Indications are enabled for the command and outbox characteristics, and
 * notifications for the attribute-request and status characteristics. The feature-flags,
 * comms-board and firmware-revision characteristics are read. All of this goes through GattQueue,
 * so the operations run one at a time in the order they were queued.
 */
package app.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

class ServiceDiscoveryTask implements Runnable {
    final DeviceGattCallback owner;
    final BluetoothGatt gatt;

    ServiceDiscoveryTask(DeviceGattCallback source, BluetoothGatt gatt) {
        owner = source;
        this.gatt = gatt;
    }

    @Override
    public void run() {
        // Queued operations follow the order in which getServices and getCharacteristics return
        // entries, and the firmware-revision read is queued after all of them.
        for (BluetoothGattService service : gatt.getServices()) {
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                // The checks are separate ifs with no else, so each characteristic is tested
                // against every constant. A second characteristic with the same UUID in another
                // service overwrites the stored field and queues its setup again.
                if (characteristic.getUuid().equals(DeviceConnection.commandCharUuid)) {
                    owner.manager.commandCharacteristic = characteristic;
                    // gattWriter is used without a null check here, so it must already exist when
                    // this task runs. setIndication queues INDICATE_ON, which starts at once only
                    // if the queue is idle.
                    owner.manager.gattWriter.setIndication(owner.manager.commandCharacteristic, true);
                }
                if (characteristic.getUuid().equals(DeviceConnection.outboxCharUuid)) {
                    owner.manager.outboxCharacteristic = characteristic;
                    owner.manager.gattWriter.setIndication(owner.manager.outboxCharacteristic, true);
                }
                if (characteristic.getUuid().equals(DeviceConnection.attributeRequestCharUuid)) {
                    owner.manager.attributeRequestCharacteristic = characteristic;
                    // The attribute-request and status characteristics use notifications instead
                    // of indications, which means a different CCCD value is written for them.
                    owner.manager.gattWriter.setNotification(owner.manager.attributeRequestCharacteristic, true);
                }
                if (characteristic.getUuid().equals(DeviceConnection.statusCharUuid)) {
                    owner.manager.statusCharacteristic = characteristic;
                    owner.manager.gattWriter.setNotification(owner.manager.statusCharacteristic, true);
                }
                // This characteristic and the ones that follow, up to batteryUpdate, are only
                // recorded; no GATT operation is queued for them.
                if (characteristic.getUuid().equals(DeviceConnection.lockStateCharUuid)) {
                    owner.manager.lockStateCharacteristic = characteristic;
                }
                if (characteristic.getUuid().equals(DeviceConnection.heartbeatCharUuid)) {
                    owner.manager.heartbeatCharacteristic = characteristic;
                }
                if (characteristic.getUuid().equals(DeviceConnection.softwareRevisionUuid)) {
                    owner.manager.firmwareRevisionCharacteristic = characteristic;
                }
                if (characteristic.getUuid().equals(DeviceConnection.deviceNameUuid)) {
                    owner.manager.nameCharacteristic = characteristic;
                }
                if (characteristic.getUuid().equals(DeviceConnection.signalCharUuid)) {
                    owner.manager.signalCharacteristic = characteristic;
                }
                if (characteristic.getUuid().equals(DeviceConnection.commandWriteCharUuid)) {
                    owner.manager.commandWriteCharacteristic = characteristic;
                }
                if (characteristic.getUuid().equals(DeviceConnection.imeiCharUuid)) {
                    owner.manager.imeiCharacteristic = characteristic;
                }
                if (characteristic.getUuid().equals(DeviceConnection.batteryCharUuid)) {
                    owner.manager.batteryCharacteristic = characteristic;
                }
                if (characteristic.getUuid().equals(DeviceConnection.batteryUpdateCharUuid)) {
                    owner.manager.batteryUpdateCharacteristic = characteristic;
                }
                if (characteristic.getUuid().equals(DeviceConnection.featureFlagsCharUuid)) {
                    owner.manager.featureFlagsCharacteristic = characteristic;
                    // read drops this read without notice if the characteristic lacks the read
                    // property.
                    owner.manager.gattWriter.read(owner.manager.featureFlagsCharacteristic);
                }
                // The comms-board read is queued as soon as the characteristic is found, behind
                // any operations that earlier matches already queued.
                if (characteristic.getUuid().equals(DeviceConnection.commsBoardCharUuid)) {
                    owner.manager.commsBoardCharacteristic = characteristic;
                    owner.manager.gattWriter.read(owner.manager.commsBoardCharacteristic);
                }
                // Every characteristic is appended whether or not it matched, so the list holds
                // all of them in discovery order; this task never clears it.
                owner.manager.characteristics.add(characteristic);
            }
        }
        // read the firmware revision
        if (owner.manager.firmwareRevisionCharacteristic != null) {
            // The null check skips the read when the field is unset, for example when no service
            // exposed softwareRevisionUuid.
            owner.manager.gattWriter.read(owner.manager.firmwareRevisionCharacteristic);
        }
    }
}
