/*
 * Runnable that asks the owning manager to send its pending messages when run.
 */
package app.messenger;

class ReloadTask implements Runnable {

	final MessengerManager owner;

	ReloadTask(MessengerManager owner) {
		this.owner = owner;
	}

	
	@Override
	public void run() {
		
		owner.sendPendingMessages();
	}
}
