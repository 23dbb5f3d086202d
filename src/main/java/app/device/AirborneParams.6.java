package app.device;

import app.ble.DeviceCapabilities;
import app.ble.DeviceCapability;
import app.device.r7.ContextStatus;
import app.device.r7.GenericDeviceParameter;
import app.device.r7.GenericDeviceValue;
import model.IoOutputMode;
import model.SamplingPeriod;
import model.TimeSensitivity;
import app.device.r7.WatchMeState;
import util.ListFactory;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Device model built from parameter descriptors. The I/O parameters exist once for each of four
 * contexts, 0 to 3. Each context's parameters are also gathered in its own contextNParams list,
 * with the mode parameter first, so a context's items can be handled as one group.
 */
public class AirborneParams extends WearableDevice {

    private ArrayList<ProgressParameter> parameters2 = ListFactory.newArrayList();

    // Parameters of each I/O context
    private ArrayList<DeviceParameter> context0Params = ListFactory.newArrayList();
    private ArrayList<DeviceParameter> context1Params = ListFactory.newArrayList();
    private ArrayList<DeviceParameter> context2Params = ListFactory.newArrayList();
    private ArrayList<DeviceParameter> context3Params = ListFactory.newArrayList();

    /**
     * Appends to getParameters(), ioConfigItems and the four context lists, and never clears them,
     * so a second call adds every descriptor again. Each block depends on
     * DeviceCapabilities.isSupported(this, ...), so the capabilities must already be known when
     * this runs. If a capability is missing, its parameters are never created. Code that looks one
     * up by id must allow for it being absent, and without the I/O capability the context lists
     * stay empty.
     */
    private void buildParameters() {
        // GPS status
        DeviceParameter gpsLocParam = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterGpsStatus.ordinal(), UUID.fromString("9c6edb37-11e7-4055-9fc7-ee27d10d6848"), "GPS", "");
        // The status, context, watch-me and self-test parameters turn notifications on. None of
        // the I/O configuration parameters below do.
        gpsLocParam.setNotifyEnabled(true);
        getParameters().add(gpsLocParam);

