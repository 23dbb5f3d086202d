/*
 * Decides whether a wearable supports a capability by matching the model string's leading prefix
 * to one of four device families, then walking that family's chain of capability checks. Most
 * answers compare a firmware number against a fixed threshold, where the number is parsed from the
 * same model string by joining its three dot-separated parts. The IO family's answers are fixed. A
 * null device, an empty model, an unknown prefix or a capability without a branch all yield false.
 */
package app.ble;

import app.device.WearableDevice;
import com.google.common.base.CharMatcher;
import com.google.common.base.Strings;
import com.google.common.primitives.Ints;

/**
 * Declared abstract and holding only static members, so callers use it without an instance.
 */
public abstract class DeviceCapabilities {
    /**
     * Each prefix test also rejects a null device and a null or empty model, so a family method
     * below runs only for a model that passed that guard. The prefixes TS, YB3, GF and IO start
     * with different letters, so at most one test can match and their order does not change the
     * result.
     */
    public static Boolean isSupported(WearableDevice wearableDevice, DeviceCapability capability) {
        if (isTsDevice(wearableDevice))
            return isSupportedTs(wearableDevice, capability);

        if (isYb3Device(wearableDevice))
            return isSupportedYb3(wearableDevice, capability);

        if (isGfDevice(wearableDevice))
            return isSupportedGf(wearableDevice, capability);

        if (isIoDevice(wearableDevice))
            return isSupportedIo(wearableDevice, capability);

        // Reached for a null device, a null or empty model, or a model such as "XR 1.00.00" that
        // starts with none of the four prefixes.
        return false;
    }

