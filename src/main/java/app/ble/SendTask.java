package app.ble;

import device.r7.status.ActivationDesistStatus;

/**
 * Runnable that passes an {@link ActivationDesistStatus} to the activation listener.
 */
class SendTask implements Runnable {
  final DeviceConnection owner;
  final ActivationDesistStatus command;

  SendTask(DeviceConnection connection, ActivationDesistStatus c) {
    super(); this.owner = connection; command = c;
  }

  @Override
  public void run() {
    // Reports the stored status through onError rather than onStatus, passing null as the second
    // argument.
    owner.activationListener.get().onError(command, null);
  }
}