        // Iridium status
        DeviceParameter irLocParam = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterIridiumStatus.ordinal(), UUID.fromString("0063046d-51f7-4c5b-be3a-37fce82a5500"), "Iridium", "");
        irLocParam.setNotifyEnabled(true);
        getParameters().add(irLocParam);

        // Power status
        DeviceParameter powerParam = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterPowerStatus.ordinal(), UUID.fromString("811ce202-883e-4aea-af13-420353c05f7e"), "Power", "");
        powerParam.setNotifyEnabled(true);
        getParameters().add(powerParam);

        // Context
        if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeContextReporting)) {
            // From here on the second argument matches the last hex digits of the UUID, for
            // example 269 = 0x10D for ...010D, and 272 = 0x110 for ...0110. When adding or
            // renumbering an entry, change both together. The first argument is an enum ordinal,
            // so reordering the GenericDeviceParameter constants changes every id built this way.
            DeviceParameter contextParam = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterContext.ordinal(), 269, UUID.fromString("00008888-8888-8888-8888-88888888010D"), "Context", "");
            contextParam.setNotifyEnabled(true);
            // Option keys are enum ordinals, so they follow the declaration order of
            // ContextStatus. Inserting or reordering constants there changes the value each label
            // maps to.
            contextParam.addOption(ContextStatus.R7GenericDeviceValueContextOff.ordinal(), "Off");
            contextParam.addOption(ContextStatus.R7GenericDeviceValueContextDistress.ordinal(), "Distress");
            contextParam.addOption(ContextStatus.R7GenericDeviceValueContextCellular.ordinal(), "Cellular");
            contextParam.addOption(ContextStatus.R7GenericDeviceValueContextSatellite.ordinal(), "Satellite");
            // The two distress variants are offered only when both context reporting and the
            // distress-context capability are supported. Otherwise the parameter carries just the
            // four basic options.
            if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeDistressContext)) {
                contextParam.addOption(ContextStatus.R7GenericDeviceValueContextCellularDistress.ordinal(), "Distress (Cellular TX)");
                contextParam.addOption(ContextStatus.R7GenericDeviceValueContextSatelliteDistress.ordinal(), "Distress (Satellite TX)");
            }
            getParameters().add(contextParam);
        }

        // Watch Me state
        if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeWatchMe)) {
            // Options come from WatchMeState ordinals. The two "Pending" entries are separate
            // states, not aliases of On and Off.
            DeviceParameter watchMeStateParam = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterWatchState.ordinal(), 270, UUID.fromString("00008888-8888-8888-8888-88888888010E"), "Watch Me State", "");
            watchMeStateParam.setNotifyEnabled(true);
            watchMeStateParam.addOption(WatchMeState.R7GenericDeviceValueWatchMeStateOff.ordinal(), "Off");
            watchMeStateParam.addOption(WatchMeState.R7GenericDeviceValueWatchMeStateOn.ordinal(), "On");
            watchMeStateParam.addOption(WatchMeState.R7GenericDeviceValueWatchMeStateOnRequestSent.ordinal(), "On (Pending)");
            watchMeStateParam.addOption(WatchMeState.R7GenericDeviceValueWatchMeStateOffRequestSent.ordinal(), "Off (Pending)");
            getParameters().add(watchMeStateParam);
        }

        // Self-test
        if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeSelfTest)) {
            DeviceParameter selfTestParam = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterContext.ordinal(), 271, UUID.fromString("00008888-8888-8888-8888-88888888010F"), "Self Test Result", "");
            selfTestParam.setNotifyEnabled(true);
            getParameters().add(selfTestParam);
        }

        // I/O configuration, one set of parameters per context
        if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeIo)) {

            // I/O mode
            DeviceParameter ioAModeParam = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceIoModeContext0.ordinal(), 272, UUID.fromString("00888888-8888-8888-8888-888888880110"), "Mode", "");
            // Every context gets the same six mode options in the same order. The four blocks must
            // be kept in step when a mode is added or removed. The letters A to D in the variable
            // names map to contexts 0 to 3.
            ioAModeParam.addOption(GenericDeviceValue.R7GenericDeviceValueIoModeDigitalInputAlertDisabled.ordinal(), "Digital Input Alert Disabled");
            ioAModeParam.addOption(GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal(), "Digital Output");
            ioAModeParam.addOption(GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal(), "Analogue Input 0-10V");
            ioAModeParam.addOption(GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal(), "Analogue Input 4-20mA");
            ioAModeParam.addOption(GenericDeviceValue.R7GenericDeviceValueIoModeDigitalInputAlertEnabled.ordinal(), "Digital Input Alert Enabled");
            ioAModeParam.addOption(GenericDeviceValue.R7GenericDeviceValueIoModeOff.ordinal(), "Off");
            getParameters().add(ioAModeParam);
            // The mode parameter is the first entry of each context list, ahead of the value, trip
            // and timing items that depend on it.
            context0Params.add(ioAModeParam);

            DeviceParameter ioBModeParam = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceIoModeContext1.ordinal(), 273, UUID.fromString("00888888-8888-8888-8888-888888880111"), "Mode", "");
            ioBModeParam.addOption(GenericDeviceValue.R7GenericDeviceValueIoModeDigitalInputAlertDisabled.ordinal(), "Digital Input Alert Disabled");
            ioBModeParam.addOption(GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal(), "Digital Output");
            ioBModeParam.addOption(GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal(), "Analogue Input 0-10V");
            ioBModeParam.addOption(GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal(), "Analogue Input 4-20mA");
            ioBModeParam.addOption(GenericDeviceValue.R7GenericDeviceValueIoModeDigitalInputAlertEnabled.ordinal(), "Digital Input Alert Enabled");
            ioBModeParam.addOption(GenericDeviceValue.R7GenericDeviceValueIoModeOff.ordinal(), "Off");
            getParameters().add(ioBModeParam);
            context1Params.add(ioBModeParam);

            DeviceParameter ioCModeParam = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceIoModeContext2.ordinal(), 274, UUID.fromString("00888888-8888-8888-8888-888888880112"), "Mode", "");
            ioCModeParam.addOption(GenericDeviceValue.R7GenericDeviceValueIoModeDigitalInputAlertDisabled.ordinal(), "Digital Input Alert Disabled");
            ioCModeParam.addOption(GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal(), "Digital Output");
            ioCModeParam.addOption(GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal(), "Analogue Input 0-10V");
            ioCModeParam.addOption(GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal(), "Analogue Input 4-20mA");
            ioCModeParam.addOption(GenericDeviceValue.R7GenericDeviceValueIoModeDigitalInputAlertEnabled.ordinal(), "Digital Input Alert Enabled");
            ioCModeParam.addOption(GenericDeviceValue.R7GenericDeviceValueIoModeOff.ordinal(), "Off");
            getParameters().add(ioCModeParam);
            context2Params.add(ioCModeParam);

            DeviceParameter ioDModeParam = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceIoModeContext3.ordinal(), 275, UUID.fromString("00888888-8888-8888-8888-888888880113"), "Mode", "");
            ioDModeParam.addOption(GenericDeviceValue.R7GenericDeviceValueIoModeDigitalInputAlertDisabled.ordinal(), "Digital Input Alert Disabled");
            ioDModeParam.addOption(GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal(), "Digital Output");
            ioDModeParam.addOption(GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal(), "Analogue Input 0-10V");
            ioDModeParam.addOption(GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal(), "Analogue Input 4-20mA");
            ioDModeParam.addOption(GenericDeviceValue.R7GenericDeviceValueIoModeDigitalInputAlertEnabled.ordinal(), "Digital Input Alert Enabled");
            ioDModeParam.addOption(GenericDeviceValue.R7GenericDeviceValueIoModeOff.ordinal(), "Off");
            getParameters().add(ioDModeParam);
            context3Params.add(ioDModeParam);

            // I/O value
            ProgressParameter ioAOutParam = new ProgressParameter(GenericDeviceParameter.R7GenericDeviceIoValueContext0.ordinal(), 276, UUID.fromString("00888888-8888-8888-8888-888888880114"), "Value", "", 0xFFFF, 2);
            // The lambdas capture the context's mode parameter object, not its current value. The
            // checks and formatting run whenever they are invoked, so they follow later changes to
            // that mode. Only the value parameters get an availability checker. The trip,
            // hysteresis and timing items below have visibility checkers only.
            ioAOutParam.setAvailabilityChecker(() -> isValueAvailableContext0(ioAModeParam));
            ioAOutParam.setVisibilityChecker(() -> isValueVisibleContext0(ioAModeParam));
            // The formatter receives the mode parameter as well as the raw value, so the same
            // number can be shown differently depending on the selected mode.
            ioAOutParam.setFormatter((int value) -> formatValueContext0(ioAModeParam, value));
            getParameters().add(ioAOutParam);
            context0Params.add(ioAOutParam);

            ProgressParameter ioBOutParam = new ProgressParameter(GenericDeviceParameter.R7GenericDeviceIoValueContext1.ordinal(), 277, UUID.fromString("00888888-8888-8888-8888-888888880115"), "Value", "", 0xFFFF, 2);
            ioBOutParam.setAvailabilityChecker(() -> isValueAvailableContext1(ioBModeParam));
            ioBOutParam.setVisibilityChecker(() -> isValueVisibleContext1(ioBModeParam));
            ioBOutParam.setFormatter((int value) -> formatValueContext1(ioBModeParam, value));
            // Here the context list is filled before getParameters(), but within each list context
            // 1's value still follows its mode and comes after context 0's value.
            context1Params.add(ioBOutParam);
            getParameters().add(ioBOutParam);

            ProgressParameter ioCOutParam = new ProgressParameter(GenericDeviceParameter.R7GenericDeviceIoValueContext2.ordinal(), 278, UUID.fromString("00888888-8888-8888-8888-888888880116"), "Value", "", 0xFFFF, 2);
            ioCOutParam.setAvailabilityChecker(() -> isValueAvailableContext2(ioCModeParam));
            ioCOutParam.setVisibilityChecker(() -> isValueVisibleContext2(ioCModeParam));
            ioCOutParam.setFormatter((int value) -> formatValueContext2(ioCModeParam, value));
            getParameters().add(ioCOutParam);
            context2Params.add(ioCOutParam);

            ProgressParameter ioDOutParam = new ProgressParameter(GenericDeviceParameter.R7GenericDeviceIoValueContext3.ordinal(), 279, UUID.fromString("00888888-8888-8888-8888-888888880117"), "Value", "", 0xFFFF, 2);
            ioDOutParam.setAvailabilityChecker(() -> isValueAvailableContext3(ioDModeParam));
            ioDOutParam.setVisibilityChecker(() -> isValueVisibleContext3(ioDModeParam));
            ioDOutParam.setFormatter((int value) -> formatValueContext3(ioDModeParam, value));
            getParameters().add(ioDOutParam);
            context3Params.add(ioDOutParam);

            // Upper trip
            DeviceParameter ioAValue1Param = new ProgressParameter(GenericDeviceParameter.R7GenericDeviceIoUpperTripContext0.ordinal(), 280, UUID.fromString("00888888-8888-8888-8888-888888880118"), "Upper Trip", "", 0xFFFF, 2);
            // Each context's checker and formatter must receive that same context's mode
            // parameter. Passing another context's mode would make this item react to the wrong
            // I/O.
            ioAValue1Param.setVisibilityChecker(() -> isUpperTripVisibleContext0(ioAModeParam));
            ioAValue1Param.setFormatter((int value) -> formatUpperTripContext0(ioAModeParam, value));
            getParameters().add(ioAValue1Param);
            context0Params.add(ioAValue1Param);

            DeviceParameter ioBValue1Param = new ProgressParameter(GenericDeviceParameter.R7GenericDeviceIoUpperTripContext1.ordinal(), 281, UUID.fromString("00888888-8888-8888-8888-888888880119"), "Upper Trip", "", 0xFFFF, 2);
            ioBValue1Param.setVisibilityChecker(() -> isUpperTripVisibleContext1(ioBModeParam));
            ioBValue1Param.setFormatter((int value) -> formatUpperTripContext1(ioBModeParam, value));
            getParameters().add(ioBValue1Param);
            context1Params.add(ioBValue1Param);

            DeviceParameter ioCValue1Param = new ProgressParameter(GenericDeviceParameter.R7GenericDeviceIoUpperTripContext2.ordinal(), 282, UUID.fromString("00888888-8888-8888-8888-88888888011A"), "Upper Trip", "", 0xFFFF, 2);
            ioCValue1Param.setVisibilityChecker(() -> isUpperTripVisibleContext2(ioCModeParam));
            ioCValue1Param.setFormatter((int value) -> formatUpperTripContext2(ioCModeParam, value));
            getParameters().add(ioCValue1Param);
            context2Params.add(ioCValue1Param);

            DeviceParameter ioDValue1Param = new ProgressParameter(GenericDeviceParameter.R7GenericDeviceIoUpperTripContext3.ordinal(), 283, UUID.fromString("00888888-8888-8888-8888-88888888011B"), "Upper Trip", "", 0xFFFF, 2);
            ioDValue1Param.setVisibilityChecker(() -> isUpperTripVisibleContext3(ioDModeParam));
            ioDValue1Param.setFormatter((int value) -> formatUpperTripContext3(ioDModeParam, value));
            getParameters().add(ioDValue1Param);
            context3Params.add(ioDValue1Param);

            // Lower trip
            DeviceParameter ioAValue2Param = new ProgressParameter(GenericDeviceParameter.R7GenericDeviceIoLowerTripContext0.ordinal(), 284, UUID.fromString("00888888-8888-8888-8888-88888888011C"), "Lower Trip", "", 0xFFFF, 2);
            // Lower trip mirrors upper trip: same range arguments and the same pattern of checker
            // and formatter, each bound to its own context's mode.
            ioAValue2Param.setVisibilityChecker(() -> isLowerTripVisibleContext0(ioAModeParam));
            ioAValue2Param.setFormatter((int value) -> formatLowerTripContext0(ioAModeParam, value));
            getParameters().add(ioAValue2Param);
            context0Params.add(ioAValue2Param);

            DeviceParameter ioBValue2Param = new ProgressParameter(GenericDeviceParameter.R7GenericDeviceIoLowerTripContext1.ordinal(), 285, UUID.fromString("00888888-8888-8888-8888-88888888011D"), "Lower Trip", "", 0xFFFF, 2);
            ioBValue2Param.setVisibilityChecker(() -> isLowerTripVisibleContext1(ioBModeParam));
            ioBValue2Param.setFormatter((int value) -> formatLowerTripContext1(ioBModeParam, value));
            getParameters().add(ioBValue2Param);
            context1Params.add(ioBValue2Param);

            DeviceParameter ioCValue2Param = new ProgressParameter(GenericDeviceParameter.R7GenericDeviceIoLowerTripContext2.ordinal(), 286, UUID.fromString("00888888-8888-8888-8888-88888888011E"), "Lower Trip", "", 0xFFFF, 2);
            ioCValue2Param.setVisibilityChecker(() -> isLowerTripVisibleContext2(ioCModeParam));
            ioCValue2Param.setFormatter((int value) -> formatLowerTripContext2(ioCModeParam, value));
            getParameters().add(ioCValue2Param);
            context2Params.add(ioCValue2Param);

            DeviceParameter ioDValue2Param = new ProgressParameter(GenericDeviceParameter.R7GenericDeviceIoLowerTripContext3.ordinal(), 287, UUID.fromString("00888888-8888-8888-8888-88888888011F"), "Lower Trip", "", 0xFFFF, 2);
            ioDValue2Param.setVisibilityChecker(() -> isLowerTripVisibleContext3(ioDModeParam));
            ioDValue2Param.setFormatter((int value) -> formatLowerTripContext3(ioDModeParam, value));
            getParameters().add(ioDValue2Param);
            context3Params.add(ioDValue2Param);

            // Hysteresis
            DeviceParameter ioAValue3Param = new ProgressParameter(GenericDeviceParameter.R7GenericDeviceIoHysteresisContext0.ordinal(), 288, UUID.fromString("00888888-8888-8888-8888-888888880120"), "Hysteresis", "", 0xFF, 1);
            // Like the trips, visibility and formatting for hysteresis both depend on the
            // context's mode parameter.
            ioAValue3Param.setVisibilityChecker(() -> isHysteresisVisibleContext0(ioAModeParam));
            ioAValue3Param.setFormatter((int value) -> formatHysteresisContext0(ioAModeParam, value));
            getParameters().add(ioAValue3Param);
            context0Params.add(ioAValue3Param);

            DeviceParameter ioBValue3Param = new ProgressParameter(GenericDeviceParameter.R7GenericDeviceIoHysteresisContext1.ordinal(), 289, UUID.fromString("00888888-8888-8888-8888-888888880121"), "Hysteresis", "", 0xFF, 1);
            ioBValue3Param.setVisibilityChecker(() -> isHysteresisVisibleContext1(ioBModeParam));
            ioBValue3Param.setFormatter((int value) -> formatHysteresisContext1(ioBModeParam, value));
            getParameters().add(ioBValue3Param);
            context1Params.add(ioBValue3Param);

            DeviceParameter ioCValue3Param = new ProgressParameter(GenericDeviceParameter.R7GenericDeviceIoHysteresisContext2.ordinal(), 290, UUID.fromString("00888888-8888-8888-8888-888888880122"), "Hysteresis", "", 0xFF, 1);
            ioCValue3Param.setVisibilityChecker(() -> isHysteresisVisibleContext2(ioCModeParam));
            ioCValue3Param.setFormatter((int value) -> formatHysteresisContext2(ioCModeParam, value));
            getParameters().add(ioCValue3Param);
            context2Params.add(ioCValue3Param);

            DeviceParameter ioDValue3Param = new ProgressParameter(GenericDeviceParameter.R7GenericDeviceIoHysteresisContext3.ordinal(), 291, UUID.fromString("00888888-8888-8888-8888-888888880123"), "Hysteresis", "", 0xFF, 1);
            ioDValue3Param.setVisibilityChecker(() -> isHysteresisVisibleContext3(ioDModeParam));
            ioDValue3Param.setFormatter((int value) -> formatHysteresisContext3(ioDModeParam, value));
            getParameters().add(ioDValue3Param);
            context3Params.add(ioDValue3Param);

            // Time sensitivity
            DeviceParameter ioATimeParam = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceIoTimeSensitivityContext0.ordinal(), 292, UUID.fromString("00888888-8888-8888-8888-888888880124"), "Time Sensitivity", "");
            // The time sensitivity options are labelled in multiples of the log period: Instant,
            // then 2x, 3x and 4x. Keys are TimeSensitivity ordinals, so their declaration order
            // fixes the stored values.
            ioATimeParam.setVisibilityChecker(() -> isTimeSensitivityVisibleContext0(ioAModeParam));
            ioATimeParam.addOption(TimeSensitivity.R7GenericDeviceValueIoTimeSensitivityInstant.ordinal(), "Instant");
            ioATimeParam.addOption(TimeSensitivity.R7GenericDeviceValueIoTimeSensitivity2xLog.ordinal(), "2x Log Period");
            ioATimeParam.addOption(TimeSensitivity.R7GenericDeviceValueIoTimeSensitivity3xLog.ordinal(), "3x Log Period");
            ioATimeParam.addOption(TimeSensitivity.R7GenericDeviceValueIoTimeSensitivity4xLog.ordinal(), "4x Log Period");
            getParameters().add(ioATimeParam);
            context0Params.add(ioATimeParam);

            DeviceParameter ioBTimeParam = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceIoTimeSensitivityContext1.ordinal(), 293, UUID.fromString("00888888-8888-8888-8888-888888880125"), "Time Sensitivity", "");
            ioBTimeParam.setVisibilityChecker(() -> isTimeSensitivityVisibleContext1(ioBModeParam));
            ioBTimeParam.addOption(TimeSensitivity.R7GenericDeviceValueIoTimeSensitivityInstant.ordinal(), "Instant");
            ioBTimeParam.addOption(TimeSensitivity.R7GenericDeviceValueIoTimeSensitivity2xLog.ordinal(), "2x Log Period");
            ioBTimeParam.addOption(TimeSensitivity.R7GenericDeviceValueIoTimeSensitivity3xLog.ordinal(), "3x Log Period");
            ioBTimeParam.addOption(TimeSensitivity.R7GenericDeviceValueIoTimeSensitivity4xLog.ordinal(), "4x Log Period");
            getParameters().add(ioBTimeParam);
            context1Params.add(ioBTimeParam);

            DeviceParameter ioCTimeParam = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceIoTimeSensitivityContext2.ordinal(), 294, UUID.fromString("00888888-8888-8888-8888-888888880126"), "Time Sensitivity", "");
            ioCTimeParam.setVisibilityChecker(() -> isTimeSensitivityVisibleContext2(ioCModeParam));
            ioCTimeParam.addOption(TimeSensitivity.R7GenericDeviceValueIoTimeSensitivityInstant.ordinal(), "Instant");
            ioCTimeParam.addOption(TimeSensitivity.R7GenericDeviceValueIoTimeSensitivity2xLog.ordinal(), "2x Log Period");
            ioCTimeParam.addOption(TimeSensitivity.R7GenericDeviceValueIoTimeSensitivity3xLog.ordinal(), "3x Log Period");
            ioCTimeParam.addOption(TimeSensitivity.R7GenericDeviceValueIoTimeSensitivity4xLog.ordinal(), "4x Log Period");
            getParameters().add(ioCTimeParam);
            context2Params.add(ioCTimeParam);

            DeviceParameter ioDTimeParam = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceIoTimeSensitivityContext3.ordinal(), 295, UUID.fromString("00888888-8888-8888-8888-888888880127"), "Time Sensitivity", "");
            ioDTimeParam.setVisibilityChecker(() -> isTimeSensitivityVisibleContext3(ioDModeParam));
            ioDTimeParam.addOption(TimeSensitivity.R7GenericDeviceValueIoTimeSensitivityInstant.ordinal(), "Instant");
            ioDTimeParam.addOption(TimeSensitivity.R7GenericDeviceValueIoTimeSensitivity2xLog.ordinal(), "2x Log Period");
            ioDTimeParam.addOption(TimeSensitivity.R7GenericDeviceValueIoTimeSensitivity3xLog.ordinal(), "3x Log Period");
            ioDTimeParam.addOption(TimeSensitivity.R7GenericDeviceValueIoTimeSensitivity4xLog.ordinal(), "4x Log Period");
            getParameters().add(ioDTimeParam);
            context3Params.add(ioDTimeParam);

            // Sampling period
            DeviceParameter ioASamplingParam = new DeviceParameter(
                    GenericDeviceParameter.R7GenericDeviceIoSamplingPeriodContext0.ordinal(),
                    300,
                    UUID.fromString("00888888-8888-8888-8888-88888888012C"),
                    "Sampling Period", "");
            // Offers 27 options: eight in seconds, eleven in minutes, six in hours, then "COV
            // Triggered" and "Never". Keys are SamplingPeriod ordinals, so the list must be kept
            // in the enum's declaration order for the keys to rise with the labels.
            ioASamplingParam.setVisibilityChecker(() -> isSamplingPeriodVisibleContext0(ioAModeParam));
            ioASamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodSecs2.ordinal(), "2 Seconds");
            ioASamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodSecs5.ordinal(), "5 Seconds");
            ioASamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodSecs10.ordinal(), "10 Seconds");
            ioASamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodSecs15.ordinal(), "15 Seconds");
            ioASamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodSecs20.ordinal(), "20 Seconds");
            ioASamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodSecs25.ordinal(), "25 Seconds");
            ioASamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodSecs30.ordinal(), "30 Seconds");
            ioASamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodSecs45.ordinal(), "45 Seconds");
            ioASamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodMins1.ordinal(), "1 Minute");
            ioASamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodMins2.ordinal(), "2 Minute");
            ioASamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodMins3.ordinal(), "3 Minute");
            ioASamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodMins4.ordinal(), "4 Minute");
            ioASamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodMins5.ordinal(), "5 Minute");
            ioASamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodMins10.ordinal(), "10 Minute");
            ioASamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodMins15.ordinal(), "15 Minute");
            ioASamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodMins20.ordinal(), "20 Minute");
            ioASamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodMins30.ordinal(), "30 Minute");
            ioASamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodMins60.ordinal(), "60 Minute");
            ioASamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodMins90.ordinal(), "90 Minute");
            ioASamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodHrs2.ordinal(), "2 Hours");
            ioASamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodHrs3.ordinal(), "3 Hours");
            ioASamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodHrs4.ordinal(), "4 Hours");
            ioASamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodHrs6.ordinal(), "6 Hours");
            ioASamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodHrs8.ordinal(), "8 Hours");
            ioASamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodHrs12.ordinal(), "12 Hours");
            ioASamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodWhenCov.ordinal(), "COV Triggered");
            ioASamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodNever.ordinal(), "Never");
            // From sampling period on, the per-context items are added to ioConfigItems, not
            // getParameters(). Each context list still receives every item, so the lists remain
            // the complete per-context groups.
            ioConfigItems.add(ioASamplingParam);
            context0Params.add(ioASamplingParam);

            // The ids continue at 300 (0x12C) and rise by one for each context and item, up to 319
            // (0x13F) for context 3's on time.
            DeviceParameter ioBSamplingParam = new DeviceParameter(
                    GenericDeviceParameter.R7GenericDeviceIoSamplingPeriodContext1.ordinal(),
                    301,
                    UUID.fromString("00888888-8888-8888-8888-88888888012D"),
                    "Sampling Period", "");
            ioBSamplingParam.setVisibilityChecker(() -> isSamplingPeriodVisibleContext1(ioBModeParam));
            ioBSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodSecs2.ordinal(), "2 Seconds");
            ioBSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodSecs5.ordinal(), "5 Seconds");
            ioBSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodSecs10.ordinal(), "10 Seconds");
            ioBSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodSecs15.ordinal(), "15 Seconds");
            ioBSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodSecs20.ordinal(), "20 Seconds");
            ioBSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodSecs25.ordinal(), "25 Seconds");
            ioBSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodSecs30.ordinal(), "30 Seconds");
            ioBSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodSecs45.ordinal(), "45 Seconds");
            ioBSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodMins1.ordinal(), "1 Minute");
            ioBSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodMins2.ordinal(), "2 Minute");
            ioBSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodMins3.ordinal(), "3 Minute");
            ioBSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodMins4.ordinal(), "4 Minute");
            ioBSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodMins5.ordinal(), "5 Minute");
            ioBSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodMins10.ordinal(), "10 Minute");
            ioBSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodMins15.ordinal(), "15 Minute");
            ioBSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodMins20.ordinal(), "20 Minute");
            ioBSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodMins30.ordinal(), "30 Minute");
            ioBSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodMins60.ordinal(), "60 Minute");
            ioBSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodMins90.ordinal(), "90 Minute");
            ioBSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodHrs2.ordinal(), "2 Hours");
            ioBSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodHrs3.ordinal(), "3 Hours");
            ioBSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodHrs4.ordinal(), "4 Hours");
            ioBSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodHrs6.ordinal(), "6 Hours");
            ioBSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodHrs8.ordinal(), "8 Hours");
            ioBSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodHrs12.ordinal(), "12 Hours");
            ioBSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodWhenCov.ordinal(), "COV Triggered");
            ioBSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodNever.ordinal(), "Never");
            ioConfigItems.add(ioBSamplingParam);
            context1Params.add(ioBSamplingParam);

            DeviceParameter ioCSamplingParam = new DeviceParameter(
                    GenericDeviceParameter.R7GenericDeviceIoSamplingPeriodContext2.ordinal(),
                    302,
                    UUID.fromString("00888888-8888-8888-8888-88888888012E"),
                    "Sampling Period", "");
            ioCSamplingParam.setVisibilityChecker(() -> isSamplingPeriodVisibleContext2(ioCModeParam));
            ioCSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodSecs2.ordinal(), "2 Seconds");
            ioCSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodSecs5.ordinal(), "5 Seconds");
            ioCSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodSecs10.ordinal(), "10 Seconds");
            ioCSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodSecs15.ordinal(), "15 Seconds");
            ioCSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodSecs20.ordinal(), "20 Seconds");
            ioCSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodSecs25.ordinal(), "25 Seconds");
            ioCSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodSecs30.ordinal(), "30 Seconds");
            ioCSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodSecs45.ordinal(), "45 Seconds");
            ioCSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodMins1.ordinal(), "1 Minute");
            ioCSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodMins2.ordinal(), "2 Minute");
            ioCSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodMins3.ordinal(), "3 Minute");
            ioCSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodMins4.ordinal(), "4 Minute");
            ioCSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodMins5.ordinal(), "5 Minute");
            ioCSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodMins10.ordinal(), "10 Minute");
            ioCSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodMins15.ordinal(), "15 Minute");
            ioCSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodMins20.ordinal(), "20 Minute");
            ioCSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodMins30.ordinal(), "30 Minute");
            ioCSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodMins60.ordinal(), "60 Minute");
            ioCSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodMins90.ordinal(), "90 Minute");
            ioCSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodHrs2.ordinal(), "2 Hours");
            ioCSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodHrs3.ordinal(), "3 Hours");
            ioCSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodHrs4.ordinal(), "4 Hours");
            ioCSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodHrs6.ordinal(), "6 Hours");
            ioCSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodHrs8.ordinal(), "8 Hours");
            ioCSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodHrs12.ordinal(), "12 Hours");
            ioCSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodWhenCov.ordinal(), "COV Triggered");
            ioCSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodNever.ordinal(), "Never");
            ioConfigItems.add(ioCSamplingParam);
            context2Params.add(ioCSamplingParam);

            DeviceParameter ioDSamplingParam = new DeviceParameter(
                    GenericDeviceParameter.R7GenericDeviceIoSamplingPeriodContext3.ordinal(),
                    303,
                    UUID.fromString("00888888-8888-8888-8888-88888888012F"),
                    "Sampling Period", "");
            ioDSamplingParam.setVisibilityChecker(() -> isSamplingPeriodVisibleContext3(ioDModeParam));
            ioDSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodSecs2.ordinal(), "2 Seconds");
            ioDSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodSecs5.ordinal(), "5 Seconds");
            ioDSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodSecs10.ordinal(), "10 Seconds");
            ioDSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodSecs15.ordinal(), "15 Seconds");
            ioDSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodSecs20.ordinal(), "20 Seconds");
            ioDSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodSecs25.ordinal(), "25 Seconds");
            ioDSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodSecs30.ordinal(), "30 Seconds");
            ioDSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodSecs45.ordinal(), "45 Seconds");
            ioDSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodMins1.ordinal(), "1 Minute");
            ioDSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodMins2.ordinal(), "2 Minute");
            ioDSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodMins3.ordinal(), "3 Minute");
            ioDSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodMins4.ordinal(), "4 Minute");
            ioDSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodMins5.ordinal(), "5 Minute");
            ioDSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodMins10.ordinal(), "10 Minute");
            ioDSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodMins15.ordinal(), "15 Minute");
            ioDSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodMins20.ordinal(), "20 Minute");
            ioDSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodMins30.ordinal(), "30 Minute");
            ioDSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodMins60.ordinal(), "60 Minute");
            ioDSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodMins90.ordinal(), "90 Minute");
            ioDSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodHrs2.ordinal(), "2 Hours");
            ioDSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodHrs3.ordinal(), "3 Hours");
            ioDSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodHrs4.ordinal(), "4 Hours");
            ioDSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodHrs6.ordinal(), "6 Hours");
            ioDSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodHrs8.ordinal(), "8 Hours");
            ioDSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodHrs12.ordinal(), "12 Hours");
            ioDSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodWhenCov.ordinal(), "COV Triggered");
            ioDSamplingParam.addOption(SamplingPeriod.R7GenericDeviceValueIoSamplingPeriodNever.ordinal(), "Never");
            ioConfigItems.add(ioDSamplingParam);
            context3Params.add(ioDSamplingParam);

            // Regular reporting, sharing one formatter across contexts
            ValueFormatter logRateFormatter = (int value) -> describeLogRate(value);

            // Regular reporting passes 60, 1 where the other progress items pass a 0xFFFF or 0xFF
            // limit.
            DeviceParameter triggerRate0Param = new ProgressParameter(
                    GenericDeviceParameter.R7GenericDeviceIoGroupTransmissionContext0.ordinal(),
                    304,
                    UUID.fromString("00888888-8888-8888-8888-888888880130"),
                    "Regular Reporting", "",
                    60, 1);
            // The formatter is shared, but visibility is still checked per context against that
            // context's own mode parameter.
            triggerRate0Param.setVisibilityChecker(() -> isRegularReportingVisibleContext0(ioAModeParam));
            triggerRate0Param.setFormatter(logRateFormatter);
            ioConfigItems.add(triggerRate0Param);
            context0Params.add(triggerRate0Param);

            DeviceParameter triggerRate1Param = new ProgressParameter(
                    GenericDeviceParameter.R7GenericDeviceIoGroupTransmissionContext1.ordinal(),
                    305,
                    UUID.fromString("00888888-8888-8888-8888-888888880131"),
                    "Regular Reporting", "",
                    60, 1);
            triggerRate1Param.setVisibilityChecker(() -> isRegularReportingVisibleContext1(ioBModeParam));
            triggerRate1Param.setFormatter(logRateFormatter);
            ioConfigItems.add(triggerRate1Param);
            context1Params.add(triggerRate1Param);

            DeviceParameter triggerRate2Param = new ProgressParameter(
                    GenericDeviceParameter.R7GenericDeviceIoGroupTransmissionContext2.ordinal(),
                    306,
                    UUID.fromString("00888888-8888-8888-8888-888888880132"),
                    "Regular Reporting", "",
                    60, 1);
            triggerRate2Param.setVisibilityChecker(() -> isRegularReportingVisibleContext2(ioCModeParam));
            triggerRate2Param.setFormatter(logRateFormatter);
            ioConfigItems.add(triggerRate2Param);
            context2Params.add(triggerRate2Param);

            DeviceParameter triggerRate3Param = new ProgressParameter(
                    GenericDeviceParameter.R7GenericDeviceIoGroupTransmissionContext3.ordinal(),
                    307,
                    UUID.fromString("00888888-8888-8888-8888-888888880133"),
                    "Regular Reporting", "",
                    60, 1);
            triggerRate3Param.setVisibilityChecker(() -> isRegularReportingVisibleContext3(ioDModeParam));
            triggerRate3Param.setFormatter(logRateFormatter);
            ioConfigItems.add(triggerRate3Param);
            context3Params.add(triggerRate3Param);

            // Time period
            ProgressParameter ioATimeValue1Param = new ProgressParameter(
                    GenericDeviceParameter.R7GenericDeviceIoPeriodTimeContext0.ordinal(),
                    308,
                    UUID.fromString("00888888-8888-8888-8888-888888880134"),
                    "Time Period", "", 0xFF, 1);
            // The time period formatter takes only the raw value. Unlike the value and trip
            // formatters, it is not affected by the context's mode.
            ioATimeValue1Param.setVisibilityChecker(() -> isTimePeriodVisibleContext0(ioAModeParam));
            ioATimeValue1Param.setFormatter((int value) -> formatTimePeriodContext0(value));
            ioConfigItems.add(ioATimeValue1Param);
            context0Params.add(ioATimeValue1Param);

            ProgressParameter ioBTimeValue1Param = new ProgressParameter(
                    GenericDeviceParameter.R7GenericDeviceIoPeriodTimeContext1.ordinal(),
                    309,
                    UUID.fromString("00888888-8888-8888-8888-888888880135"),
                    "Time Period", "", 0xFF, 1);
            ioBTimeValue1Param.setVisibilityChecker(() -> isTimePeriodVisibleContext1(ioBModeParam));
            ioBTimeValue1Param.setFormatter((int value) -> formatTimePeriodContext1(value));
            ioConfigItems.add(ioBTimeValue1Param);
            context1Params.add(ioBTimeValue1Param);

            ProgressParameter ioCTimeValue1Param = new ProgressParameter(
                    GenericDeviceParameter.R7GenericDeviceIoPeriodTimeContext2.ordinal(),
                    310,
                    UUID.fromString("00888888-8888-8888-8888-888888880136"),
                    "Time Period", "", 0xFF, 1);
            ioCTimeValue1Param.setVisibilityChecker(() -> isTimePeriodVisibleContext2(ioCModeParam));
            ioCTimeValue1Param.setFormatter((int value) -> formatTimePeriodContext2(value));
            ioConfigItems.add(ioCTimeValue1Param);
            context2Params.add(ioCTimeValue1Param);

            ProgressParameter ioDTimeValue1Param = new ProgressParameter(
                    GenericDeviceParameter.R7GenericDeviceIoPeriodTimeContext3.ordinal(),
                    311,
                    UUID.fromString("00888888-8888-8888-8888-888888880137"),
                    "Time Period", "", 0xFF, 1);
            ioDTimeValue1Param.setVisibilityChecker(() -> isTimePeriodVisibleContext3(ioDModeParam));
            ioDTimeValue1Param.setFormatter((int value) -> formatTimePeriodContext3(value));
            ioConfigItems.add(ioDTimeValue1Param);
            context3Params.add(ioDTimeValue1Param);

            // One shot / PWM, visibility also depends on the context's time period
            DeviceParameter ioAValue4Param = new DeviceParameter(
                    GenericDeviceParameter.R7GenericDeviceIoPwmContext0.ordinal(),
                    312,
                    UUID.fromString("00888888-8888-8888-8888-888888880138"),
                    "One Shot / PWM", "");
            // PWM visibility depends on the context's mode and on its time period parameter. The
            // time period local must be created before this line, and it is captured by the
            // lambda, so it has to stay effectively final.
            ioAValue4Param.setVisibilityChecker(() -> isPwmVisibleContext0(ioAModeParam, ioATimeValue1Param));
            // Only two options are offered, keyed by IoOutputMode ordinals: One Shot and PWM.
            ioAValue4Param.addOption(IoOutputMode.R7GenericDeviceValueIoOneShot.ordinal(), "One Shot");
            ioAValue4Param.addOption(IoOutputMode.R7GenericDeviceValueIoPwm.ordinal(), "PWM");
            ioConfigItems.add(ioAValue4Param);
            context0Params.add(ioAValue4Param);

            DeviceParameter ioBValue4Param = new DeviceParameter(
                    GenericDeviceParameter.R7GenericDeviceIoPwmContext1.ordinal(),
                    313,
                    UUID.fromString("00888888-8888-8888-8888-888888880139"),
                    "One Shot / PWM", "");
            ioBValue4Param.setVisibilityChecker(() -> isPwmVisibleContext1(ioBModeParam, ioBTimeValue1Param));
            ioBValue4Param.addOption(IoOutputMode.R7GenericDeviceValueIoOneShot.ordinal(), "One Shot");
            ioBValue4Param.addOption(IoOutputMode.R7GenericDeviceValueIoPwm.ordinal(), "PWM");
            ioConfigItems.add(ioBValue4Param);
            context1Params.add(ioBValue4Param);

            DeviceParameter ioCValue4Param = new DeviceParameter(
                    GenericDeviceParameter.R7GenericDeviceIoPwmContext2.ordinal(),
                    314,
                    UUID.fromString("00888888-8888-8888-8888-88888888013A"),
                    "One Shot / PWM", "");
            ioCValue4Param.setVisibilityChecker(() -> isPwmVisibleContext2(ioCModeParam, ioCTimeValue1Param));
            ioCValue4Param.addOption(IoOutputMode.R7GenericDeviceValueIoOneShot.ordinal(), "One Shot");
            ioCValue4Param.addOption(IoOutputMode.R7GenericDeviceValueIoPwm.ordinal(), "PWM");
            ioConfigItems.add(ioCValue4Param);
            context2Params.add(ioCValue4Param);

            DeviceParameter ioDValue4Param = new DeviceParameter(
                    GenericDeviceParameter.R7GenericDeviceIoPwmContext3.ordinal(),
                    315,
                    UUID.fromString("00888888-8888-8888-8888-88888888013B"),
                    "One Shot / PWM", "");
            ioDValue4Param.setVisibilityChecker(() -> isPwmVisibleContext3(ioDModeParam, ioDTimeValue1Param));
            ioDValue4Param.addOption(IoOutputMode.R7GenericDeviceValueIoOneShot.ordinal(), "One Shot");
            ioDValue4Param.addOption(IoOutputMode.R7GenericDeviceValueIoPwm.ordinal(), "PWM");
            ioConfigItems.add(ioDValue4Param);
            context3Params.add(ioDValue4Param);

            // On time
            ProgressParameter ioAOnTimeParam = new ProgressParameter(
                    GenericDeviceParameter.R7GenericDeviceIoMarkTimeContext0.ordinal(),
                    316,
                    UUID.fromString("00888888-8888-8888-8888-88888888013C"),
                    "On Time", "", 1, 127, 1);
            // On time passes an extra leading 1 before 127, which the other progress items do not.
            // Its formatter takes only the value.
            ioAOnTimeParam.setVisibilityChecker(() -> isOnTimeVisibleContext0(ioAModeParam));
            ioAOnTimeParam.setFormatter((int value) -> formatOnTimeContext0(value));
            ioConfigItems.add(ioAOnTimeParam);
            context0Params.add(ioAOnTimeParam);

            ProgressParameter ioBOnTimeParam = new ProgressParameter(
                    GenericDeviceParameter.R7GenericDeviceIoMarkTimeContext1.ordinal(),
                    317,
                    UUID.fromString("00888888-8888-8888-8888-88888888013D"),
                    "On Time", "", 1, 127, 1);
            ioBOnTimeParam.setVisibilityChecker(() -> isOnTimeVisibleContext1(ioBModeParam));
            ioBOnTimeParam.setFormatter((int value) -> formatOnTimeContext1(value));
            ioConfigItems.add(ioBOnTimeParam);
            context1Params.add(ioBOnTimeParam);

            ProgressParameter ioCOnTimeParam = new ProgressParameter(
                    GenericDeviceParameter.R7GenericDeviceIoMarkTimeContext2.ordinal(),
                    318,
                    UUID.fromString("00888888-8888-8888-8888-88888888013E"),
                    "On Time", "", 1, 127, 1);
            ioCOnTimeParam.setVisibilityChecker(() -> isOnTimeVisibleContext2(ioCModeParam));
            ioCOnTimeParam.setFormatter((int value) -> formatOnTimeContext2(value));
            ioConfigItems.add(ioCOnTimeParam);
            context2Params.add(ioCOnTimeParam);

            ProgressParameter ioDOnTimeParam = new ProgressParameter(
                    GenericDeviceParameter.R7GenericDeviceIoMarkTimeContext3.ordinal(),
                    319,
                    UUID.fromString("00888888-8888-8888-8888-88888888013F"),
                    "On Time", "", 1, 127, 1);
            // The checker for the last context is bound to ioDModeParam, which completes the
            // mapping of A to D onto contexts 0 to 3.
            ioDOnTimeParam.setVisibilityChecker(() -> isOnTimeVisibleContext3(ioDModeParam));
            ioDOnTimeParam.setFormatter((int value) -> formatOnTimeContext3(value));
            ioConfigItems.add(ioDOnTimeParam);
            context3Params.add(ioDOnTimeParam);
        }
    }

}
