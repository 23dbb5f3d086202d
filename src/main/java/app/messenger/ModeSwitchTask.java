/*
 * Runnable that disconnects the owner's device in slave user mode and otherwise asks the owner to
 * connect.
 */
package app.messenger;

class ModeSwitchTask implements Runnable {

	final MessengerManager owner;

	ModeSwitchTask(MessengerManager owner) {
		this.owner = owner;
	}

	
	@Override
	public void run() {
		if(owner.userMode == MessengerUserMode.MessengerUserModeSlave)
		{
			owner.device.disconnect();
		}
		else {
			owner.connect();
		}
	}
}