    /**
     * GF family rules; the version is parsed once and shared by every threshold test in the chain.
     */
    private static Boolean isSupportedGf(WearableDevice wearableDevice, DeviceCapability capability) {
        // A model with no usable three-part number gives 0 here.
        Integer version = parseVersion(wearableDevice.getModel());

        // Each capability has at most one branch and the first match returns. Example: "GF
        // 2.05.14" parses to 20514, so GetSetParameters and Airborne are true, HoverResume (20700)
        // is false, and Continuous is false because it holds only below 20300.
        if (capability == DeviceCapability.DeviceCapabilityTypeTracking)
            return true;
        else if (capability == DeviceCapability.DeviceCapabilityTypeInstallUpdateRestart)
            return false;
        else if (capability == DeviceCapability.DeviceCapabilityTypeGeofence)
            return true;
        else if (capability == DeviceCapability.DeviceCapabilityTypeFirmwareRestart)
            return true;
        else if (capability == DeviceCapability.DeviceCapabilityTypeChangePin)
            return true;
        else if (capability == DeviceCapability.DeviceCapabilityTypeExternalPower)
            return true;
        else if (capability == DeviceCapability.DeviceCapabilityTypeRawCommands)
            return true;
        else if (capability == DeviceCapability.DeviceCapabilityTypeSerialAPI)
            return true;
        else if (capability == DeviceCapability.DeviceCapabilityTypeActivitySense)
            return true;
        else if (capability == DeviceCapability.DeviceCapabilityTypeExternalPowerAvailability)
            return true;
        else if (capability == DeviceCapability.DeviceCapabilityTypeMobWatcher)
            return true;
        else if (capability == DeviceCapability.DeviceCapabilityTypeNotify)
            return true;
        else if (capability == DeviceCapability.DeviceCapabilityTypeGenericAlerts)
            return true;
        else if (capability == DeviceCapability.DeviceCapabilityTypeGprs)
            return true;
        else if (capability == DeviceCapability.DeviceCapabilityTypeMaximet)
            return false;
        else if (capability == DeviceCapability.DeviceCapabilityTypeCommsBoard)
            return true;
        else if (capability == DeviceCapability.DeviceCapabilityTypeExternalPowerConfigReport)
            return true;
        else if (capability == DeviceCapability.DeviceCapabilityTypeSerialDump)
            return true;
        else if (capability == DeviceCapability.DeviceCapabilityTypeUnlockedFirmwareUpdate)
            return true;
        else if (capability == DeviceCapability.DeviceCapabilityTypeMessageAlignment)
            return false;
        else if (capability == DeviceCapability.DeviceCapabilityTypeMaximetGmx200)
            return false;
        else if (capability == DeviceCapability.DeviceCapabilityTypeInputSensitivity)
            return true;
        else if (capability == DeviceCapability.DeviceCapabilityTypeWave)
            return false;
        else if (capability == DeviceCapability.DeviceCapabilityTypePolyfence)
            return true;
        else if (capability == DeviceCapability.DeviceCapabilityTypeGprsConfig)
            return true;
        else if (capability == DeviceCapability.DeviceCapabilityTypeRevisedFrequency)
            return true;
        else if (capability == DeviceCapability.DeviceCapabilityTypeVWTP3)
            return false;
        else if (capability == DeviceCapability.DeviceCapabilityTypeContextualReporting)
            return version >= 10100;
        else if (capability == DeviceCapability.DeviceCapabilityTypeActivationMode)
            return version >= 10100;
        else if (capability == DeviceCapability.DeviceCapabilityTypeTransmissionFormat)
            return version >= 10100;
        else if (capability == DeviceCapability.DeviceCapabilityTypeFastCellular)
            return version >= 10200;
        else if (capability == DeviceCapability.DeviceCapabilityTypeRevisedPositionFormat)
            return version >= 10300;
        else if (capability == DeviceCapability.DeviceCapabilityTypeDaliaFPSO)
            return false;
        else if (capability == DeviceCapability.DeviceCapabilityTypeSupplyVolts)
            return false;
        else if (capability == DeviceCapability.DeviceCapabilityTypeGetSetParameters)
            return version >= 20514;
        else if (capability == DeviceCapability.DeviceCapabilityTypeAirborne)
            return version >= 20514;
        else if (capability == DeviceCapability.DeviceCapabilityTypeHoverResume)
            return version >= 20700;
        else if (capability == DeviceCapability.DeviceCapabilityTypeVRotateVStall)
            return version >= 20800;
        else if (capability == DeviceCapability.DeviceCapabilityTypeCancelAlertMode)
            return version >= 20000;
        else if (capability == DeviceCapability.DeviceCapabilityTypeContextReporting)
            return version >= 20805;
        else if (capability == DeviceCapability.DeviceCapabilityTypeLogTransfer)
            return version >= 30000;
        else if (capability == DeviceCapability.DeviceCapabilityTypeSelfTest)
            return version >= 20812;
        else if (capability == DeviceCapability.DeviceCapabilityTypeBranding)
            return false;
        else if (capability == DeviceCapability.DeviceCapabilityTypeWatchMe)
            return version >= 20805;
        else if (capability == DeviceCapability.DeviceCapabilityTypeDistressContext)
            return version >= 30110;
        else if (capability == DeviceCapability.DeviceCapabilityTypeContinuous)
            return version < 20300;
        else if (capability == DeviceCapability.DeviceCapabilityTypeAwayFromHome)
            return version >= 30302;

        // Fallback for capabilities with no GF branch, such as FriendlyName and Io.
        return false;
    }

