package app.ble;

import device.r7.status.ActivationError;

/** Reports a device capability error to the activation listener. */
class CapabilityErrorTask implements Runnable {

	final DeviceConnection owner;
    
    CapabilityErrorTask(final DeviceConnection connection) { super(); this.owner = connection; }

    @Override
    public void run() {

		// The listener is fetched when the task runs, not when it is created.
		this.owner.activationListener.get().onStatus(ActivationError.R7ActivationErrorCapability);
	}
}
