/*
 * Runnable that disconnects the owning manager's device each time it runs.
 */
package app.messenger;

class DisconnectTask implements Runnable {

	final MessengerManager owner;

	DisconnectTask(MessengerManager owner) {
		this.owner = owner;
	}

	
	@Override
	public void run() {
		owner.device.disconnect();
	}
}
