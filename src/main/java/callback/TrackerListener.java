/*
 * Callback contract for a tracker. onHandshake carries the device together with its activation and
 * lock state. onSwap reports a connection change as both previous and current state. onPosition
 * gives a current/total pair, and onBattery pairs a level with a timestamp.
 */
package callback;

import android.location.Location;

import java.util.Date;

import app.device.DeviceParameter;
import app.device.WearableDevice;
import device.r7.status.CommandType;
import device.r7.status.ConnectionState;
import device.r7.status.DeviceError;
import device.r7.status.ActivationState;
import device.r7.status.LockState;

/**
 * Receives tracker events: handshake and lock state, connection swaps, locations, raw payloads,
 * progress, signal level and device errors.
 */
public interface TrackerListener {
    void onAck(DeviceParameter deviceParameter);

    void onClose();

    void onConfig(CommandType commandType);

    void onHandshake(WearableDevice wearableDevice, ActivationState activationState, LockState lockState);

    void onIdle();

    void onLocation(Location location);

    void onPayload(byte[] payload);

    void onPosition(int current, int total);

    void onReset();

    void onSignal(int level);

    void onState(LockState lockState);

    void onSwap(ConnectionState previousState, ConnectionState currentState);

    void onDeviceError(DeviceError deviceError);

    void onText(String text);

    void onBattery(int level, Date date);
}
