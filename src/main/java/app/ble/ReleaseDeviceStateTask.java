/*
 * Calls the tracker listener's onClose and checks the reference and its target itself, so whoever
 * posts it needs no prior check.
 */
package app.ble;

class ReleaseDeviceStateTask implements Runnable {
    final DeviceConnection owner;

    ReleaseDeviceStateTask(DeviceConnection source) {
        owner = source;
    }
    @Override
    public void run() {
        if(owner.trackerListener != null && owner.trackerListener.get() != null) {
            owner.trackerListener.get().onClose();
        }
    }
}
