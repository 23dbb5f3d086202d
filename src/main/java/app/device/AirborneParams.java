package app.device;

import android.content.Context;

import util.ListFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import app.ble.DeviceCapabilities;
import app.ble.DeviceCapability;
import app.ble.DeviceConnection;
import app.device.r7.AlertsColdTemperature;
import app.device.r7.AlertsCollisionDuration;
import app.device.r7.AlertsCollisionStatus;
import app.device.r7.AlertsCollisionThreshold;
import app.device.r7.AlertsGeofenceCheckFrequency;
import app.device.r7.AlertsGeofenceDistance;
import app.device.r7.AlertsGeofenceStatus;
import app.device.r7.AlertsHotTemperature;
import app.device.r7.AlertsPowerLossStatus;
import app.device.r7.AlertsTemperatureCheckFrequency;
import app.device.r7.AlertsTemperatureStatus;
import app.device.r7.ExternalBaudRateValue;
import app.device.r7.ExternalPowerAvailabilityValue;
import app.device.r7.ExternalSampleRateValue;
import app.device.r7.ExternalStatusValue;
import app.device.r7.GenericDeviceParameter;
import app.device.r7.GpsEarlyWakeupValue;
import app.device.r7.GpsFixesBeforeAcceptValue;
import app.device.r7.GpsHotStatusValue;
import app.device.r7.GpsModeValue;
import app.device.r7.GpxLoggingPeriodValue;
import app.device.r7.GpxLoggingStatusValue;
import app.device.r7.InputSensitivityValue;
import app.device.r7.MailboxCheckFrequencyValue;
import app.device.r7.MailboxCheckStatusValue;
import app.device.r7.MobWatcherValue;
import app.device.r7.TrackingActivitySenseHighThresholdValue;
import app.device.r7.TrackingActivitySenseLowThresholdValue;
import app.device.r7.TrackingActivitySenseStatus;
import app.device.r7.TrackingActivitySenseThreshold;
import app.device.r7.TrackingBurstFixPeriod;
import app.device.r7.TrackingBurstTransmitPeriod;
import app.device.r7.TrackingFrequency;
import app.device.r7.TrackingStatus;
import app.device.r7.TransmissionFormat;

/**
 * This builds the settings page for one device. Each setting is a DeviceParameter with a numeric
 * id, a UUID, a title, a description and a list of options, and which settings and options appear
 * depends on the device's capabilities. In this constructor every parameter is added to
 * getParameters() and to exactly one group list. Keep both additions together when adding a
 * setting.
 */
public class AirborneParams extends BaseSettingsPage {
    private MenuNode menuRoot = null;
    private HashMap itemsById = new HashMap<>();
    /**
     * Each group list holds the parameters of one settings section, in the order they were added.
     */
    private ArrayList trackingItems = ListFactory.newArrayList();
    private ArrayList advancedTrackingItems = ListFactory.newArrayList();
    private ArrayList pendingCommands = ListFactory.newArrayList();
    private ArrayList activitySenseItems = ListFactory.newArrayList();
    private ArrayList notifyItems = ListFactory.newArrayList();
    private ArrayList gprsItems = ListFactory.newArrayList();
    private ArrayList externalPowerItems = ListFactory.newArrayList();
    private ArrayList events = ListFactory.newArrayList();
    private ArrayList advancedSettingsItems = ListFactory.newArrayList();
    private ArrayList mailboxItems = ListFactory.newArrayList();
    private ArrayList gpxLoggingSettings = ListFactory.newArrayList();
    private ArrayList externalDataItems = ListFactory.newArrayList();
    private ArrayList temperatureAlertItems = ListFactory.newArrayList();
    private ArrayList powerLossAlertItems = ListFactory.newArrayList();
    private ArrayList geofenceAlertItems = ListFactory.newArrayList();
    private ArrayList collisionAlertItems = ListFactory.newArrayList();
    private ArrayList airborneItems = ListFactory.newArrayList();
    private ArrayList hoverResumeItems = ListFactory.newArrayList();
    private ArrayList extraAlertItems = ListFactory.newArrayList();
    private ArrayList extraTrackingItems = ListFactory.newArrayList();
    private ArrayList extraExternalItems = ListFactory.newArrayList();
    private ArrayList extraSettingsItems = ListFactory.newArrayList();
    private Context context;

