package app.device;

import android.content.Context;

import app.ble.DeviceCapabilities;
import app.ble.DeviceCapability;
import app.ble.DeviceConnection;
import util.ListFactory;
import app.device.r7.AlertsNotify;
import app.device.r7.AutoResumeDistance;
import app.device.r7.AutoResumeStatus;
import app.device.r7.DebugLogging;
import app.device.r7.GenericDeviceParameter;
import values.GprsParameter;
import values.GprsStatusValue;
import values.GprsStrategyValue;
import values.IoModeValue;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Builds the configurable parameters for this wearable, adding each group only when the device
 * reports the matching capability.
 */
public class AirborneParams extends WearableDevice {
    private GprsConfig gprsConfig = null;
    /**
     * These three lists hold subsets of the parameters also placed in the full parameter list,
     * grouped for separate display.
     */
    private ArrayList autoResumeParameters = ListFactory.newArrayList();
    private ArrayList primaryParameters = ListFactory.newArrayList();
    private ArrayList debugParameters = ListFactory.newArrayList();
    /**
     * Must be non-null before initGprsParameters or initNotifyParameter runs, because both call
     * getText on it for labels. initAutoResumeParameters does not use it.
     */
    private Context context;

    private void initGprsParameters() {
        DeviceConnection connection = DeviceConnection.getInstance();
        // The GPRS parameters appear only when the device reports the capability and the
        // connection also reports GPRS as available. If either is false, none of the five is
        // added.
        if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeGprs) && connection.isGprsAvailable()) {
            DeviceParameter strategy = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterGprsStrategy.ordinal(),
                    UUID.fromString("afe410ab-9478-4ef7-b4c9-119421894ec1"), "GPRS Strategy",
                    "The device can choose to transmit via Iridium Satellite or Cellular (GPRS) network");
            // Every option value is an enum ordinal, so reordering or inserting constants in these
            // value enums changes which number each label maps to.
            strategy.addOption(GprsStrategyValue.R7GenericDeviceValueGprsStrategyNever.ordinal(), context.getText(2131493262));
            strategy.addOption(GprsStrategyValue.R7GenericDeviceValueGprsStrategyAlways.ordinal(), context.getText(2131493050));
            strategy.addOption(GprsStrategyValue.R7GenericDeviceValueGprsStrategyPreferredCost.ordinal(), context.getText(2131493304));
            strategy.addOption(GprsStrategyValue.R7GenericDeviceValueGprsStrategyPreferredSpeed.ordinal(), context.getText(2131493305));
            getParameterList().add(strategy);
            // Only the strategy joins the primary list. The read-only status values that follow go
            // into the full list alone.
            primaryParameters.add(strategy);
            DeviceParameter msisdn = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterGprsMsisdn.ordinal(),
                    UUID.fromString("edb28027-b017-41b9-b5e1-67ce7fa94c0c"), context.getText(2131493256), "");
            // One Boolean instance is shared by every read-only GPRS parameter below.
            Boolean readOnly = Boolean.TRUE;
            msisdn.setReadOnly(readOnly);
            getParameterList().add(msisdn);
            DeviceParameter sim = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterGprsSim.ordinal(),
                    UUID.fromString("05ee3364-3c87-4890-97eb-bb2ab1b90a93"), context.getText(2131493349), "");
            sim.setReadOnly(readOnly);
            getParameterList().add(sim);
            DeviceParameter signal = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterGprsSignal.ordinal(),
                    UUID.fromString("1db4e95c-e99e-4d73-9336-01d86def270a"), context.getText(2131493348), "");
            signal.setReadOnly(readOnly);
            getParameterList().add(signal);
            DeviceParameter status = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterGprsStatus.ordinal(),
                    UUID.fromString("64f40917-ae1d-42e8-95da-86688aab5d42"), context.getText(2131493354), "");
            status.setReadOnly(readOnly);
            status.addOption(GprsStatusValue.R7GenericDeviceValueGprsStatusGsm.ordinal(), "GSM");
            status.addOption(GprsStatusValue.R7GenericDeviceValueGprsStatusGsmCompact.ordinal(), "GSM COMPACT");
            status.addOption(GprsStatusValue.R7GenericDeviceValueGprsStatusUmts.ordinal(), "UMTS");
            status.addOption(GprsStatusValue.R7GenericDeviceValueGprsStatusGsmEdge.ordinal(), "GSM/EDGE");
            status.addOption(GprsStatusValue.R7GenericDeviceValueGprsStatusUmtsHsdpa.ordinal(), "UMTS/HSDPA");
            status.addOption(GprsStatusValue.R7GenericDeviceValueGprsStatusUmtsHsupa.ordinal(), "UMTS/HSUPA");
            status.addOption(GprsStatusValue.R7GenericDeviceValueGprsStatusUmtsHsdpaHsupa.ordinal(), "UMTS/HSDPA/HSUPA");
            status.addOption(GprsStatusValue.R7GenericDeviceValueGprsStatusLte.ordinal(), "LTE");
            getParameterList().add(status);
            DeviceParameter location = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterGprsLocation.ordinal(),
                    UUID.fromString("56450e84-01aa-4958-adfb-50a159c07588"), context.getText(2131493261), "");
            location.setReadOnly(readOnly);
            getParameterList().add(location);
        }
        // This check is separate from the one above, so a device can get the config fields without
        // the status parameters, or the reverse. gprsConfig stays null unless both conditions
        // hold, and readers must allow for that.
        if (connection.isGprsAvailable() && DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeGprsConfig)) {
            ArrayList fields = ListFactory.newArrayList();
            fields.add(new GprsField(GprsParameter.R7GenericDeviceGprsParameterApnName.ordinal(), context.getText(2131493032),
                    context.getText(2131493169)));
            fields.add(new GprsField(GprsParameter.R7GenericDeviceGprsParameterApnUsername.ordinal(), "Username",
                    context.getText(2131493168)));
            fields.add(new GprsField(GprsParameter.R7GenericDeviceGprsParameterApnPassword.ordinal(), context.getText(2131493285),
                    context.getText(2131493168)));
            fields.add(new GprsField(GprsParameter.R7GenericDeviceGprsParameterEndpointAddress1.ordinal(), context.getText(2131493306),
                    context.getText(2131493224)));
            // Port fields carry an empty hint, unlike the address fields, which share one hint
            // text.
            fields.add(new GprsField(GprsParameter.R7GenericDeviceGprsParameterEndpointPort1.ordinal(), context.getText(2131493307), ""));
            fields.add(new GprsField(GprsParameter.R7GenericDeviceGprsParameterEndpointAddress2.ordinal(), context.getText(2131493330),
                    context.getText(2131493224)));
            fields.add(new GprsField(GprsParameter.R7GenericDeviceGprsParameterEndpointPort2.ordinal(), context.getText(2131493331), ""));
            fields.add(new GprsField(GprsParameter.R7GenericDeviceGprsParameterEndpointAddress3.ordinal(), context.getText(2131493364),
                    context.getText(2131493224)));
            fields.add(new GprsField(GprsParameter.R7GenericDeviceGprsParameterEndpointPort3.ordinal(), context.getText(2131493365), ""));
            gprsConfig = new GprsConfig(fields);
        }
    }

    // The raw value counts steps of ten seconds.
    private static String formatDelaySeconds(int steps) {
        // For example, 6 steps gives "60 seconds". Because steps * 10 is int arithmetic, inputs
        // above 214748364 wrap to negative, and negative steps print as negative seconds.
        return String.format("%d seconds", Integer.valueOf(steps * 10));
    }

    private void initAutoResumeParameters() {
        if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeHoverResume)) {
            DeviceParameter resumeStatus = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterAutoResumeStatus.ordinal(), 263,
                    UUID.fromString("00008888-8888-8888-8888-888888880107"), "Auto Resume Enabled",
                    "If suspended, tracking will automatically resume if the device travels a certain distance");
            resumeStatus.addOption(AutoResumeStatus.R7GenericDeviceValueAutoResumeStatusOff.ordinal(), "Off");
            resumeStatus.addOption(AutoResumeStatus.R7GenericDeviceValueAutoResumeStatusOn.ordinal(), "On");
            // These three are added through the parameters field rather than getParameterList(),
            // unlike the other init methods.
            parameters.add(resumeStatus);
            autoResumeParameters.add(resumeStatus);
            DeviceParameter resumeDistance = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterAutoResumeDistance.ordinal(), 264,
                    UUID.fromString("00008888-8888-8888-8888-888888880108"), "Auto Resume Distance",
                    "The distance at which auto-resume will be triggered");
            resumeDistance.addOption(AutoResumeDistance.R7GenericDeviceValueAutoResumeDistance2km.ordinal(), "2km");
            resumeDistance.addOption(AutoResumeDistance.R7GenericDeviceValueAutoResumeDistance3km.ordinal(), "3km");
            resumeDistance.addOption(AutoResumeDistance.R7GenericDeviceValueAutoResumeDistance5km.ordinal(), "5km");
            resumeDistance.addOption(AutoResumeDistance.R7GenericDeviceValueAutoResumeDistance10km.ordinal(), "10km");
            parameters.add(resumeDistance);
            autoResumeParameters.add(resumeDistance);
            // Debug Log Mode is gated by the hover-resume capability as well, but it goes into
            // debugParameters rather than autoResumeParameters.
            DeviceParameter debugLogging = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterDebugLogging.ordinal(), 262,
                    UUID.fromString("00008888-8888-8888-8888-888888880106"), "Debug Log Mode",
                    "Logz data can be output or stored for debug purposes");
            debugLogging.addOption(DebugLogging.R7GenericDeviceValueDebugLoggingNone.ordinal(), "None");
            debugLogging.addOption(DebugLogging.R7GenericDeviceValueDebugLoggingInternal.ordinal(), "Internal");
            debugLogging.addOption(DebugLogging.R7GenericDeviceValueDebugLoggingExternal.ordinal(), "External");
            parameters.add(debugLogging);
            debugParameters.add(debugLogging);
        }
    }

    private static boolean isDigitalOutput(DeviceParameter parameter) {
        // This compares the stored raw value against the enum ordinal, so it depends on
        // IoModeValue keeping its order.
        return parameter.getValue() == IoModeValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal();
    }

    private void initNotifyParameter() {
        if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeNotify)) {
            DeviceParameter notify = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterNotify.ordinal(),
                    UUID.fromString("e4ea5871-3ed2-4988-9bbb-6934238bdbe5"), "Notification Style",
                    "Notifications of alerts, messages etc can be audible or visual");
            notify.addOption(AlertsNotify.R7GenericDeviceValueAlertsNotifyNone.ordinal(), context.getText(2131493277));
            // None and Audible are always offered when the capability is present.
            notify.addOption(AlertsNotify.R7GenericDeviceValueAlertsNotifyAudible.ordinal(), context.getText(2131493062));
            // Visual options are offered only where the device supports them.
            if (DeviceCapabilities.hasDisplay(this)) {
                notify.addOption(AlertsNotify.R7GenericDeviceValueAlertsNotifyVisual.ordinal(), context.getText(2131493416));
                notify.addOption(AlertsNotify.R7GenericDeviceValueAlertsNotifyBoth.ordinal(), context.getText(2131493072));
            }
            getParameterList().add(notify);
            primaryParameters.add(notify);
        }
    }

    // The raw value counts steps of ten seconds.
    private static String formatIntervalSeconds(int steps) {
        // For example, 3 steps gives "30 seconds". The same int wrap applies above 214748364
        // steps.
        return String.format("%d seconds", Integer.valueOf(steps * 10));
    }
}