    /**
     * YB3 family rules, with thresholds in the 30000 range.
     */
    private static Boolean isSupportedYb3(WearableDevice wearableDevice, DeviceCapability capability) {
        // Shared by every version test in the chain below.
        Integer version = parseVersion(wearableDevice.getModel());

        // FirmwareRestart uses a strict greater-than, so 30034 is false and 30035 true, unlike the
        // inclusive tests elsewhere. ContextualReporting switches on at 30800 exactly where
        // Continuous switches off: "YB3 3.08.00" reports the first true and the second false.
        // MessageAlignment holds only below 30309, and TransmissionFormat is true at any version.
        if (capability == DeviceCapability.DeviceCapabilityTypeTracking)
            return true;
        else if (capability == DeviceCapability.DeviceCapabilityTypeInstallUpdateRestart)
            return false;
        else if (capability == DeviceCapability.DeviceCapabilityTypeGeofence)
            return version >= 30201;
        else if (capability == DeviceCapability.DeviceCapabilityTypeFirmwareRestart)
            return version > 30034;
        else if (capability == DeviceCapability.DeviceCapabilityTypeChangePin)
            return version >= 30200;
        else if (capability == DeviceCapability.DeviceCapabilityTypeExternalPower)
            return version >= 30200;
        else if (capability == DeviceCapability.DeviceCapabilityTypeRawCommands)
            return version >= 30200;
        else if (capability == DeviceCapability.DeviceCapabilityTypeSerialAPI)
            return false;
        else if (capability == DeviceCapability.DeviceCapabilityTypeActivitySense)
            return version >= 30300;
        else if (capability == DeviceCapability.DeviceCapabilityTypeExternalPowerAvailability)
            return false;
        else if (capability == DeviceCapability.DeviceCapabilityTypeMobWatcher)
            return version >= 30100;
        else if (capability == DeviceCapability.DeviceCapabilityTypeNotify)
            return version >= 30301;
        else if (capability == DeviceCapability.DeviceCapabilityTypeGenericAlerts)
            return version >= 30303;
        else if (capability == DeviceCapability.DeviceCapabilityTypeGprs)
            return false;
        else if (capability == DeviceCapability.DeviceCapabilityTypeMaximet)
            return false;
        else if (capability == DeviceCapability.DeviceCapabilityTypeSerialDump)
            return false;
        else if (capability == DeviceCapability.DeviceCapabilityTypeUnlockedFirmwareUpdate)
            return false;
        else if (capability == DeviceCapability.DeviceCapabilityTypeMessageAlignment)
            return version < 30309;
        else if (capability == DeviceCapability.DeviceCapabilityTypeMaximetGmx200)
            return false;
        else if (capability == DeviceCapability.DeviceCapabilityTypeInputSensitivity)
            return false;
        else if (capability == DeviceCapability.DeviceCapabilityTypeWave)
            return false;
        else if (capability == DeviceCapability.DeviceCapabilityTypePolyfence)
            return version >= 30502;
        else if (capability == DeviceCapability.DeviceCapabilityTypeFriendlyName)
            return version >= 30504;
        else if (capability == DeviceCapability.DeviceCapabilityTypeRevisedFrequency)
            return version >= 30600;
        else if (capability == DeviceCapability.DeviceCapabilityTypeContextualReporting)
            return version >= 30800;
        else if (capability == DeviceCapability.DeviceCapabilityTypeTransmissionFormat)
            return true;
        else if (capability == DeviceCapability.DeviceCapabilityTypeFastCellular)
            return version >= 30801;
        else if (capability == DeviceCapability.DeviceCapabilityTypeRevisedPositionFormat)
            return version >= 30701;
        else if (capability == DeviceCapability.DeviceCapabilityTypeDaliaFPSO)
            return false;
        else if (capability == DeviceCapability.DeviceCapabilityTypeGetSetParameters)
            return version >= 30911;
        else if (capability == DeviceCapability.DeviceCapabilityTypeCancelAlertMode)
            return version >= 30800;
        else if (capability == DeviceCapability.DeviceCapabilityTypeContextReporting)
            return version >= 30911;
        else if (capability == DeviceCapability.DeviceCapabilityTypeLogTransfer)
            return version >= 30913;
        else if (capability == DeviceCapability.DeviceCapabilityTypeSelfTest)
            return false;
        else if (capability == DeviceCapability.DeviceCapabilityTypeBranding)
            return version >= 30609;
        else if (capability == DeviceCapability.DeviceCapabilityTypeWatchMe)
            return false;
        else if (capability == DeviceCapability.DeviceCapabilityTypeDistressContext)
            return version >= 31000;
        else if (capability == DeviceCapability.DeviceCapabilityTypeContinuous)
            return version < 30800;

        // CommsBoard, ExternalPowerConfigReport, GprsConfig, VWTP3, ActivationMode, SupplyVolts,
        // Airborne, HoverResume, VRotateVStall, AwayFromHome and Io have no YB3 branch and end
        // here.
        return false;
    }

