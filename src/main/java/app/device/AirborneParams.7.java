package app.device;

import app.util.ListFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import app.ble.DeviceCapabilities;
import app.ble.DeviceConnection;
import app.device.r7.GenericDeviceValue;
import app.device.r7.GenericDeviceParameter;

/**
 * The I/O mode helpers below share one rule: a parameter's current value is read as a
 * GenericDeviceValue ordinal.
 */
public class AirborneParams extends WearableDevice {
	private DeviceCollection device = null;
	/**
	 * Entries are looked up by an autoboxed int id in createParameter. An id with no entry yields
	 * null.
	 */
	private HashMap itemsById = new HashMap();
	private ArrayList cellularContextItems = ListFactory.newArrayList();
	private ArrayList pendingCommands = ListFactory.newArrayList();
	private ArrayList activitySenseItems = ListFactory.newArrayList();
	private ArrayList distressContextItems = ListFactory.newArrayList();
	private ArrayList events = ListFactory.newArrayList();
	private ArrayList advancedSettingsItems = ListFactory.newArrayList();
	private ArrayList mailboxItems = ListFactory.newArrayList();
	
    private static boolean isDigitalOutputA(DeviceParameter parameter) {
        // The stored mode is compared with the enum ordinal, so reordering the GenericDeviceValue
        // constants changes what every check in this class matches.
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal();
    }

    private static String formatPercentA(int value) {
        // The raw value is in steps of ten. For example, 6 is shown as "60 seconds".
        return String.format("%d seconds", value * 10);
    }