    /**
     * This calls prepareParameters() and adds the capability-filtered parameters group by group.
     * It then runs the remaining builders, mapLargeIds and buildMenuTree, and finally drops the
     * context.
     */
    public AirborneParams(DeviceConnection connection, String deviceName, String deviceAddress) {
        super(connection, deviceName, deviceAddress);
        // only needed while the option labels are built
        context = connection.getContext();
        // This runs before the first capability check and before any parameter is added below.
        prepareParameters();

        // option labels are the app's string resources
        if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeActivitySense))
        {
            DeviceParameter activitySenseMode;
            DeviceParameter bumpThreshold;

            // Parameter ids and option values are enum ordinals. Inserting, removing or reordering
            // a constant in GenericDeviceParameter or in any value enum changes the number an
            // entry carries, even though nothing in this file changes. Both branches give the
            // status parameter the same UUID, so that UUID marks activity sense status whichever
            // branch runs. UUID.fromString throws IllegalArgumentException on a malformed string,
            // and because every literal here is parsed in the constructor, one bad UUID stops the
            // whole page from being built.
            activitySenseMode = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterTrackingActivitySenseStatus.ordinal(),
                                                    UUID.fromString("22d272a2-17e8-4d92-8ce4-fd8ba8265a33"),
                                                    "Activity Sense Mode",
                                                    "Select the method that AeroTrack will use to detect activity");
            activitySenseMode.addOption(TrackingActivitySenseStatus.R7GenericDeviceValueTrackingActivitySenseStatusOff.ordinal(),
                                        context.getText(2131493279));
            activitySenseMode.addOption(TrackingActivitySenseStatus.R7GenericDeviceValueTrackingActivitySenseStatusOn.ordinal(),
                                        context.getText(2131493300));
            activitySenseMode.addOption(TrackingActivitySenseStatus.R7GenericDeviceValueTrackingActivitySenseStatusBump.ordinal(),
                                        context.getText(2131493073));
            // The SOG and Bump + SOG labels are string literals, not resources, so they read the
            // same in every app language. They are offered whenever ActivitySense is supported,
            // with no capability of their own.
            activitySenseMode.addOption(TrackingActivitySenseStatus.R7GenericDeviceValueTrackingActivitySenseStatusSog.ordinal(),
                                        "SOG");
            activitySenseMode.addOption(TrackingActivitySenseStatus.R7GenericDeviceValueTrackingActivitySenseStatusBumpAndSog.ordinal(),
                                        "Bump + SOG");
            // Away From Home needs both ActivitySense and AwayFromHome. A device with AwayFromHome
            // but without ActivitySense never gets it, because the else branch builds only an
            // on/off switch.
            if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeAwayFromHome))
            {
                activitySenseMode.addOption(TrackingActivitySenseStatus.R7GenericDeviceValueTrackingActivitySenseStatusAwayFromHome.ordinal(),
                                            "Away From Home");
            }
            // In this branch activitySenseItems gets the mode list and the bump threshold, two
            // entries.
            getParameters().add(activitySenseMode);
            activitySenseItems.add(activitySenseMode);

            // This reuses the UUID the other branch gives the low threshold. Only one branch runs
            // per constructor call, so the two never sit together in the list built here.
            bumpThreshold = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterTrackingActivitySenseThreshold.ordinal(),
                                                UUID.fromString("8d1ef3d1-1d99-4145-bf63-06d1a2f9c8d4"),
                                                "Bump Threshold",
                                                "Select a sensitivity value for Activity Sense Bump Mode");
            // There are 37 steps, 18 to 54 inclusive (54 − 18 + 1 = 37). Each label is the number
            // in the constant's name, written as a literal.
            bumpThreshold.addOption(TrackingActivitySenseThreshold.R7GenericDeviceValueTrackingActivitySenseThreshold18.ordinal(), "18");
            bumpThreshold.addOption(TrackingActivitySenseThreshold.R7GenericDeviceValueTrackingActivitySenseThreshold19.ordinal(), "19");
            bumpThreshold.addOption(TrackingActivitySenseThreshold.R7GenericDeviceValueTrackingActivitySenseThreshold20.ordinal(), "20");
            bumpThreshold.addOption(TrackingActivitySenseThreshold.R7GenericDeviceValueTrackingActivitySenseThreshold21.ordinal(), "21");
            bumpThreshold.addOption(TrackingActivitySenseThreshold.R7GenericDeviceValueTrackingActivitySenseThreshold22.ordinal(), "22");
            bumpThreshold.addOption(TrackingActivitySenseThreshold.R7GenericDeviceValueTrackingActivitySenseThreshold23.ordinal(), "23");
            bumpThreshold.addOption(TrackingActivitySenseThreshold.R7GenericDeviceValueTrackingActivitySenseThreshold24.ordinal(), "24");
            bumpThreshold.addOption(TrackingActivitySenseThreshold.R7GenericDeviceValueTrackingActivitySenseThreshold25.ordinal(), "25");
            bumpThreshold.addOption(TrackingActivitySenseThreshold.R7GenericDeviceValueTrackingActivitySenseThreshold26.ordinal(), "26");
            bumpThreshold.addOption(TrackingActivitySenseThreshold.R7GenericDeviceValueTrackingActivitySenseThreshold27.ordinal(), "27");
            bumpThreshold.addOption(TrackingActivitySenseThreshold.R7GenericDeviceValueTrackingActivitySenseThreshold28.ordinal(), "28");
            bumpThreshold.addOption(TrackingActivitySenseThreshold.R7GenericDeviceValueTrackingActivitySenseThreshold29.ordinal(), "29");
            bumpThreshold.addOption(TrackingActivitySenseThreshold.R7GenericDeviceValueTrackingActivitySenseThreshold30.ordinal(), "30");
            bumpThreshold.addOption(TrackingActivitySenseThreshold.R7GenericDeviceValueTrackingActivitySenseThreshold31.ordinal(), "31");
            bumpThreshold.addOption(TrackingActivitySenseThreshold.R7GenericDeviceValueTrackingActivitySenseThreshold32.ordinal(), "32");
            bumpThreshold.addOption(TrackingActivitySenseThreshold.R7GenericDeviceValueTrackingActivitySenseThreshold33.ordinal(), "33");
            bumpThreshold.addOption(TrackingActivitySenseThreshold.R7GenericDeviceValueTrackingActivitySenseThreshold34.ordinal(), "34");
            bumpThreshold.addOption(TrackingActivitySenseThreshold.R7GenericDeviceValueTrackingActivitySenseThreshold35.ordinal(), "35");
            bumpThreshold.addOption(TrackingActivitySenseThreshold.R7GenericDeviceValueTrackingActivitySenseThreshold36.ordinal(), "36");
            bumpThreshold.addOption(TrackingActivitySenseThreshold.R7GenericDeviceValueTrackingActivitySenseThreshold37.ordinal(), "37");
            bumpThreshold.addOption(TrackingActivitySenseThreshold.R7GenericDeviceValueTrackingActivitySenseThreshold38.ordinal(), "38");
            bumpThreshold.addOption(TrackingActivitySenseThreshold.R7GenericDeviceValueTrackingActivitySenseThreshold39.ordinal(), "39");
            bumpThreshold.addOption(TrackingActivitySenseThreshold.R7GenericDeviceValueTrackingActivitySenseThreshold40.ordinal(), "40");
            bumpThreshold.addOption(TrackingActivitySenseThreshold.R7GenericDeviceValueTrackingActivitySenseThreshold41.ordinal(), "41");
            bumpThreshold.addOption(TrackingActivitySenseThreshold.R7GenericDeviceValueTrackingActivitySenseThreshold42.ordinal(), "42");
            bumpThreshold.addOption(TrackingActivitySenseThreshold.R7GenericDeviceValueTrackingActivitySenseThreshold43.ordinal(), "43");
            bumpThreshold.addOption(TrackingActivitySenseThreshold.R7GenericDeviceValueTrackingActivitySenseThreshold44.ordinal(), "44");
            bumpThreshold.addOption(TrackingActivitySenseThreshold.R7GenericDeviceValueTrackingActivitySenseThreshold45.ordinal(), "45");
            bumpThreshold.addOption(TrackingActivitySenseThreshold.R7GenericDeviceValueTrackingActivitySenseThreshold46.ordinal(), "46");
            bumpThreshold.addOption(TrackingActivitySenseThreshold.R7GenericDeviceValueTrackingActivitySenseThreshold47.ordinal(), "47");
            bumpThreshold.addOption(TrackingActivitySenseThreshold.R7GenericDeviceValueTrackingActivitySenseThreshold48.ordinal(), "48");
            bumpThreshold.addOption(TrackingActivitySenseThreshold.R7GenericDeviceValueTrackingActivitySenseThreshold49.ordinal(), "49");
            bumpThreshold.addOption(TrackingActivitySenseThreshold.R7GenericDeviceValueTrackingActivitySenseThreshold50.ordinal(), "50");
            bumpThreshold.addOption(TrackingActivitySenseThreshold.R7GenericDeviceValueTrackingActivitySenseThreshold51.ordinal(), "51");
            bumpThreshold.addOption(TrackingActivitySenseThreshold.R7GenericDeviceValueTrackingActivitySenseThreshold52.ordinal(), "52");
            bumpThreshold.addOption(TrackingActivitySenseThreshold.R7GenericDeviceValueTrackingActivitySenseThreshold53.ordinal(), "53");
            bumpThreshold.addOption(TrackingActivitySenseThreshold.R7GenericDeviceValueTrackingActivitySenseThreshold54.ordinal(), "54");
            getParameters().add(bumpThreshold);
            activitySenseItems.add(bumpThreshold);
        }
        else
        {
            DeviceParameter activitySenseEnabled;
            DeviceParameter lowThreshold;
            DeviceParameter highThreshold;

            // This is the fallback when ActivitySense is not supported: a plain on/off switch plus
            // separate low and high acceleration thresholds, in place of the mode list and single
            // bump threshold above. Both branches add to activitySenseItems, so that group is
            // never empty. It gets two entries in the first branch and three here.
            activitySenseEnabled = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterTrackingActivitySenseStatus.ordinal(),
                                                       UUID.fromString("22d272a2-17e8-4d92-8ce4-fd8ba8265a33"),
                                                       "Enabled",
                                                       "ActivitySense causes the routing transmission rate to switch to burst mode if activity is detected");
            activitySenseEnabled.addOption(TrackingActivitySenseStatus.R7GenericDeviceValueTrackingActivitySenseStatusOff.ordinal(),
                                           context.getText(2131493279));
            activitySenseEnabled.addOption(TrackingActivitySenseStatus.R7GenericDeviceValueTrackingActivitySenseStatusOn.ordinal(),
                                           context.getText(2131493281));
            getParameters().add(activitySenseEnabled);
            activitySenseItems.add(activitySenseEnabled);

            lowThreshold = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterTrackingActivitySenseLowThreshold.ordinal(),
                                               UUID.fromString("8d1ef3d1-1d99-4145-bf63-06d1a2f9c8d4"),
                                               "Acceleration Threshold (Low)",
                                               "The lower acceleration threshold that causes a switch to burst mode.");
            // There are 33 steps, 0 to 32 inclusive (32 − 0 + 1 = 33). The first constant ends in
            // Z rather than 0, but its label is "0". The high threshold below offers the same 33
            // steps, and the two lists are built independently of each other.
            lowThreshold.addOption(TrackingActivitySenseLowThresholdValue.R7GenericDeviceValueTrackingActivitySenseLowThresholdZ.ordinal(), "0");
            lowThreshold.addOption(TrackingActivitySenseLowThresholdValue.R7GenericDeviceValueTrackingActivitySenseLowThreshold1.ordinal(), "1");
            lowThreshold.addOption(TrackingActivitySenseLowThresholdValue.R7GenericDeviceValueTrackingActivitySenseLowThreshold2.ordinal(), "2");
            lowThreshold.addOption(TrackingActivitySenseLowThresholdValue.R7GenericDeviceValueTrackingActivitySenseLowThreshold3.ordinal(), "3");
            lowThreshold.addOption(TrackingActivitySenseLowThresholdValue.R7GenericDeviceValueTrackingActivitySenseLowThreshold4.ordinal(), "4");
            lowThreshold.addOption(TrackingActivitySenseLowThresholdValue.R7GenericDeviceValueTrackingActivitySenseLowThreshold5.ordinal(), "5");
            lowThreshold.addOption(TrackingActivitySenseLowThresholdValue.R7GenericDeviceValueTrackingActivitySenseLowThreshold6.ordinal(), "6");
            lowThreshold.addOption(TrackingActivitySenseLowThresholdValue.R7GenericDeviceValueTrackingActivitySenseLowThreshold7.ordinal(), "7");
            lowThreshold.addOption(TrackingActivitySenseLowThresholdValue.R7GenericDeviceValueTrackingActivitySenseLowThreshold8.ordinal(), "8");
            lowThreshold.addOption(TrackingActivitySenseLowThresholdValue.R7GenericDeviceValueTrackingActivitySenseLowThreshold9.ordinal(), "9");
            lowThreshold.addOption(TrackingActivitySenseLowThresholdValue.R7GenericDeviceValueTrackingActivitySenseLowThreshold10.ordinal(), "10");
            lowThreshold.addOption(TrackingActivitySenseLowThresholdValue.R7GenericDeviceValueTrackingActivitySenseLowThreshold11.ordinal(), "11");
            lowThreshold.addOption(TrackingActivitySenseLowThresholdValue.R7GenericDeviceValueTrackingActivitySenseLowThreshold12.ordinal(), "12");
            lowThreshold.addOption(TrackingActivitySenseLowThresholdValue.R7GenericDeviceValueTrackingActivitySenseLowThreshold13.ordinal(), "13");
            lowThreshold.addOption(TrackingActivitySenseLowThresholdValue.R7GenericDeviceValueTrackingActivitySenseLowThreshold14.ordinal(), "14");
            lowThreshold.addOption(TrackingActivitySenseLowThresholdValue.R7GenericDeviceValueTrackingActivitySenseLowThreshold15.ordinal(), "15");
            lowThreshold.addOption(TrackingActivitySenseLowThresholdValue.R7GenericDeviceValueTrackingActivitySenseLowThreshold16.ordinal(), "16");
            lowThreshold.addOption(TrackingActivitySenseLowThresholdValue.R7GenericDeviceValueTrackingActivitySenseLowThreshold17.ordinal(), "17");
            lowThreshold.addOption(TrackingActivitySenseLowThresholdValue.R7GenericDeviceValueTrackingActivitySenseLowThreshold18.ordinal(), "18");
            lowThreshold.addOption(TrackingActivitySenseLowThresholdValue.R7GenericDeviceValueTrackingActivitySenseLowThreshold19.ordinal(), "19");
            lowThreshold.addOption(TrackingActivitySenseLowThresholdValue.R7GenericDeviceValueTrackingActivitySenseLowThreshold20.ordinal(), "20");
            lowThreshold.addOption(TrackingActivitySenseLowThresholdValue.R7GenericDeviceValueTrackingActivitySenseLowThreshold21.ordinal(), "21");
            lowThreshold.addOption(TrackingActivitySenseLowThresholdValue.R7GenericDeviceValueTrackingActivitySenseLowThreshold22.ordinal(), "22");
            lowThreshold.addOption(TrackingActivitySenseLowThresholdValue.R7GenericDeviceValueTrackingActivitySenseLowThreshold23.ordinal(), "23");
            lowThreshold.addOption(TrackingActivitySenseLowThresholdValue.R7GenericDeviceValueTrackingActivitySenseLowThreshold24.ordinal(), "24");
            lowThreshold.addOption(TrackingActivitySenseLowThresholdValue.R7GenericDeviceValueTrackingActivitySenseLowThreshold25.ordinal(), "25");
            lowThreshold.addOption(TrackingActivitySenseLowThresholdValue.R7GenericDeviceValueTrackingActivitySenseLowThreshold26.ordinal(), "26");
            lowThreshold.addOption(TrackingActivitySenseLowThresholdValue.R7GenericDeviceValueTrackingActivitySenseLowThreshold27.ordinal(), "27");
            lowThreshold.addOption(TrackingActivitySenseLowThresholdValue.R7GenericDeviceValueTrackingActivitySenseLowThreshold28.ordinal(), "28");
            lowThreshold.addOption(TrackingActivitySenseLowThresholdValue.R7GenericDeviceValueTrackingActivitySenseLowThreshold29.ordinal(), "29");
            lowThreshold.addOption(TrackingActivitySenseLowThresholdValue.R7GenericDeviceValueTrackingActivitySenseLowThreshold30.ordinal(), "30");
            lowThreshold.addOption(TrackingActivitySenseLowThresholdValue.R7GenericDeviceValueTrackingActivitySenseLowThreshold31.ordinal(), "31");
            lowThreshold.addOption(TrackingActivitySenseLowThresholdValue.R7GenericDeviceValueTrackingActivitySenseLowThreshold32.ordinal(), "32");
            getParameters().add(lowThreshold);
            activitySenseItems.add(lowThreshold);

            highThreshold = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterTrackingActivitySenseHighThreshold.ordinal(),
                                                UUID.fromString("8d1ef3d1-1d99-4145-bf63-06d1a2f9c8d4"),
                                                "Acceleration Threshold (High)",
                                                "The upper acceleration threshold that causes a switch to burst mode.");
            highThreshold.addOption(TrackingActivitySenseHighThresholdValue.R7GenericDeviceValueTrackingActivitySenseHighThresholdZ.ordinal(), "0");
            highThreshold.addOption(TrackingActivitySenseHighThresholdValue.R7GenericDeviceValueTrackingActivitySenseHighThreshold1.ordinal(), "1");
            highThreshold.addOption(TrackingActivitySenseHighThresholdValue.R7GenericDeviceValueTrackingActivitySenseHighThreshold2.ordinal(), "2");
            highThreshold.addOption(TrackingActivitySenseHighThresholdValue.R7GenericDeviceValueTrackingActivitySenseHighThreshold3.ordinal(), "3");
            highThreshold.addOption(TrackingActivitySenseHighThresholdValue.R7GenericDeviceValueTrackingActivitySenseHighThreshold4.ordinal(), "4");
            highThreshold.addOption(TrackingActivitySenseHighThresholdValue.R7GenericDeviceValueTrackingActivitySenseHighThreshold5.ordinal(), "5");
            highThreshold.addOption(TrackingActivitySenseHighThresholdValue.R7GenericDeviceValueTrackingActivitySenseHighThreshold6.ordinal(), "6");
            highThreshold.addOption(TrackingActivitySenseHighThresholdValue.R7GenericDeviceValueTrackingActivitySenseHighThreshold7.ordinal(), "7");
            highThreshold.addOption(TrackingActivitySenseHighThresholdValue.R7GenericDeviceValueTrackingActivitySenseHighThreshold8.ordinal(), "8");
            highThreshold.addOption(TrackingActivitySenseHighThresholdValue.R7GenericDeviceValueTrackingActivitySenseHighThreshold9.ordinal(), "9");
            highThreshold.addOption(TrackingActivitySenseHighThresholdValue.R7GenericDeviceValueTrackingActivitySenseHighThreshold10.ordinal(), "10");
            highThreshold.addOption(TrackingActivitySenseHighThresholdValue.R7GenericDeviceValueTrackingActivitySenseHighThreshold11.ordinal(), "11");
            highThreshold.addOption(TrackingActivitySenseHighThresholdValue.R7GenericDeviceValueTrackingActivitySenseHighThreshold12.ordinal(), "12");
            highThreshold.addOption(TrackingActivitySenseHighThresholdValue.R7GenericDeviceValueTrackingActivitySenseHighThreshold13.ordinal(), "13");
            highThreshold.addOption(TrackingActivitySenseHighThresholdValue.R7GenericDeviceValueTrackingActivitySenseHighThreshold14.ordinal(), "14");
            highThreshold.addOption(TrackingActivitySenseHighThresholdValue.R7GenericDeviceValueTrackingActivitySenseHighThreshold15.ordinal(), "15");
            highThreshold.addOption(TrackingActivitySenseHighThresholdValue.R7GenericDeviceValueTrackingActivitySenseHighThreshold16.ordinal(), "16");
            highThreshold.addOption(TrackingActivitySenseHighThresholdValue.R7GenericDeviceValueTrackingActivitySenseHighThreshold17.ordinal(), "17");
            highThreshold.addOption(TrackingActivitySenseHighThresholdValue.R7GenericDeviceValueTrackingActivitySenseHighThreshold18.ordinal(), "18");
            highThreshold.addOption(TrackingActivitySenseHighThresholdValue.R7GenericDeviceValueTrackingActivitySenseHighThreshold19.ordinal(), "19");
            highThreshold.addOption(TrackingActivitySenseHighThresholdValue.R7GenericDeviceValueTrackingActivitySenseHighThreshold20.ordinal(), "20");
            highThreshold.addOption(TrackingActivitySenseHighThresholdValue.R7GenericDeviceValueTrackingActivitySenseHighThreshold21.ordinal(), "21");
            highThreshold.addOption(TrackingActivitySenseHighThresholdValue.R7GenericDeviceValueTrackingActivitySenseHighThreshold22.ordinal(), "22");
            highThreshold.addOption(TrackingActivitySenseHighThresholdValue.R7GenericDeviceValueTrackingActivitySenseHighThreshold23.ordinal(), "23");
            highThreshold.addOption(TrackingActivitySenseHighThresholdValue.R7GenericDeviceValueTrackingActivitySenseHighThreshold24.ordinal(), "24");
            highThreshold.addOption(TrackingActivitySenseHighThresholdValue.R7GenericDeviceValueTrackingActivitySenseHighThreshold25.ordinal(), "25");
            highThreshold.addOption(TrackingActivitySenseHighThresholdValue.R7GenericDeviceValueTrackingActivitySenseHighThreshold26.ordinal(), "26");
            highThreshold.addOption(TrackingActivitySenseHighThresholdValue.R7GenericDeviceValueTrackingActivitySenseHighThreshold27.ordinal(), "27");
            highThreshold.addOption(TrackingActivitySenseHighThresholdValue.R7GenericDeviceValueTrackingActivitySenseHighThreshold28.ordinal(), "28");
            highThreshold.addOption(TrackingActivitySenseHighThresholdValue.R7GenericDeviceValueTrackingActivitySenseHighThreshold29.ordinal(), "29");
            highThreshold.addOption(TrackingActivitySenseHighThresholdValue.R7GenericDeviceValueTrackingActivitySenseHighThreshold30.ordinal(), "30");
            highThreshold.addOption(TrackingActivitySenseHighThresholdValue.R7GenericDeviceValueTrackingActivitySenseHighThreshold31.ordinal(), "31");
            highThreshold.addOption(TrackingActivitySenseHighThresholdValue.R7GenericDeviceValueTrackingActivitySenseHighThreshold32.ordinal(), "32");
            getParameters().add(highThreshold);
            activitySenseItems.add(highThreshold);
        }

        DeviceParameter trackingEnabled;
        DeviceParameter transmitRate;
        DeviceParameter burstFixRate;
        DeviceParameter burstTransmitRate;
        
        // Tracking Enabled is the only entry in trackingItems.
        trackingEnabled = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterTrackingStatus.ordinal(),
                                              UUID.fromString("639e1d0d-121d-43cb-94cf-aedba3907919"),
                                              "Enabled",
                                              "Routine tracking transmissions can be enabled or disabled");
        trackingEnabled.addOption(TrackingStatus.R7GenericDeviceValueTrackingStatusOff.ordinal(), 
                                  context.getText(2131493279));
        trackingEnabled.addOption(TrackingStatus.R7GenericDeviceValueTrackingStatusOn.ordinal(),
                                  context.getText(2131493281));

        getParameters().add(trackingEnabled);
        trackingItems.add(trackingEnabled);
        
        transmitRate = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterTrackingFrequency.ordinal(),
                                              UUID.fromString("42d1b719-d17e-41e4-9023-ef6e502f8be7"),
                                              "Transmit Rate",
                                              "The rate at which routine positions are transmitted, whilst in satellite context");
        // Transmit rate options are added in ascending period order. Capability-gated periods are
        // placed at their spot in the sequence rather than appended, so a new period belongs at
        // its place by length. Continuous, when supported, comes first, and Burst always comes
        // last.
        if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeContinuous))
        {
            transmitRate.addOption(TrackingFrequency.R7GenericDeviceValueTrackingFrequencyContinuous.ordinal(), 
                                      context.getText(2131493133));
        }
        // FastCellular adds the only sub-minute periods, 15 and 30 sec. The condition covers just
        // these two, despite the indentation.
        if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeFastCellular)) 
            {    
                transmitRate.addOption(TrackingFrequency.R7GenericDeviceValueTrackingFrequency15sec.ordinal(), 
                                       context.getText(2131492887));
                transmitRate.addOption(TrackingFrequency.R7GenericDeviceValueTrackingFrequency30sec.ordinal(), 
                                       context.getText(2131492933));
            }
        // RevisedFrequency gates 1 to 4 min here, 1440 min further down, and the 20 min burst fix
        // period. Losing this capability removes entries from two lists.
        if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeRevisedFrequency))             
        {
            transmitRate.addOption(TrackingFrequency.R7GenericDeviceValueTrackingFrequency1min.ordinal(),
                                    context.getText(2131492899));   
            transmitRate.addOption(TrackingFrequency.R7GenericDeviceValueTrackingFrequency2min.ordinal(),
                                    context.getText(2131492925));                            
            transmitRate.addOption(TrackingFrequency.R7GenericDeviceValueTrackingFrequency3min.ordinal(),
                                    context.getText(2131492947)); 
            transmitRate.addOption(TrackingFrequency.R7GenericDeviceValueTrackingFrequency4min.ordinal(),
                                    context.getText(2131492964));                                                    
          }
            // The 5 min entry and every ungated entry after it are offered on all devices. Because
            // gated entries may be skipped, an option's position in the list can differ from its
            // ordinal. With none of Continuous, FastCellular or RevisedFrequency supported, 5 min
            // is the first entry but still carries its own ordinal. With no capabilities the list
            // has 14 entries: the 13 periods from 5 to 720 min, plus Burst. With every capability
            // it has 25.
            transmitRate.addOption(TrackingFrequency.R7GenericDeviceValueTrackingFrequency5min.ordinal(), 
                                    context.getText(2131492975));
        // ContextualReporting is checked twice: here for 6 and 8 min, and again after 10 min for
        // 12 min. This keeps each entry in ascending order.
        if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeContextualReporting))
        {
            transmitRate.addOption(TrackingFrequency.R7GenericDeviceValueTrackingFrequency6min.ordinal(), 
                                    context.getText(2131492982));
            transmitRate.addOption(TrackingFrequency.R7GenericDeviceValueTrackingFrequency8min.ordinal(), 
                                    context.getText(2131492987));
        }
         transmitRate.addOption(TrackingFrequency.R7GenericDeviceValueTrackingFrequency10min.ordinal(), 
                                    context.getText(2131492872));
       
         if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeContextualReporting))
          {                      
            transmitRate.addOption(TrackingFrequency.R7GenericDeviceValueTrackingFrequency12min.ordinal(), 
                                    context.getText(2131492881)); 
          }
            transmitRate.addOption(TrackingFrequency.R7GenericDeviceValueTrackingFrequency15min.ordinal(), 
                                   context.getText(2131492886));
            transmitRate.addOption(TrackingFrequency.R7GenericDeviceValueTrackingFrequency20min.ordinal(), 
                                    context.getText(2131492906));
            transmitRate.addOption(TrackingFrequency.R7GenericDeviceValueTrackingFrequency30min.ordinal(), 
                                     context.getText(2131492932));
            transmitRate.addOption(TrackingFrequency.R7GenericDeviceValueTrackingFrequency60min.ordinal(), 
                                     context.getText(2131492897));
            transmitRate.addOption(TrackingFrequency.R7GenericDeviceValueTrackingFrequency90min.ordinal(), 
                                     context.getText(2131492945));
            transmitRate.addOption(TrackingFrequency.R7GenericDeviceValueTrackingFrequency120min.ordinal(), 
                                     context.getText(2131492923));
            transmitRate.addOption(TrackingFrequency.R7GenericDeviceValueTrackingFrequency180min.ordinal(), 
                                     context.getText(2131492892));
            transmitRate.addOption(TrackingFrequency.R7GenericDeviceValueTrackingFrequency240min.ordinal(), 
                                     context.getText(2131492963));
            transmitRate.addOption(TrackingFrequency.R7GenericDeviceValueTrackingFrequency360min.ordinal(), 
                                     context.getText(2131492981));
            transmitRate.addOption(TrackingFrequency.R7GenericDeviceValueTrackingFrequency480min.ordinal(), 
                                     context.getText(2131492986));
            transmitRate.addOption(TrackingFrequency.R7GenericDeviceValueTrackingFrequency720min.ordinal(), 
                                     context.getText(2131492880));
        // 1440 min is 24 hours, the longest period offered. Like 1 to 4 min above, it needs
        // RevisedFrequency.
        if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeRevisedFrequency)) 
            {    
            transmitRate.addOption(TrackingFrequency.R7GenericDeviceValueTrackingFrequency1440min.ordinal(), 
                                    context.getText(2131492915));
            }
            // Burst is always offered and always last. It is not a period; the two burst
            // parameters below describe its fix and transmit timing.
            transmitRate.addOption(TrackingFrequency.R7GenericDeviceValueTrackingFrequencyBurst.ordinal(), 
                                     context.getText(2131493075));

        getParameters().add(transmitRate);
        // Transmit rate and both burst rates go into pendingCommands, not trackingItems. Only the
        // tracking Enabled switch is in trackingItems, so the tracking settings are split across
        // two group lists.
        pendingCommands.add(transmitRate);

        // Going by the description text, positions per transmission equal the transmit period
        // divided by the fix period: 20 min / 5 min = 4, and 10 min / 30 sec = 20. Fix periods run
        // from 5 sec to 15 min, plus 20 min with RevisedFrequency.
        burstFixRate = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterTrackingBurstFixPeriod.ordinal(),
                                          UUID.fromString("0220ca25-888e-42dc-9d31-59c1d648c95c"),
                                          "Burst Position Fix Rate",
                                          "Burst mode allows multiple positions within the same transmission. Select how often a position should be acquired. For example, selecting 5-minute position fixes with a 20-minute transmission rate will cause each transmission to contain 4 position fixes.");        
        burstFixRate.addOption(TrackingBurstFixPeriod.R7GenericDeviceValueTrackingBurstFixPeriod5sec.ordinal(),
                                context.getText(2131492977)); 
        burstFixRate.addOption(TrackingBurstFixPeriod.R7GenericDeviceValueTrackingBurstFixPeriod10sec.ordinal(), 
                                context.getText(2131492874));
        burstFixRate.addOption(TrackingBurstFixPeriod.R7GenericDeviceValueTrackingBurstFixPeriod15sec.ordinal(), 
                                context.getText(2131492887));
        burstFixRate.addOption(TrackingBurstFixPeriod.R7GenericDeviceValueTrackingBurstFixPeriod20sec.ordinal(), 
                                context.getText(2131492908));
        burstFixRate.addOption(TrackingBurstFixPeriod.R7GenericDeviceValueTrackingBurstFixPeriod30sec.ordinal(), 
                                context.getText(2131492933));
        burstFixRate.addOption(TrackingBurstFixPeriod.R7GenericDeviceValueTrackingBurstFixPeriod1min.ordinal(), 
                                context.getText(2131492899));
        burstFixRate.addOption(TrackingBurstFixPeriod.R7GenericDeviceValueTrackingBurstFixPeriod2min.ordinal(), 
                                context.getText(2131492925));
        burstFixRate.addOption(TrackingBurstFixPeriod.R7GenericDeviceValueTrackingBurstFixPeriod5min.ordinal(), 
                                context.getText(2131492975));
        burstFixRate.addOption(TrackingBurstFixPeriod.R7GenericDeviceValueTrackingBurstFixPeriod10min.ordinal(), 
                                context.getText(2131492872));
        burstFixRate.addOption(TrackingBurstFixPeriod.R7GenericDeviceValueTrackingBurstFixPeriod15min.ordinal(), 
                                context.getText(2131492886));
         // Only the longest fix period is gated. The ten shorter ones, 5 sec to 15 min, are
         // offered on all devices.
         if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeRevisedFrequency))
         {         
                burstFixRate.addOption(TrackingBurstFixPeriod.R7GenericDeviceValueTrackingBurstFixPeriod20min.ordinal(), 
                                     context.getText(2131492906));  
         }
        getParameters().add(burstFixRate);
        pendingCommands.add(burstFixRate);
        
        burstTransmitRate = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterTrackingBurstTransmitPeriod.ordinal(),
                                           UUID.fromString("d4a405a8-8af4-44c1-997d-f04ab29b4faf"),
                                           "Burst Transmit Rate",
                                           "Burst mode allows multiple positions within the same transmission. Select the rate of transmission");        
        // The burst transmit labels are literals such as "1 min", unlike the resource-based labels
        // of the other period lists. There are seven periods, 1 to 60 min, with none gated.
        burstTransmitRate.addOption(TrackingBurstTransmitPeriod.R7GenericDeviceValueTrackingBurstTransmitPeriod1min.ordinal(), 
                                    "1 min");
        burstTransmitRate.addOption(TrackingBurstTransmitPeriod.R7GenericDeviceValueTrackingBurstTransmitPeriod2min.ordinal(), 
                                    "2 min");
        burstTransmitRate.addOption(TrackingBurstTransmitPeriod.R7GenericDeviceValueTrackingBurstTransmitPeriod5min.ordinal(),
                                    "5 min");
        burstTransmitRate.addOption(TrackingBurstTransmitPeriod.R7GenericDeviceValueTrackingBurstTransmitPeriod10min.ordinal(), 
                                    "10 min");
        burstTransmitRate.addOption(TrackingBurstTransmitPeriod.R7GenericDeviceValueTrackingBurstTransmitPeriod15min.ordinal(), 
                                    "15 min");
        burstTransmitRate.addOption(TrackingBurstTransmitPeriod.R7GenericDeviceValueTrackingBurstTransmitPeriod30min.ordinal(),
                                     "30 min");
        burstTransmitRate.addOption(TrackingBurstTransmitPeriod.R7GenericDeviceValueTrackingBurstTransmitPeriod60min.ordinal(),
                                    "60 min");
        getParameters().add(burstTransmitRate);
        pendingCommands.add(burstTransmitRate);

        DeviceParameter collisionEnabled;
        DeviceParameter collisionDuration;
        DeviceParameter collisionThreshold;

        // The collision alert group is the Enabled switch, duration and threshold, added to
        // collisionAlertItems in that order.
        collisionEnabled = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterAlertsCollisionStatus.ordinal(),
                                               UUID.fromString("7be1ee43-9987-4dde-8963-e98d876febb8"),
                                               "Enabled",
                                               "Alerts generated due to collision");

        collisionEnabled.addOption(AlertsCollisionStatus.R7GenericDeviceValueAlertsCollisionStatusOff.ordinal(),
                                   context.getText(2131493279));
        collisionEnabled.addOption(AlertsCollisionStatus.R7GenericDeviceValueAlertsCollisionStatusOn.ordinal(),
                                   context.getText(2131493281));

        getParameters().add(collisionEnabled);
        collisionAlertItems.add(collisionEnabled);

        collisionDuration = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterAlertsCollisionDuration.ordinal(),
                                                UUID.fromString("c0afcd64-feae-4176-9b76-5e5d74b925be"),
                                                "Collision Duration",
                                                "A collision alert will be generated if a collision event exceeds the configured acceleration for this duration");
        // There are five durations: 1, 2, 5, 10 and 20 ms.
        collisionDuration.addOption(AlertsCollisionDuration.R7GenericDeviceValueAlertsCollisionDuration1ms.ordinal(),
                                    context.getText(2131492900));
        collisionDuration.addOption(AlertsCollisionDuration.R7GenericDeviceValueAlertsCollisionDuration2ms.ordinal(),
                                    context.getText(2131492926));
        collisionDuration.addOption(AlertsCollisionDuration.R7GenericDeviceValueAlertsCollisionDuration5ms.ordinal(),
                                    context.getText(2131492976));
        collisionDuration.addOption(AlertsCollisionDuration.R7GenericDeviceValueAlertsCollisionDuration10ms.ordinal(),
                                    context.getText(2131492873));
        collisionDuration.addOption(AlertsCollisionDuration.R7GenericDeviceValueAlertsCollisionDuration20ms.ordinal(),
                                    context.getText(2131492907));
        getParameters().add(collisionDuration);
        collisionAlertItems.add(collisionDuration);

        collisionThreshold = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterAlertsCollisionThreshold.ordinal(),
                                                 UUID.fromString("61a0023b-ae58-423c-9d23-baf193cd3a7a"),
                                                 "Collision Threshold",
                                                 "A collision alert will be generated if a collision event exceeds this acceleration for the configured collision duration. Measured in 1/16s of 1G");
        collisionThreshold.addOption(AlertsCollisionThreshold.R7GenericDeviceValueAlertsCollisionThreshold1g.ordinal(),
                                     context.getText(2131492902));
        collisionThreshold.addOption(AlertsCollisionThreshold.R7GenericDeviceValueAlertsCollisionThreshold2g.ordinal(),
                                     context.getText(2131492928));
        collisionThreshold.addOption(AlertsCollisionThreshold.R7GenericDeviceValueAlertsCollisionThreshold4g.ordinal(),
                                     context.getText(2131492965));
        collisionThreshold.addOption(AlertsCollisionThreshold.R7GenericDeviceValueAlertsCollisionThreshold8g.ordinal(),
                                     context.getText(2131492988));
        collisionThreshold.addOption(AlertsCollisionThreshold.R7GenericDeviceValueAlertsCollisionThreshold12g.ordinal(),
                                     context.getText(2131492882));
        collisionThreshold.addOption(AlertsCollisionThreshold.R7GenericDeviceValueAlertsCollisionThreshold16g.ordinal(),
                                     context.getText(2131492889));
        getParameters().add(collisionThreshold);
        collisionAlertItems.add(collisionThreshold);

        DeviceParameter geofenceEnabled;
        DeviceParameter geofenceDistance;
        DeviceParameter geofenceCheckRate;
        DeviceParameter geofenceCentre;

        geofenceEnabled = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterAlertsGeofenceStatus.ordinal(),
                                              UUID.fromString("73f2a956-e57c-4353-b3ae-41cb65f8bdbe"),
                                              "Enabled",
                                              "Alerts generated due to travel exceeding a specified distance of a fixed centre point.");

        geofenceEnabled.addOption(AlertsGeofenceStatus.R7GenericDeviceValueAlertsGeofenceStatusOff.ordinal(),
                                  context.getText(2131493279));
        geofenceEnabled.addOption(AlertsGeofenceStatus.R7GenericDeviceValueAlertsGeofenceStatusOn.ordinal(),
                                  context.getText(2131493350));
        // The polyfence choice is appended after On only when Polyfence is supported. Otherwise
        // the switch has just Off and On.
        if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypePolyfence))
        {
            geofenceEnabled.addOption(AlertsGeofenceStatus.R7GenericDeviceValueAlertsGeofenceStatusOnPolyfence.ordinal(),
                    context.getText(2131493299));
        }
        getParameters().add(geofenceEnabled);
        geofenceAlertItems.add(geofenceEnabled);

        // There are seven distances, 25 m to 3 km. The steps change from metres to kilometres
        // after 250 m.
        geofenceDistance = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterAlertsGeofenceDistance.ordinal(),
                                               UUID.fromString("8df1fbd9-0fd6-4835-a7e9-5efc4f1db1ff"),
                                               "Distance",
                                               "A geofence alert will be generated if travel exceeds this distance from the centre point");
        geofenceDistance.addOption(AlertsGeofenceDistance.R7GenericDeviceValueAlertsGeofenceDistance25m.ordinal(),
                                   context.getText(2131492918));
        geofenceDistance.addOption(AlertsGeofenceDistance.R7GenericDeviceValueAlertsGeofenceDistance50m.ordinal(),
                                   context.getText(2131492968));
        geofenceDistance.addOption(AlertsGeofenceDistance.R7GenericDeviceValueAlertsGeofenceDistance100m.ordinal(),
                                   context.getText(2131492870));
        geofenceDistance.addOption(AlertsGeofenceDistance.R7GenericDeviceValueAlertsGeofenceDistance250m.ordinal(),
                                   context.getText(2131492917));
        geofenceDistance.addOption(AlertsGeofenceDistance.R7GenericDeviceValueAlertsGeofenceDistance1km.ordinal(),
                                   context.getText(2131492898));
        geofenceDistance.addOption(AlertsGeofenceDistance.R7GenericDeviceValueAlertsGeofenceDistance2km.ordinal(),
                                   context.getText(2131492924));
        geofenceDistance.addOption(AlertsGeofenceDistance.R7GenericDeviceValueAlertsGeofenceDistance3km.ordinal(),
                                   context.getText(2131492946));
        getParameters().add(geofenceDistance);
        geofenceAlertItems.add(geofenceDistance);

        // There are seven check rates, 1 to 30 min. The temperature check rate below offers the
        // same seven periods with the same label resources.
        geofenceCheckRate = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterAlertsGeofenceCheckFrequency.ordinal(),
                                                UUID.fromString("fd2a51ee-1589-41c3-8694-c35c314b3fc1"),
                                                "Check Rate",
                                                "A GPS position will be acquired and considered for a geofence alert at this rate.");

        geofenceCheckRate.addOption(AlertsGeofenceCheckFrequency.R7GenericDeviceValueAlertsGeofenceCheckFrequency1min.ordinal(),
                                    context.getText(2131492899));
        geofenceCheckRate.addOption(AlertsGeofenceCheckFrequency.R7GenericDeviceValueAlertsGeofenceCheckFrequency2min.ordinal(),
                                    context.getText(2131492925));
        geofenceCheckRate.addOption(AlertsGeofenceCheckFrequency.R7GenericDeviceValueAlertsGeofenceCheckFrequency3min.ordinal(),
                                    context.getText(2131492947));
        geofenceCheckRate.addOption(AlertsGeofenceCheckFrequency.R7GenericDeviceValueAlertsGeofenceCheckFrequency5min.ordinal(),
                                    context.getText(2131492975));
        geofenceCheckRate.addOption(AlertsGeofenceCheckFrequency.R7GenericDeviceValueAlertsGeofenceCheckFrequency10min.ordinal(),
                                    context.getText(2131492872));
        geofenceCheckRate.addOption(AlertsGeofenceCheckFrequency.R7GenericDeviceValueAlertsGeofenceCheckFrequency15min.ordinal(),
                                    context.getText(2131492886));
        geofenceCheckRate.addOption(AlertsGeofenceCheckFrequency.R7GenericDeviceValueAlertsGeofenceCheckFrequency30min.ordinal(),
                                    context.getText(2131492932));
        getParameters().add(geofenceCheckRate);
        geofenceAlertItems.add(geofenceCheckRate);

        // Set Centre gets no options at all, unlike every other parameter this constructor adds,
        // so its option list is empty. Its UUID shares the first two groups with the geofence
        // Enabled UUID and ends in zeros.
        geofenceCentre = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterAlertsGeofenceCentre.ordinal(),
                                             UUID.fromString("73f2a956-e57c-4353-0000-000000000000"),
                                             "Set Centre",
                                             "Set the centre point of the geofence");
        // It is added last in geofenceAlertItems, after status, distance and check rate.
        getParameters().add(geofenceCentre);
        geofenceAlertItems.add(geofenceCentre);

        DeviceParameter powerLossEnabled;

        // Power loss alerts have only this on/off switch, so powerLossAlertItems holds one entry.
        powerLossEnabled = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterAlertsPowerLossStatus.ordinal(),
                                               UUID.fromString("0bc89e74-5feb-4ab6-acbf-4e2e1b506893"),
                                               "Enabled",
                                               "Alerts generated if external power is removed.");
        powerLossEnabled.addOption(AlertsPowerLossStatus.R7GenericDeviceValueAlertsPowerLossStatusOff.ordinal(),
                                   context.getText(2131493279));
        powerLossEnabled.addOption(AlertsPowerLossStatus.R7GenericDeviceValueAlertsPowerLossStatusOn.ordinal(),
                                   context.getText(2131493281));
        getParameters().add(powerLossEnabled);
        powerLossAlertItems.add(powerLossEnabled);

        DeviceParameter temperatureEnabled;
        DeviceParameter temperatureCheckRate;
        DeviceParameter coldTemperature;
        DeviceParameter hotTemperature;

        temperatureEnabled = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterAlertsTemperatureStatus.ordinal(),
                                                 UUID.fromString("629fc918-d6fe-4193-b5c3-cff4a8121dd2"),
                                                 "Enabled",
                                                 "Alerts generated if temperature is outside of defined limits");
        temperatureEnabled.addOption(AlertsTemperatureStatus.R7GenericDeviceValueAlertsTemperatureStatusOff.ordinal(),
                                     context.getText(2131493279));
        temperatureEnabled.addOption(AlertsTemperatureStatus.R7GenericDeviceValueAlertsTemperatureStatusOn.ordinal(),
                                     context.getText(2131493281));
        getParameters().add(temperatureEnabled);
        temperatureAlertItems.add(temperatureEnabled);

        temperatureCheckRate = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterAlertsTemperatureCheckFrequency.ordinal(),
                                                   UUID.fromString("02206f9d-f501-41dd-b76f-7e85d3b5633c"),
                                                   "Check Rate",
                                                   "A temperature measurement will be taken and evaluated at this rate");

        temperatureCheckRate.addOption(AlertsTemperatureCheckFrequency.R7GenericDeviceValueAlertsTemperatureCheckFrequency1min.ordinal(),
                                       context.getText(2131492899));
        temperatureCheckRate.addOption(AlertsTemperatureCheckFrequency.R7GenericDeviceValueAlertsTemperatureCheckFrequency2min.ordinal(),
                                       context.getText(2131492925));
        temperatureCheckRate.addOption(AlertsTemperatureCheckFrequency.R7GenericDeviceValueAlertsTemperatureCheckFrequency3min.ordinal(),
                                       context.getText(2131492947));
        temperatureCheckRate.addOption(AlertsTemperatureCheckFrequency.R7GenericDeviceValueAlertsTemperatureCheckFrequency5min.ordinal(),
                                       context.getText(2131492975));
        temperatureCheckRate.addOption(AlertsTemperatureCheckFrequency.R7GenericDeviceValueAlertsTemperatureCheckFrequency10min.ordinal(),
                                       context.getText(2131492872));
        temperatureCheckRate.addOption(AlertsTemperatureCheckFrequency.R7GenericDeviceValueAlertsTemperatureCheckFrequency15min.ordinal(),
                                       context.getText(2131492886));
        temperatureCheckRate.addOption(AlertsTemperatureCheckFrequency.R7GenericDeviceValueAlertsTemperatureCheckFrequency30min.ordinal(),
                                       context.getText(2131492932));
        getParameters().add(temperatureCheckRate);
        temperatureAlertItems.add(temperatureCheckRate);

        // Min and max temperature offer the same 19 steps, -40 to +50 in fives: (50 − (−40)) / 5 +
        // 1 = 19. All labels are literals, and positive ones carry an explicit plus sign.
        coldTemperature = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterAlertsColdTemperature.ordinal(),
                                              UUID.fromString("ff86be94-0f05-429c-9e95-26c4369637b0"),
                                              "Min Temperature",
                                              "A temperature alert will be generated if the measured temperature falls below this limit");
        coldTemperature.addOption(AlertsColdTemperature.R7GenericDeviceValueAlertsColdTemperatureMinus40.ordinal(),
                                  "-40");
        coldTemperature.addOption(AlertsColdTemperature.R7GenericDeviceValueAlertsColdTemperatureMinus35.ordinal(),
                                  "-35");
        coldTemperature.addOption(AlertsColdTemperature.R7GenericDeviceValueAlertsColdTemperatureMinus30.ordinal(),
                                  "-30");
        coldTemperature.addOption(AlertsColdTemperature.R7GenericDeviceValueAlertsColdTemperatureMinus25.ordinal(),
                                  "-25");
        coldTemperature.addOption(AlertsColdTemperature.R7GenericDeviceValueAlertsColdTemperatureMinus20.ordinal(),
                                  "-20");
        coldTemperature.addOption(AlertsColdTemperature.R7GenericDeviceValueAlertsColdTemperatureMinus15.ordinal(),
                                  "-15");
        coldTemperature.addOption(AlertsColdTemperature.R7GenericDeviceValueAlertsColdTemperatureMinus10.ordinal(),
                                  "-10");
        coldTemperature.addOption(AlertsColdTemperature.R7GenericDeviceValueAlertsColdTemperatureMinus5.ordinal(),
                                  "-5");
        coldTemperature.addOption(AlertsColdTemperature.R7GenericDeviceValueAlertsColdTemperatureZero.ordinal(),
                                  "0");
        coldTemperature.addOption(AlertsColdTemperature.R7GenericDeviceValueAlertsColdTemperaturePlus5.ordinal(),
                                  "+5");
        coldTemperature.addOption(AlertsColdTemperature.R7GenericDeviceValueAlertsColdTemperaturePlus10.ordinal(),
                                  "+10");
        coldTemperature.addOption(AlertsColdTemperature.R7GenericDeviceValueAlertsColdTemperaturePlus15.ordinal(),
                                  "+15");
        coldTemperature.addOption(AlertsColdTemperature.R7GenericDeviceValueAlertsColdTemperaturePlus20.ordinal(),
                                  "+20");
        coldTemperature.addOption(AlertsColdTemperature.R7GenericDeviceValueAlertsColdTemperaturePlus25.ordinal(),
                                  "+25");
        coldTemperature.addOption(AlertsColdTemperature.R7GenericDeviceValueAlertsColdTemperaturePlus30.ordinal(),
                                  "+30");
        coldTemperature.addOption(AlertsColdTemperature.R7GenericDeviceValueAlertsColdTemperaturePlus35.ordinal(),
                                  "+35");
        coldTemperature.addOption(AlertsColdTemperature.R7GenericDeviceValueAlertsColdTemperaturePlus40.ordinal(),
                                  "+40");
        coldTemperature.addOption(AlertsColdTemperature.R7GenericDeviceValueAlertsColdTemperaturePlus45.ordinal(),
                                  "+45");
        coldTemperature.addOption(AlertsColdTemperature.R7GenericDeviceValueAlertsColdTemperaturePlus50.ordinal(),
                                  "+50");
        getParameters().add(coldTemperature);
        temperatureAlertItems.add(coldTemperature);

        hotTemperature = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterAlertsHotTemperature.ordinal(),
                                             UUID.fromString("04d9e48b-80a4-45d4-bfc4-9d2b8f80a257"),
                                             "Max Temperature",
                                             "A temperature alert will be generated if the measured temperature exceeds this limit");
        hotTemperature.addOption(AlertsHotTemperature.R7GenericDeviceValueAlertsHotTemperatureMinus40.ordinal(),
                                 "-40");
        hotTemperature.addOption(AlertsHotTemperature.R7GenericDeviceValueAlertsHotTemperatureMinus35.ordinal(),
                                 "-35");
        hotTemperature.addOption(AlertsHotTemperature.R7GenericDeviceValueAlertsHotTemperatureMinus30.ordinal(),
                                 "-30");
        hotTemperature.addOption(AlertsHotTemperature.R7GenericDeviceValueAlertsHotTemperatureMinus25.ordinal(),
                                 "-25");
        hotTemperature.addOption(AlertsHotTemperature.R7GenericDeviceValueAlertsHotTemperatureMinus20.ordinal(),
                                 "-20");
        hotTemperature.addOption(AlertsHotTemperature.R7GenericDeviceValueAlertsHotTemperatureMinus15.ordinal(),
                                 "-15");
        hotTemperature.addOption(AlertsHotTemperature.R7GenericDeviceValueAlertsHotTemperatureMinus10.ordinal(),
                                 "-10");
        hotTemperature.addOption(AlertsHotTemperature.R7GenericDeviceValueAlertsHotTemperatureMinus5.ordinal(),
                                 "-5");
        hotTemperature.addOption(AlertsHotTemperature.R7GenericDeviceValueAlertsHotTemperatureZero.ordinal(),
                                 "0");
        hotTemperature.addOption(AlertsHotTemperature.R7GenericDeviceValueAlertsHotTemperaturePlus5.ordinal(),
                                 "+5");
        hotTemperature.addOption(AlertsHotTemperature.R7GenericDeviceValueAlertsHotTemperaturePlus10.ordinal(),
                                 "+10");
        hotTemperature.addOption(AlertsHotTemperature.R7GenericDeviceValueAlertsHotTemperaturePlus15.ordinal(),
                                 "+15");
        hotTemperature.addOption(AlertsHotTemperature.R7GenericDeviceValueAlertsHotTemperaturePlus20.ordinal(),
                                 "+20");
        hotTemperature.addOption(AlertsHotTemperature.R7GenericDeviceValueAlertsHotTemperaturePlus25.ordinal(),
                                 "+25");
        hotTemperature.addOption(AlertsHotTemperature.R7GenericDeviceValueAlertsHotTemperaturePlus30.ordinal(),
                                 "+30");
        hotTemperature.addOption(AlertsHotTemperature.R7GenericDeviceValueAlertsHotTemperaturePlus35.ordinal(),
                                 "+35");
        hotTemperature.addOption(AlertsHotTemperature.R7GenericDeviceValueAlertsHotTemperaturePlus40.ordinal(),
                                 "+40");
        hotTemperature.addOption(AlertsHotTemperature.R7GenericDeviceValueAlertsHotTemperaturePlus45.ordinal(),
                                 "+45");
        hotTemperature.addOption(AlertsHotTemperature.R7GenericDeviceValueAlertsHotTemperaturePlus50.ordinal(),
                                 "+50");
        getParameters().add(hotTemperature);
        temperatureAlertItems.add(hotTemperature);

        // External power mode is added only with ExternalPowerAvailability. Its third option also
        // needs ActivationMode, so ActivationMode on its own adds nothing.
        if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeExternalPowerAvailability))
        {
            DeviceParameter externalPowerMode;

            externalPowerMode = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterExternalPowerAvailability.ordinal(),
                                                    UUID.fromString("77a0c07d-0e16-4f61-8b38-42d19e7aed7d"),
                                                    "External Power Mode",
                                                    "Controls how power is managed when operating from external power");

            // The constant names spell Availiability; refer to them as written.
            externalPowerMode.addOption(ExternalPowerAvailabilityValue.R7GenericDeviceValueExternalPowerAvailiabilityUnlimited.ordinal(), 
                                        context.getText(2131493402));
            externalPowerMode.addOption(ExternalPowerAvailabilityValue.R7GenericDeviceValueExternalPowerAvailiabilityLimited.ordinal(), 
                                        context.getText(2131493233));
        if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeActivationMode))
        {
            externalPowerMode.addOption(ExternalPowerAvailabilityValue.R7GenericDeviceValueExternalPowerAvailiabilityUnlimitedActivate.ordinal(),
                                        context.getText(2131493403));
        }
            getParameters().add(externalPowerMode);
            externalPowerItems.add(externalPowerMode);
        }

        // When the app's package name contains this substring, everything up to the brace that
        // closes this block is skipped. That covers MOB Watcher, Serial Mode, Sample Rate, Baud
        // Rate and Input Sensitivity, none of which is added. The closing brace sits just above
        // the Early Wakeup declaration, and the indentation inside does not follow the nesting, so
        // check brace pairing before moving code into or out of this block. The GPS, position log,
        // mailbox and data format settings come after it and are added whatever the package name
        // is.
        if (!context.getPackageName().contains("iridium360")) {

        // MOB Watcher needs this capability and a package name that passes the outer check. When
        // added, it is the first entry in externalDataItems.
        if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeMobWatcher)) 
        {
            DeviceParameter mobWatcher;
            
            mobWatcher = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterExternalMobWatcher.ordinal(),
                                                    UUID.fromString("2c000f67-6710-4ede-be23-3389b9ea3a8e"),
                                                    "MOB Watcher",
                                                    "MOB Watcher can continuously monitor a NMEA source and generate an alert if a MOB message is seen");
            mobWatcher.addOption(MobWatcherValue.R7GenericDeviceValueExternalMobWatcherOff.ordinal(),
                                 context.getText(2131493279));
            mobWatcher.addOption(MobWatcherValue.R7GenericDeviceValueExternalMobWatcherOn.ordinal(),
                                 context.getText(2131493281));
    
            getParameters().add(mobWatcher);
            externalDataItems.add(mobWatcher);
        }
        // Serial Mode is offered only on these three device kinds. The checks are ORed, so one
        // match is enough. Inside, the first four modes are always offered, and each later mode
        // needs its own capability.
        if (DeviceCapabilities.isTsDevice(this) || DeviceCapabilities.isGfDevice(this) || DeviceCapabilities.isIoDevice(this))
        {
        DeviceParameter externalStatus;
        
        externalStatus = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterExternalStatus.ordinal(),
                                                UUID.fromString("694edc49-8e35-48b0-84ad-ef2a20814589"),
                                                "Serial Mode",
                                                "Additional data can be transmitted from external sources");
        externalStatus.addOption(ExternalStatusValue.R7GenericDeviceValueExternalStatusOff.ordinal(),
                                 context.getText(2131493279));
        externalStatus.addOption(ExternalStatusValue.R7GenericDeviceValueExternalStatusNMEA.ordinal(),
                                 context.getText(2131493266));
        externalStatus.addOption(ExternalStatusValue.R7GenericDeviceValueExternalStatusHydrosphere.ordinal(),
                                 "Hydrosphere");
        externalStatus.addOption(ExternalStatusValue.R7GenericDeviceValueExternalStatusSerialApi.ordinal(),
                                 context.getText(2131493345));
        // Each gated mode is appended after the four fixed ones, in the order of these checks.
        // Several labels are literals rather than resources.
        if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeMaximet)) 
        {    
            externalStatus.addOption(ExternalStatusValue.R7GenericDeviceValueExternalStatusMaximet.ordinal(),
                                     "Maximet");
        }
        if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeMaximetGmx200))
        {
            externalStatus.addOption(ExternalStatusValue.R7GenericDeviceValueExternalStatusMaximetGmx200.ordinal(),
                                     "MMGMX200");
        }
        if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeWave))
        {
            externalStatus.addOption(ExternalStatusValue.R7GenericDeviceValueExternalStatusWave.ordinal(),
                                     context.getText(2131493419));        
        }
        if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeVWTP3))
        {
            externalStatus.addOption(ExternalStatusValue.R7GenericDeviceValueExternalStatusVWTP3.ordinal(),
                                     "V-WTP3");
        
        }
        if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeDaliaFPSO))
        {
            externalStatus.addOption(ExternalStatusValue.R7GenericDeviceValueExternalStatusDaliaFPSO.ordinal(),
                                "Orchid FPSO");
        }
        if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeSupplyVolts))
        {
            externalStatus.addOption(ExternalStatusValue.R7GenericDeviceValueExternalStatusSupplyVolts.ordinal(),
                                "Supply Volts");
        }
        // Serial Mode goes into externalDataItems after MOB Watcher and before Sample Rate and
        // Baud Rate.
        getParameters().add(externalStatus);
        externalDataItems.add(externalStatus);
        }
        // Sample Rate sits outside the device-kind check above. It is added on every device whose
        // package name passes the outer check, even when Serial Mode is not offered. The same
        // holds for Baud Rate below, so externalDataItems can hold Sample Rate and Baud Rate
        // without Serial Mode.
        DeviceParameter externalSampleRate;
        
        externalSampleRate = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterExternalSampleRate.ordinal(),
                                                UUID.fromString("671ea868-389f-406f-bae9-5a5f6fd8d858"),
                                                "Sample Rate",
                                                "External data sample rate. This typically affects averaging in certain applications");
        externalSampleRate.addOption(ExternalSampleRateValue.R7GenericDeviceValueExternalSampleRate5sec.ordinal(),
                                     context.getText(2131492977));
        externalSampleRate.addOption(ExternalSampleRateValue.R7GenericDeviceValueExternalSampleRate10sec.ordinal(),
                                     context.getText(2131492874));
        externalSampleRate.addOption(ExternalSampleRateValue.R7GenericDeviceValueExternalSampleRate20sec.ordinal(),
                                     context.getText(2131492908));
        externalSampleRate.addOption(ExternalSampleRateValue.R7GenericDeviceValueExternalSampleRate40sec.ordinal(),
                                     context.getText(2131492951));
        externalSampleRate.addOption(ExternalSampleRateValue.R7GenericDeviceValueExternalSampleRate60sec.ordinal(),
                                     context.getText(2131492980));
    
        getParameters().add(externalSampleRate);
        externalDataItems.add(externalSampleRate);


        DeviceParameter externalBaudRate;
        
        externalBaudRate = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterExternalBaudRate.ordinal(),
                                                UUID.fromString("c231c3a2-dddf-4cc0-af13-f57d1e7deda4"),
                                                "Baud Rate",
                                                "External serial baud rate");
        // There are six serial rates, 4800 to 115200. The labels are the literal numbers.
        externalBaudRate.addOption(ExternalBaudRateValue.R7GenericDeviceValueExternalBaudRate4800.ordinal(),
                                   "4800");
        externalBaudRate.addOption(ExternalBaudRateValue.R7GenericDeviceValueExternalBaudRate9600.ordinal(),
                                   "9600");
        externalBaudRate.addOption(ExternalBaudRateValue.R7GenericDeviceValueExternalBaudRate19200.ordinal(),
                                   "19200");
        externalBaudRate.addOption(ExternalBaudRateValue.R7GenericDeviceValueExternalBaudRate38400.ordinal(),
                                   "38400");
        externalBaudRate.addOption(ExternalBaudRateValue.R7GenericDeviceValueExternalBaudRate57600.ordinal(),
                                   "57600");
        externalBaudRate.addOption(ExternalBaudRateValue.R7GenericDeviceValueExternalBaudRate115200.ordinal(),
                                   "115200");
        getParameters().add(externalBaudRate);
        externalDataItems.add(externalBaudRate);
        
        // Input Sensitivity is inside the package-name block, so it is skipped together with the
        // external data settings, even though it goes into advancedSettingsItems. Data Format also
        // goes there but lies outside the block, so advancedSettingsItems can end up with zero,
        // one or two entries.
        if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeInputSensitivity))
        {
            DeviceParameter inputSensitivity;
            
            inputSensitivity = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterInputSensitivity.ordinal(),
                                                    UUID.fromString("7a927293-6070-4c2c-a731-f34b57fdb7be"),
                                                    "Input Sensitivity",
                                                    "Controls how sensitive the external switch inputs are to rapid changes in state.");
            inputSensitivity.addOption(InputSensitivityValue.R7GenericDeviceValueInputSensitivityFast0123.ordinal(),
                                       context.getText(2131493048));
            inputSensitivity.addOption(InputSensitivityValue.R7GenericDeviceValueInputSensitivityFast012.ordinal(),
                                       context.getText(2131492865));
            inputSensitivity.addOption(InputSensitivityValue.R7GenericDeviceValueInputSensitivityFast01.ordinal(),
                                       context.getText(2131492866));
            inputSensitivity.addOption(InputSensitivityValue.R7GenericDeviceValueInputSensitivityFast0.ordinal(),
                                       context.getText(2131492867));
            inputSensitivity.addOption(InputSensitivityValue.R7GenericDeviceValueInputSensitivityAllSlow.ordinal(),
                                       context.getText(2131493049));
            getParameters().add(inputSensitivity);
            advancedSettingsItems.add(inputSensitivity);
        }
    } 
        // This is the first statement after the package-name block closes. From here on,
        // parameters are added for every package name.
        DeviceParameter gpsEarlyWakeup;
        
        // There are six early wakeup times: 20, 40, 60, 120, 180 and 240 sec. The last three are
        // 2, 3 and 4 min. All four GPS settings below go into events.
        gpsEarlyWakeup = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterGPSEarlyWakeup.ordinal(),
                                             UUID.fromString("58d4761a-ebcf-417d-85c9-b2ba5b4fb1d4"),
                                             "Early Wakeup",
                                             "Specifies the number of seconds before a scheduled transmission time that the GPS is switched on for acquisition. Extending this time may help with position accurary, at the expense of power usage.");
        gpsEarlyWakeup.addOption(GpsEarlyWakeupValue.R7GenericDeviceValueGPSEarlyWakeup20sec.ordinal(),
                                 context.getText(2131492908));
        gpsEarlyWakeup.addOption(GpsEarlyWakeupValue.R7GenericDeviceValueGPSEarlyWakeup40sec.ordinal(),
                                 context.getText(2131492951));
        gpsEarlyWakeup.addOption(GpsEarlyWakeupValue.R7GenericDeviceValueGPSEarlyWakeup60sec.ordinal(),
                                 context.getText(2131492980));
        gpsEarlyWakeup.addOption(GpsEarlyWakeupValue.R7GenericDeviceValueGPSEarlyWakeup120sec.ordinal(),
                                 context.getText(2131492879));
        gpsEarlyWakeup.addOption(GpsEarlyWakeupValue.R7GenericDeviceValueGPSEarlyWakeup180sec.ordinal(),
                                 context.getText(2131492893));
        gpsEarlyWakeup.addOption(GpsEarlyWakeupValue.R7GenericDeviceValueGPSEarlyWakeup240sec.ordinal(),
                                 context.getText(2131492914));
        getParameters().add(gpsEarlyWakeup);
        events.add(gpsEarlyWakeup);
         
        DeviceParameter gpsMode;
        
        gpsMode = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterGPSMode.ordinal(),
                UUID.fromString("9cd89e19-3108-4cba-8b80-d7cfe100fe47"),
                "Navigation Mode",
                "Choose whether 2D fixes are acceptable, or if 3D fixes are required");
        gpsMode.addOption(GpsModeValue.R7GenericDeviceValueGPSMode2D.ordinal(), context.getText(2131492927));
        gpsMode.addOption(GpsModeValue.R7GenericDeviceValueGPSMode3D.ordinal(), context.getText(2131492948));
        getParameters().add(gpsMode);
        events.add(gpsMode);
             
        DeviceParameter gpsFixesBeforeAccept;
        
        // There are four choices: 1, 5, 10 or 20 fixes.
        gpsFixesBeforeAccept = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterGPSFixesBeforeAccept.ordinal(),
                           UUID.fromString("2ba1ee0c-1637-46cd-adee-5724eeb39fc2"),
                           "Fixes Before Accept",
                           "The GPS must acquire and maintain a good position fix for a number of seconds before the position is accepted.  Increasing this can improve accuracy of SOG/COG in low-power applications.");
        gpsFixesBeforeAccept.addOption(GpsFixesBeforeAcceptValue.R7GenericDeviceValueGPSFixesbeforeaccept1Fix.ordinal(),
                                       context.getText(2131492896));
        gpsFixesBeforeAccept.addOption(GpsFixesBeforeAcceptValue.R7GenericDeviceValueGPSFixesbeforeaccept5Fix.ordinal(),
                                       context.getText(2131492974));
        gpsFixesBeforeAccept.addOption(GpsFixesBeforeAcceptValue.R7GenericDeviceValueGPSFixesbeforeaccept10Fix.ordinal(),
                                       context.getText(2131492871));
        gpsFixesBeforeAccept.addOption(GpsFixesBeforeAcceptValue.R7GenericDeviceValueGPSFixesbeforeaccept20Fix.ordinal(),
                                       context.getText(2131492905));
        getParameters().add(gpsFixesBeforeAccept);
        events.add(gpsFixesBeforeAccept);
        
        DeviceParameter gpsHotStatus;
        
        // GPS hot is the last entry in events. events then holds four entries in this order: early
        // wakeup, navigation mode, fixes before accept, GPS hot.
        gpsHotStatus = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterGPSHotStatus.ordinal(),
                                           UUID.fromString("bd7e15c7-4389-4834-9568-bf9997c6ccaa"),
                                           "GPS Hot Enabled",
                                           "The GPS can be permanently switched on, which will improve position accuracy and time-to-fix, but will consume much more power.");
        gpsHotStatus.addOption(GpsHotStatusValue.R7GenericDeviceValueGPSHotStatusOff.ordinal(),
                                 context.getText(2131493279));
        gpsHotStatus.addOption(GpsHotStatusValue.R7GenericDeviceValueGPSHotStatusOn.ordinal(),
                                 context.getText(2131493281));
        getParameters().add(gpsHotStatus);
        events.add(gpsHotStatus);

        // The position log switch and rate both go into gpxLoggingSettings, switch first, on every
        // device.
        DeviceParameter gpxLoggingEnabled;

        gpxLoggingEnabled = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterGpxLoggingStatus.ordinal(),
                UUID.fromString("9524c783-5fed-415f-ba7a-bf29cba1aea1"),
                "Position Log Enabled",
                "Position can be logged to internal memory");        
        gpxLoggingEnabled.addOption(GpxLoggingStatusValue.R7GenericDeviceValueGpxLoggingStatusOff.ordinal(),
                context.getText(2131493279)); 
        gpxLoggingEnabled.addOption(GpxLoggingStatusValue.R7GenericDeviceValueGpxLoggingStatusOn.ordinal(),
                context.getText(2131493281)); 
        getParameters().add(gpxLoggingEnabled);
        gpxLoggingSettings.add(gpxLoggingEnabled);    

        DeviceParameter gpxLoggingRate;

        // There are eleven rates, 1 sec to 60 min, with none gated.
        gpxLoggingRate = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterGpxLoggingPeriod.ordinal(),
                                           UUID.fromString("9d1ef19c-4e96-4e1a-8e74-691eae8be429"),
                                           "Position Log Rate",
                                           "Positions will be logged at this rate");        
        gpxLoggingRate.addOption(GpxLoggingPeriodValue.R7GenericDeviceValueGpxLoggingPeriod1Sec.ordinal(), 
                context.getText(2131492901)); 
        gpxLoggingRate.addOption(GpxLoggingPeriodValue.R7GenericDeviceValueGpxLoggingPeriod5Sec.ordinal(), 
                context.getText(2131492977));
        gpxLoggingRate.addOption(GpxLoggingPeriodValue.R7GenericDeviceValueGpxLoggingPeriod10Sec.ordinal(), 
                context.getText(2131492874));
        gpxLoggingRate.addOption(GpxLoggingPeriodValue.R7GenericDeviceValueGpxLoggingPeriod30Sec.ordinal(), 
                context.getText(2131492933));
        gpxLoggingRate.addOption(GpxLoggingPeriodValue.R7GenericDeviceValueGpxLoggingPeriod1Min.ordinal(), 
                context.getText(2131492899));
        gpxLoggingRate.addOption(GpxLoggingPeriodValue.R7GenericDeviceValueGpxLoggingPeriod5Min.ordinal(), 
                context.getText(2131492975));
        gpxLoggingRate.addOption(GpxLoggingPeriodValue.R7GenericDeviceValueGpxLoggingPeriod10Min.ordinal(), 
                context.getText(2131492872));
         gpxLoggingRate.addOption(GpxLoggingPeriodValue.R7GenericDeviceValueGpxLoggingPeriod15Min.ordinal(), 
                context.getText(2131492886));
         gpxLoggingRate.addOption(GpxLoggingPeriodValue.R7GenericDeviceValueGpxLoggingPeriod20Min.ordinal(), 
                context.getText(2131492906));
         gpxLoggingRate.addOption(GpxLoggingPeriodValue.R7GenericDeviceValueGpxLoggingPeriod30Min.ordinal(), 
                context.getText(2131492932));
         gpxLoggingRate.addOption(GpxLoggingPeriodValue.R7GenericDeviceValueGpxLoggingPeriod60Min.ordinal(), 
                context.getText(2131492979));
        getParameters().add(gpxLoggingRate);
        gpxLoggingSettings.add(gpxLoggingRate);    

        // The mailbox check switch and rate go into mailboxItems, switch first, on every device.
        DeviceParameter mailboxCheckEnabled;
        DeviceParameter mailboxCheckRate;
        
        mailboxCheckEnabled = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterMailboxCheckStatus.ordinal(),
                                                  UUID.fromString("40a40e43-8ac5-42a4-ae1c-7f822194a671"),
                                                  "Enabled",
                                                  "A mailbox check causes the device to communicate with the satellite network to see if there are any MT messages waiting to download.");
        mailboxCheckEnabled.addOption(MailboxCheckStatusValue.R7GenericDeviceValueMailboxCheckStatusOff.ordinal(),
                                      context.getText(2131493279));
        mailboxCheckEnabled.addOption(MailboxCheckStatusValue.R7GenericDeviceValueMailboxCheckStatusOn.ordinal(),
                                      context.getText(2131493281));
        getParameters().add(mailboxCheckEnabled);
        mailboxItems.add(mailboxCheckEnabled);
        
        // There are thirteen rates, 5 min to 720 min (12 hours). The steps match the ungated
        // transmit rate periods.
        mailboxCheckRate = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterMailboxCheckFrequency.ordinal(),
                                               UUID.fromString("679b8ff1-7c36-49b4-9d16-8b7703eed2bf"),
                                               "Check Rate",
                                               "A mailbox check will occur at this rate");
        
        mailboxCheckRate.addOption(MailboxCheckFrequencyValue.R7GenericDeviceValueMailboxCheckFrequency5min.ordinal(),
                                   context.getText(2131492975));
        mailboxCheckRate.addOption(MailboxCheckFrequencyValue.R7GenericDeviceValueMailboxCheckFrequency10min.ordinal(),
                                   context.getText(2131492872));
        mailboxCheckRate.addOption(MailboxCheckFrequencyValue.R7GenericDeviceValueMailboxCheckFrequency15min.ordinal(),
                                   context.getText(2131492886));
        mailboxCheckRate.addOption(MailboxCheckFrequencyValue.R7GenericDeviceValueMailboxCheckFrequency20min.ordinal(),
                                   context.getText(2131492906));
        mailboxCheckRate.addOption(MailboxCheckFrequencyValue.R7GenericDeviceValueMailboxCheckFrequency30min.ordinal(),
                                   context.getText(2131492932));
        mailboxCheckRate.addOption(MailboxCheckFrequencyValue.R7GenericDeviceValueMailboxCheckFrequency60min.ordinal(),
                                   context.getText(2131492979));
        mailboxCheckRate.addOption(MailboxCheckFrequencyValue.R7GenericDeviceValueMailboxCheckFrequency90min.ordinal(),
                                   context.getText(2131492990));
        mailboxCheckRate.addOption(MailboxCheckFrequencyValue.R7GenericDeviceValueMailboxCheckFrequency120min.ordinal(),
                                   context.getText(2131492878));
        mailboxCheckRate.addOption(MailboxCheckFrequencyValue.R7GenericDeviceValueMailboxCheckFrequency180min.ordinal(),
                                   context.getText(2131492892));
        mailboxCheckRate.addOption(MailboxCheckFrequencyValue.R7GenericDeviceValueMailboxCheckFrequency240min.ordinal(),
                                   context.getText(2131492913));
        mailboxCheckRate.addOption(MailboxCheckFrequencyValue.R7GenericDeviceValueMailboxCheckFrequency360min.ordinal(),
                                   context.getText(2131492940));
        mailboxCheckRate.addOption(MailboxCheckFrequencyValue.R7GenericDeviceValueMailboxCheckFrequency480min.ordinal(),
                                   context.getText(2131492961));
        mailboxCheckRate.addOption(MailboxCheckFrequencyValue.R7GenericDeviceValueMailboxCheckFrequency720min.ordinal(),
                                   context.getText(2131492984));
        
        getParameters().add(mailboxCheckRate);
        mailboxItems.add(mailboxCheckRate);

        // Data Format needs both TransmissionFormat and Tracking, so either one alone adds
        // nothing. It is the last parameter this constructor builds itself.
        if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeTransmissionFormat) && 
            DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeTracking))
        {
            DeviceParameter transmissionFormat;
            
            transmissionFormat = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterTransmissionFormat.ordinal(),
                                                    UUID.fromString("03639c2c-291c-452b-a54a-07277a0fa95d"),
                                                    "Data Format",
                                                    "Configures the data exchange format");
            transmissionFormat.addOption(TransmissionFormat.R7GenericDeviceValueTransmissionFormatStandard.ordinal(),
                                         context.getText(2131493353));
            transmissionFormat.addOption(TransmissionFormat.R7GenericDeviceValueTransmissionFormatCompact.ordinal(),
                                         context.getText(2131493119));
            getParameters().add(transmissionFormat);
            advancedSettingsItems.add(transmissionFormat);
        }

        // The remaining groups come from these helpers. They run after every parameter above has
        // been added and while context is still set.
        addNotifyParameters();
        addParameters();
        addGprsParameters();
        addAirborneParams();
        addHoverResumeParameters();

        // These run after all the add calls, so they go over the complete parameter list this
        // constructor builds. A parameter added below them would be added after they had already
        // run.
        mapLargeIds();
        buildMenuTree();    
        // The field is cleared only after every builder call above has run, so those calls can
        // still read context. From here on it is null, and any later method of this class that
        // reads context would throw a NullPointerException. After construction the page keeps no
        // reference to the connection's context.
        context = null;
    }
}