    /**
     * IO family rules: every answer is fixed and none depends on the firmware version.
     */
    private static Boolean isSupportedIo(WearableDevice wearableDevice, DeviceCapability capability){
        parseVersion(wearableDevice.getModel());

        // DeviceCapabilityTypeIo is answered only by this family, and InstallUpdateRestart is true
        // only here. Tracking, Geofence, Notify, Polyfence, ActivitySense and GenericAlerts have
        // no branch and fall to false, while TransmissionFormat is false explicitly.
        if (capability == DeviceCapability.DeviceCapabilityTypeIo)
            return true;
        else if (capability == DeviceCapability.DeviceCapabilityTypeInstallUpdateRestart)
            return true;
        else if (capability == DeviceCapability.DeviceCapabilityTypeFirmwareRestart)
            return true;
        else if (capability == DeviceCapability.DeviceCapabilityTypeChangePin)
            return true;
        else if (capability == DeviceCapability.DeviceCapabilityTypeExternalPower)
            return true;
        else if (capability == DeviceCapability.DeviceCapabilityTypeRawCommands)
            return true;
        else if (capability == DeviceCapability.DeviceCapabilityTypeSerialAPI)
            return true;
        else if (capability == DeviceCapability.DeviceCapabilityTypeExternalPowerAvailability)
            return true;
        else if (capability == DeviceCapability.DeviceCapabilityTypeMobWatcher)
            return true;
        else if (capability == DeviceCapability.DeviceCapabilityTypeMaximet)
            return true;
        else if (capability == DeviceCapability.DeviceCapabilityTypeCommsBoard)
            return true;
        else if (capability == DeviceCapability.DeviceCapabilityTypeExternalPowerConfigReport)
            return true;
        else if (capability == DeviceCapability.DeviceCapabilityTypeSerialDump)
            return true;
        else if (capability == DeviceCapability.DeviceCapabilityTypeMaximetGmx200)
            return true;
        else if (capability == DeviceCapability.DeviceCapabilityTypeWave)
            return true;
        else if (capability == DeviceCapability.DeviceCapabilityTypeRevisedFrequency)
            return true;
        else if (capability == DeviceCapability.DeviceCapabilityTypeVWTP3)
            return true;
        else if (capability == DeviceCapability.DeviceCapabilityTypeContextualReporting)
            return true;
        else if (capability == DeviceCapability.DeviceCapabilityTypeActivationMode)
            return true;
        else if (capability == DeviceCapability.DeviceCapabilityTypeTransmissionFormat)
            return false;
        else if (capability == DeviceCapability.DeviceCapabilityTypeFastCellular)
            return true;
        else if (capability == DeviceCapability.DeviceCapabilityTypeDaliaFPSO)
            return true;
        else if (capability == DeviceCapability.DeviceCapabilityTypeGetSetParameters)
            return true;
        else if (capability == DeviceCapability.DeviceCapabilityTypeHoverResume)
            return true;
        else if (capability == DeviceCapability.DeviceCapabilityTypeVRotateVStall)
            return true;
        else if (capability == DeviceCapability.DeviceCapabilityTypeLogTransfer)
            return true;
        else if (capability == DeviceCapability.DeviceCapabilityTypeSelfTest)
            return true;
        else if (capability == DeviceCapability.DeviceCapabilityTypeWatchMe)
            return true;
        else if (capability == DeviceCapability.DeviceCapabilityTypeDistressContext)
            return true;
        else if (capability == DeviceCapability.DeviceCapabilityTypeContinuous)
            return true;
        else if (capability == DeviceCapability.DeviceCapabilityTypeGprs)
            return true;

        // Reached by capabilities with no IO branch, such as Tracking.
        return false;
    }