    private static boolean isDigitalOutputB(DeviceParameter parameter) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal();
    }

    private static boolean isDigitalOutputC(DeviceParameter parameter) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal();
    }

    private static String formatPercentB(int value) {
        return String.format("%d seconds", value * 10);
    }

    private static boolean isDigitalOutputD(DeviceParameter parameter) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal();
    }

    private static boolean isDigitalOutputOnA(DeviceParameter parameter, ProgressParameter progress) {
        // Both conditions must hold: the line is set to digital output and the progress value is
        // nonzero. A progress value of 0 reads as off even in output mode.
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal() && progress.getValue() != 0;
    }

    private static boolean isDigitalOutputE(DeviceParameter parameter) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal();
    }

    private static boolean isDigitalOutputOnB(DeviceParameter parameter, ProgressParameter progress) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal() && progress.getValue() != 0;
    }

    private static String formatOnOffValueA(DeviceParameter parameter, int value) {
        if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal()) {
            // The raw reading is scaled so that 59999 is 12.0 V. For example, 30000 gives 30000 /
            // 59999 * 12 ≈ 6.0, shown as "6.0 V".
            return String.format("%.1f V", (float) value / (float) 59999 * 12.0f);
        } else if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal()) {
            // The raw reading is scaled so that 62999 is 21.0 mA. For example, 30000 gives 30000 /
            // 62999 * 21 ≈ 10.0, shown as "10.0 mA".
            return String.format("%.1f mA", (float) value / (float) 62999 * 21.0f);
        } else if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeOff.ordinal()) {
            return "OFF";
        } else {
            // In any other mode only the exact value 65535 counts as on. Every other value,
            // including 65534, shows "OFF".
            return value == 65535 ? "ON" : "OFF";
        }
    }

    private static boolean isDigitalOutputOnC(DeviceParameter parameter, ProgressParameter progress) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal() && progress.getValue() != 0;
    }

    private static boolean isAnalogueInputA(DeviceParameter parameter) {
        // This is true for either analogue input range, 0–10 V or 4–20 mA. Digital and Off modes
        // return false.
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal() || parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal();
    }

    private static boolean isDigitalOutputF(DeviceParameter parameter) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal();
    }

    /**
     * Unlike the ON/OFF formatters, this has no Off branch, so a line in Off mode still falls
     * through to HIGH/LOW.
     */
    private static String formatHighLowValueA(DeviceParameter parameter, int value) {
        if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal()) {
            return String.format("%.1f V", (float) value / (float) 59999 * 12.0f);
        } else if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal()) {
            return String.format("%.1f mA", (float) value / (float) 62999 * 21.0f);
        } else {
            // Only the exact value 65535 reads as HIGH. Anything else reads as LOW.
            return value == 65535 ? "HIGH" : "LOW";
        }
    }

    private static boolean isDigitalOutputOnD(DeviceParameter parameter, ProgressParameter progress) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal() && progress.getValue() != 0;
    }

    private static boolean isAnalogueInputB(DeviceParameter parameter) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal() || parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal();
    }

    private static boolean isDigitalOutputG(DeviceParameter parameter) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal();
    }

    private static String formatHighLowValueB(DeviceParameter parameter, int value) {
        if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal()) {
            return String.format("%.1f V", (float) value / (float) 59999 * 12.0f);
        } else if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal()) {
            return String.format("%.1f mA", (float) value / (float) 62999 * 21.0f);
        } else {
            return value == 65535 ? "HIGH" : "LOW";
        }
    }

    private static String formatPercentC(int value) {
        // 127 is the full scale, so 127 gives "100.0% of time period" and 64 gives 64 / 127 * 100
        // ≈ "50.4% of time period". Values above 127 print more than 100%.
        return String.format("%.1f%% of time period", ((float) value / 127.0f) * 100.0f);
    }

    private static boolean isAnalogueInputC(DeviceParameter parameter) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal() || parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal();
    }

    private static boolean isDigitalOutputH(DeviceParameter parameter) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal();
    }

    private static String formatHighLowValueC(DeviceParameter parameter, int value) {
        if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal()) {
            return String.format("%.1f V", (float) value / (float) 59999 * 12.0f);
        } else if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal()) {
            return String.format("%.1f mA", (float) value / (float) 62999 * 21.0f);
        } else {
            return value == 65535 ? "HIGH" : "LOW";
        }
    }

    private static String formatPercentD(int value) {
        return String.format("%.1f%% of time period", ((float) value / 127.0f) * 100.0f);
    }

    private static boolean isAnalogueInputD(DeviceParameter parameter) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal() || parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal();
    }

    private static boolean isDigitalOutputI(DeviceParameter parameter) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal();
    }

    private static String formatHighLowValueD(DeviceParameter parameter, int value) {
        if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal()) {
            return String.format("%.1f V", (float) value / (float) 59999 * 12.0f);
        } else if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal()) {
            return String.format("%.1f mA", (float) value / (float) 62999 * 21.0f);
        } else {
            return value == 65535 ? "HIGH" : "LOW";
        }
    }

    private static String formatPercentE(int value) {
        return String.format("%.1f%% of time period", ((float) value / 127.0f) * 100.0f);
    }

    private static String formatOnOffValueB(DeviceParameter parameter, int value) {
        if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal()) {
            return String.format("%.1f V", (float) value / (float) 59999 * 12.0f);
        } else if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal()) {
            return String.format("%.1f mA", (float) value / (float) 62999 * 21.0f);
        } else if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeOff.ordinal()) {
            return "OFF";
        } else {
            return value == 65535 ? "ON" : "OFF";
        }
    }

    private static boolean isDigitalOutputJ(DeviceParameter parameter) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal();
    }

    private static boolean isAnalogueInputE(DeviceParameter parameter) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal() || parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal();
    }

    private static String formatPercentF(int value) {
        return String.format("%.1f%% of time period", ((float) value / 127.0f) * 100.0f);
    }

    private static String formatHighLowValueE(DeviceParameter parameter, int value) {
        if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal()) {
            return String.format("%.1f V", (float) value / (float) 59999 * 12.0f);
        } else if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal()) {
            return String.format("%.1f mA", (float) value / (float) 62999 * 21.0f);
        } else {
            return value == 65535 ? "HIGH" : "LOW";
        }
    }

    private static boolean isDigitalOutputK(DeviceParameter parameter) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal();
    }

    private static boolean isAnalogueInputF(DeviceParameter parameter) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal() || parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal();
    }

    private static String formatOnOffValueC(DeviceParameter parameter, int value) {
        if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal()) {
            return String.format("%.1f V", (float) value / (float) 59999 * 12.0f);
        } else if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal()) {
            return String.format("%.1f mA", (float) value / (float) 62999 * 21.0f);
        } else if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeOff.ordinal()) {
            return "OFF";
        } else {
            return value == 65535 ? "ON" : "OFF";
        }
    }

    private static String formatHighLowValueF(DeviceParameter parameter, int value) {
        if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal()) {
            return String.format("%.1f V", (float) value / (float) 59999 * 12.0f);
        } else if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal()) {
            return String.format("%.1f mA", (float) value / (float) 62999 * 21.0f);
        } else {
            return value == 65535 ? "HIGH" : "LOW";
        }
    }

    private static boolean isDigitalOutputL(DeviceParameter parameter) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal();
    }

    private static boolean isAnalogueInputG(DeviceParameter parameter) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal() || parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal();
    }

    private static String formatHighLowValueG(DeviceParameter parameter, int value) {
        if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal()) {
            return String.format("%.1f V", (float) value / (float) 59999 * 12.0f);
        } else if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal()) {
            return String.format("%.1f mA", (float) value / (float) 62999 * 21.0f);
        } else {
            return value == 65535 ? "HIGH" : "LOW";
        }
    }

    private static boolean isAnalogueInputH(DeviceParameter parameter) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal() || parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal();
    }

    private static String formatHighLowValueH(DeviceParameter parameter, int value) {
        if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal()) {
            return String.format("%.1f V", (float) value / (float) 59999 * 12.0f);
        } else if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal()) {
            return String.format("%.1f mA", (float) value / (float) 62999 * 21.0f);
        } else {
            return value == 65535 ? "HIGH" : "LOW";
        }
    }

    private static boolean isAnalogueInputI(DeviceParameter parameter) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal() || parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal();
    }

    private static String formatVoltageOrCurrentA(DeviceParameter parameter, int value) {
        if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal()) {
            // Each raw step is 0.005 V. For example, 2000 gives "10.00 V".
            return String.format("%.2f V", (float) value * 0.005d);
        } else if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal()) {
            // Each raw step is 0.00825 mA. For example, 2000 gives "16.50 mA".
            return String.format("%.2f mA", (float) value * 0.00825d);
        } else {
            // A mode that is not analogue input yields no text rather than a number in the wrong
            // unit.
            return "";
        }
    }

    private static boolean isDigitalOutputM(DeviceParameter parameter) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal();
    }

    private static boolean isAnalogueInputJ(DeviceParameter parameter) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal() || parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal();
    }

    private static String formatVoltageOrCurrentB(DeviceParameter parameter, int value) {
        if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal()) {
            return String.format("%.2f V", (float) value * 0.005d);
        } else if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal()) {
            return String.format("%.2f mA", (float) value * 0.00825d);
        } else {
            return "";
        }
    }

    private static boolean isAnalogueInputK(DeviceParameter parameter) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal() || parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal();
    }

    private static String formatVoltageOrCurrentC(DeviceParameter parameter, int value) {
        if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal()) {
            return String.format("%.2f V", (float) value * 0.005d);
        } else if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal()) {
            return String.format("%.2f mA", (float) value * 0.00825d);
        } else {
            return "";
        }
    }

    private static boolean isAnalogueInputL(DeviceParameter parameter) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal() || parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal();
    }

    private static String formatVoltageOrCurrentD(DeviceParameter parameter, int value) {
        if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal()) {
            return String.format("%.2f V", (float) value * 0.005d);
        } else if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal()) {
            return String.format("%.2f mA", (float) value * 0.00825d);
        } else {
            return "";
        }
    }

    private static boolean isNotDigitalOrOffA(DeviceParameter parameter) {
        // This is true for every mode except digital output and Off, so it also covers any mode
        // beyond the two analogue ranges.
        return parameter.getValue() != GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal() && parameter.getValue() != GenericDeviceValue.R7GenericDeviceValueIoModeOff.ordinal();
    }

    private static boolean isNotDigitalOrOffB(DeviceParameter parameter) {
        return parameter.getValue() != GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal() && parameter.getValue() != GenericDeviceValue.R7GenericDeviceValueIoModeOff.ordinal();
    }

    private static boolean isNotDigitalOrOffC(DeviceParameter parameter) {
        return parameter.getValue() != GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal() && parameter.getValue() != GenericDeviceValue.R7GenericDeviceValueIoModeOff.ordinal();
    }

    private static boolean isNotDigitalOrOffD(DeviceParameter parameter) {
        return parameter.getValue() != GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal() && parameter.getValue() != GenericDeviceValue.R7GenericDeviceValueIoModeOff.ordinal();
    }

    private static boolean isDigitalOutputN(DeviceParameter parameter) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal();
    }

    private static boolean isNotDigitalOrOffE(DeviceParameter parameter) {
        return parameter.getValue() != GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal() && parameter.getValue() != GenericDeviceValue.R7GenericDeviceValueIoModeOff.ordinal();
    }
    
	public DeviceCollection getDevice() {
		return device;
	}
	
	public String getDeviceName() {
		// Only the package name decides which label family is used. This needs DeviceConnection to
		// already hold a context.
		boolean external = DeviceConnection.getInstance().getContext().getPackageName().contains("ybconnect");
		
        // The checks run in order and the first capability that matches wins. If a device matched
        // more than one, moving a branch would change its name.
        if (DeviceCapabilities.isGfDevice(this)) {
            return "RockAIR";
        } else if (DeviceCapabilities.isTsDevice(this)) {
            return external ? "YB3i" :"RockFLEET";
        } else if (DeviceCapabilities.isYb3Device(this)) {
            return external ? "YB3" :"RockSTAR";
        } else {
            // A device with no matching capability gets a generic name instead of null.
            return "Device";
		}
	}
	
	@Override
	public void startNotifications() {
	    // GPS status is requested before Iridium status. Each call passes the parameter's ordinal
	    // as the id.
	    this.requestParameter(GenericDeviceParameter.R7GenericDeviceParameterGpsStatus);
	    this.requestParameter(GenericDeviceParameter.R7GenericDeviceParameterIridiumStatus);
	}
	
	// GPRS ids map to generic parameters; ids above 255 are looked up in the map
	@Override
	public DeviceParameter createParameter(int id) {
        // These fixed ids are resolved by the ordinal of a generic parameter. If
        // GenericDeviceParameter is reordered, they would resolve to different parameters.
        if (id == 225) return this.findParameterById(GenericDeviceParameter.R7GenericDeviceParameterGprsMsisdn.ordinal());
        if (id == 228) return this.findParameterById(GenericDeviceParameter.R7GenericDeviceParameterGprsSim.ordinal());
        if (id == 217) return this.findParameterById(GenericDeviceParameter.R7GenericDeviceParameterGprsSignal.ordinal());
        if (id == 221) return this.findParameterById(GenericDeviceParameter.R7GenericDeviceParameterGprsStatus.ordinal());
        if (id == 231) return this.findParameterById(GenericDeviceParameter.R7GenericDeviceParameterGprsLocation.ordinal());
        // Ids from 256 upward are looked up in itemsById. A missing entry yields null, not an
        // error.
        if (id > 255) return (DeviceParameter)(itemsById.get(id));

        // Ids of 255 or below that are not listed above, including zero and negatives, have no
        // parameter.
        return null;
	}

   	/**
   	 * The enum ordinal is the id sent to the device, so it must stay in step with the device's
   	 * numbering.
   	 */
   	public void requestParameter(GenericDeviceParameter parameter) {
        this.unsubscribeParameter(parameter.ordinal());
    }
   	
    public void setParameter(GenericDeviceParameter parameter, int value) {
        // Writes go by the enum ordinal as the id, the same id scheme used for requests.
        this.writeParameter(parameter.ordinal(), value);
    }

	@Override
	public void onParameterChanged(UUID characteristicUuid, byte[] value) {
		// The lookup is keyed by the characteristic UUID. Updates for a UUID with no known
		// parameter are dropped silently.
		DeviceParameter parameter = this.findParameter(characteristicUuid);
		
		if (parameter != null) {
			// The raw bytes are handed over as received. Any decoding is left to the parameter.
			parameter.setRawValue(value);
		}
	}
}
