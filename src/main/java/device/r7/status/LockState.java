/*
 * Four lock states with Unknown declared last, plus an accessor that returns a copied values
 * array.
 */
package device.r7.status;

/**
 * Status describing lock state of the device.
 */
public enum LockState {
	R7LockStateUnlocked,
	R7LockStateLocked,
	R7LockStateIncorrectPin,
	R7LockStateUnknown;

	public static LockState[] copyValues() { return values().clone(); }
}