    /**
     * TS family rules.
     */
    private static Boolean isSupportedTs(WearableDevice wearableDevice, DeviceCapability capability) {
        // Shared by every version test in the chain below.
        Integer version = parseVersion(wearableDevice.getModel());

        // SerialDump and ExternalPowerConfigReport start at 10522, the same point where
        // MessageAlignment stops. "TS 1.05.21" gives 10521, so MessageAlignment is true and
        // SerialDump false, and "TS 1.05.22" flips both. UnlockedFirmwareUpdate holds only below
        // 10016 and Continuous only below 20300, so an unparsable model (version 0) reports both
        // true while every at-least test is false. SupplyVolts needs 30811, the highest bar in
        // this chain.
        if (capability == DeviceCapability.DeviceCapabilityTypeTracking)
            return true;
        else if (capability == DeviceCapability.DeviceCapabilityTypeInstallUpdateRestart)
            return false;
        else if (capability == DeviceCapability.DeviceCapabilityTypeGeofence)
            return version >= 10300;
        else if (capability == DeviceCapability.DeviceCapabilityTypeFirmwareRestart)
            return version >= 10200;
        else if (capability == DeviceCapability.DeviceCapabilityTypeChangePin)
            return version >= 10200;
        else if (capability == DeviceCapability.DeviceCapabilityTypeExternalPower)
            return version >= 10100;
        else if (capability == DeviceCapability.DeviceCapabilityTypeRawCommands)
            return version >= 10200;
        else if (capability == DeviceCapability.DeviceCapabilityTypeSerialAPI)
            return version >= 10302;
        else if (capability == DeviceCapability.DeviceCapabilityTypeActivitySense)
            return version >= 10400;
        else if (capability == DeviceCapability.DeviceCapabilityTypeExternalPowerAvailability)
            return version >= 10408;
        else if (capability == DeviceCapability.DeviceCapabilityTypeMobWatcher)
            return version >= 10200;
        else if (capability == DeviceCapability.DeviceCapabilityTypeNotify)
            return version >= 10409;
        else if (capability == DeviceCapability.DeviceCapabilityTypeGenericAlerts)
            return version >= 10410;
        else if (capability == DeviceCapability.DeviceCapabilityTypeGprs)
            return version >= 10512;
        else if (capability == DeviceCapability.DeviceCapabilityTypeMaximet)
            return version >= 10504;
        else if (capability == DeviceCapability.DeviceCapabilityTypeCommsBoard)
            return version >= 10511;
        else if (capability == DeviceCapability.DeviceCapabilityTypeExternalPowerConfigReport)
            return version >= 10522;
        else if (capability == DeviceCapability.DeviceCapabilityTypeSerialDump)
            return version >= 10522;
        else if (capability == DeviceCapability.DeviceCapabilityTypeUnlockedFirmwareUpdate)
            return version < 10016;
        else if (capability == DeviceCapability.DeviceCapabilityTypeMessageAlignment)
            return version < 10522;
        else if (capability == DeviceCapability.DeviceCapabilityTypeMaximetGmx200)
            return version >= 10600;
        else if (capability == DeviceCapability.DeviceCapabilityTypeInputSensitivity)
            return version >= 10600;
        else if (capability == DeviceCapability.DeviceCapabilityTypeWave)
            return version >= 10607;
        else if (capability == DeviceCapability.DeviceCapabilityTypePolyfence)
            return version >= 10700;
        else if (capability == DeviceCapability.DeviceCapabilityTypeGprsConfig)
            return version >= 10700;
        else if (capability == DeviceCapability.DeviceCapabilityTypeRevisedFrequency)
            return version >= 10800;
        else if (capability == DeviceCapability.DeviceCapabilityTypeVWTP3)
            return version >= 10900;
        else if (capability == DeviceCapability.DeviceCapabilityTypeContextualReporting)
            return version >= 11000;
        else if (capability == DeviceCapability.DeviceCapabilityTypeActivationMode)
            return version >= 10905;
        else if (capability == DeviceCapability.DeviceCapabilityTypeTransmissionFormat)
            return version >= 11000;
        else if (capability == DeviceCapability.DeviceCapabilityTypeFastCellular)
            return version >= 10905;
        else if (capability == DeviceCapability.DeviceCapabilityTypeRevisedPositionFormat)
            return version >= 11000;
        else if (capability == DeviceCapability.DeviceCapabilityTypeDaliaFPSO)
            return version >= 10904;
        else if (capability == DeviceCapability.DeviceCapabilityTypeSupplyVolts)
            return version >= 30811;
        else if (capability == DeviceCapability.DeviceCapabilityTypeGetSetParameters)
            return version >= 20700;
        else if (capability == DeviceCapability.DeviceCapabilityTypeHoverResume)
            return version >= 20700;
        else if (capability == DeviceCapability.DeviceCapabilityTypeVRotateVStall)
            return version >= 20800;
        else if (capability == DeviceCapability.DeviceCapabilityTypeCancelAlertMode)
            return version >= 20000;
        else if (capability == DeviceCapability.DeviceCapabilityTypeContextReporting)
            return version >= 20905;
        else if (capability == DeviceCapability.DeviceCapabilityTypeLogTransfer)
            return version >= 30002;
        else if (capability == DeviceCapability.DeviceCapabilityTypeSelfTest)
            return version >= 20812;
        else if (capability == DeviceCapability.DeviceCapabilityTypeBranding)
            return false;
        else if (capability == DeviceCapability.DeviceCapabilityTypeWatchMe)
            return version >= 20905;
        else if (capability == DeviceCapability.DeviceCapabilityTypeDistressContext)
            return version >= 30110;
        else if (capability == DeviceCapability.DeviceCapabilityTypeContinuous)
            return version < 20300;
        else if (capability == DeviceCapability.DeviceCapabilityTypeAwayFromHome)
            return version >= 30302;

        // FriendlyName, Airborne and Io have no TS branch and end here.
        return false;
    }

    // Strips the model prefixes and the dots, e.g. "TS 1.2.3" -> 123; 0 unless there are exactly two dots
    private static Integer parseVersion(String model) {
        // Every occurrence of each family prefix is removed, not only the leading one, along with
        // all spaces, so "GF 1.01.00" becomes "1.01.00". The parts are joined without padding, so
        // the five-digit thresholds line up only when minor and patch are written with two digits:
        // "1.1.0" yields 110, below every threshold in this class.
        String clean = model.replace("YB3", "").replace("TS", "").replace("GF", "").replace("IO", "").replace(" ", "");

        int count = CharMatcher.is('.').countIn(clean);
        // 0 is the result for any model that cannot be parsed, which makes every at-least check
        // false and every below check true.
        Integer version = 0;

        if (count == 2) {
            // Ints.tryParse returns null instead of throwing for text that is not a decimal
            // integer or is outside int range; "1.0a.00" becomes "10a00" and gives null. Leading
            // zeros are kept harmlessly: "01.01.00" gives 10100.
            Integer parsed = Ints.tryParse(CharMatcher.is('.').removeFrom(clean));
            // A null parse keeps the default 0.
            if (parsed != null) {
                version = parsed;
            }
        }

        return version;
    }

    /**
     * The null and empty checks run before startsWith, which would throw on a null model. Matching
     * is case-sensitive, so "gf 1.00.00" is not treated as GF.
     */
    public static Boolean isGfDevice(WearableDevice wearableDevice) {
        if (wearableDevice != null && !Strings.isNullOrEmpty(wearableDevice.getModel())) {
            if (wearableDevice.getModel().startsWith("GF"))
                return true;
            else
                return false;
        } else {
            return false;
        }
    }

    /**
     * Same guard as the GF check; only the literal prefix YB3 matches, so "YB 3.00.00" does not.
     */
    public static Boolean isYb3Device(WearableDevice wearableDevice) {
        if (wearableDevice != null && !Strings.isNullOrEmpty(wearableDevice.getModel())) {
            if (wearableDevice.getModel().startsWith("YB3"))
                return true;
            else
                return false;
        } else {
            return false;
        }
    }

    /**
     * Same guard and case-sensitive prefix match as the other family checks, here for IO.
     */
    public static Boolean isIoDevice(WearableDevice wearableDevice) {
        if (wearableDevice != null && !Strings.isNullOrEmpty(wearableDevice.getModel())) {
            if (wearableDevice.getModel().startsWith("IO"))
                return true;
            else
                return false;
        } else {
            return false;
        }
    }

    /**
     * Only the YB3 family has a screen (it alone reports Branding), so only it can show visual
     * notifications.
     */
    public static Boolean hasDisplay(WearableDevice wearableDevice) {
        // Gives false for a null device or an empty model through the guard in isYb3Device.
        return isYb3Device(wearableDevice);
    }

    /**
     * Tested first by isSupported; same null and empty-model guard as the other family checks.
     */
    public static Boolean isTsDevice(WearableDevice wearableDevice) {
        if (wearableDevice != null && !Strings.isNullOrEmpty(wearableDevice.getModel())) {
            if (wearableDevice.getModel().startsWith("TS"))
                return true;
            else
                return false;
        } else {
            return false;
        }
    }
}
