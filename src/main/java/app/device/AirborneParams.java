/*
 * Builds the settings model for one connected tracker: the configurable and status parameters it
 * supports, grouped into the tabs of a settings menu. The constructor runs the builders in a fixed
 * order. Each builder creates DeviceParameter objects, fills their options from enum ordinals and
 * string resources, and adds each one both to the inherited parameter list and to a per-section
 * list. Capability checks on this device decide which parameters and options exist. mapLargeIds
 * then indexes the list, buildMenuTree wraps the section lists in DeviceGroup tabs, and the
 * Context is dropped. Later calls find rows by code or UUID, read or write them by enum ordinal,
 * and format IO readings.
 */
package app.device;

import android.content.Context;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import app.ble.DeviceCapabilities;
import app.ble.DeviceCapability;
import app.ble.DeviceConnection;
import app.device.r7.AirborneVRotateValue;
import app.device.r7.AirborneVStallValue;
import app.device.r7.AlertsColdTemperature;
import app.device.r7.AlertsCollisionDuration;
import app.device.r7.AlertsCollisionStatus;
import app.device.r7.AlertsCollisionThreshold;
import app.device.r7.AlertsGeofenceCheckFrequency;
import app.device.r7.AlertsGeofenceDistance;
import app.device.r7.AlertsGeofenceStatus;
import app.device.r7.AlertsHotTemperature;
import app.device.r7.AlertsNotify;
import app.device.r7.AlertsPowerLossStatus;
import app.device.r7.AlertsTemperatureCheckFrequency;
import app.device.r7.AlertsTemperatureStatus;
import app.device.r7.AscentAlertThreshold;
import app.device.r7.AscentAlertTimePeriod;
import app.device.r7.AscentDescentAlertMode;
import app.device.r7.AutoResumeDistance;
import app.device.r7.AutoResumeStatus;
import app.device.r7.CellularBurstFixPeriod;
import app.device.r7.CellularBurstTransmitPeriod;
import app.device.r7.CellularFrequency;
import app.device.r7.ContextStatus;
import app.device.r7.DebugLogging;
import app.device.r7.DescentAlertThresholdValue;
import app.device.r7.DescentAlertTimePeriodValue;
import app.device.r7.DistressBurstFixPeriod;
import app.device.r7.DistressBurstTransmitPeriod;
import app.device.r7.DistressFrequency;
import app.device.r7.ExternalBaudRateValue;
import app.device.r7.ExternalPowerAvailabilityValue;
import app.device.r7.ExternalSampleRateValue;
import app.device.r7.ExternalStatusValue;
import app.device.r7.GenericDeviceParameter;
import app.device.r7.GenericDeviceValue;
import app.device.r7.GpsDynamicPlatformModelValue;
import app.device.r7.GpsEarlyWakeupValue;
import app.device.r7.GpsFixesBeforeAcceptValue;
import app.device.r7.GpsHotStatusValue;
import app.device.r7.GpsModeValue;
import app.device.r7.GpxLoggingPeriodValue;
import app.device.r7.GpxLoggingStatusValue;
import app.device.r7.GprsParameter;
import app.device.r7.GprsStatusValue;
import app.device.r7.GprsStrategyValue;
import app.device.r7.HoverAlertStatusValue;
import app.device.r7.InputSensitivityValue;
import app.device.r7.IoOutputMode;
import app.device.r7.MailboxCheckFrequencyValue;
import app.device.r7.MailboxCheckStatusValue;
import app.device.r7.MobWatcherValue;
import app.device.r7.SamplingPeriod;
import app.device.r7.TimeSensitivity;
import app.device.r7.TrackingActivitySenseHighThresholdValue;
import app.device.r7.TrackingActivitySenseLowThresholdValue;
import app.device.r7.TrackingActivitySenseStatus;
import app.device.r7.TrackingActivitySenseThreshold;
import app.device.r7.TrackingBurstFixPeriod;
import app.device.r7.TrackingBurstTransmitPeriod;
import app.device.r7.TrackingFrequency;
import app.device.r7.TrackingStatus;
import app.device.r7.TransmissionFormat;
import app.device.r7.WatchMeState;
import uk.vallaren.connect.messenger.R;

/**
 * Each section list fills in the order of its add calls, and that order is the row order its tab
 * shows, so moving a block moves its row. Option values and parameter ids are enum ordinals
 * throughout. Reordering a constant in any r7 enum therefore changes the raw number tied to a
 * label here, without any edit to this class.
 */
public class AirborneParams extends WearableDevice {
    private DeviceGroup menuRoot = null;
    /**
     * Parameters whose getSize() value is above 255, keyed by that value. Entries are looked up by
     * an autoboxed int id in findParameterByCode. An id with no entry yields null.
     */
    private HashMap itemsById = new HashMap<>();
    /**
     * The Tracking tab's own rows, shown above its sub-tabs. The constructor puts the routine
     * tracking switch here and nothing else.
     */
    private ArrayList trackingItems = Lists.newArrayList();
    private ArrayList advancedTrackingItems = Lists.newArrayList();
    /**
     * Rows of Tracking > Satellite Context in this order: transmit rate, burst position fix rate,
     * burst transmit rate. This tab is always the first Tracking sub-tab.
     */
    private ArrayList satelliteContextItems = Lists.newArrayList();
    /**
     * Rows of Tracking > ActivitySense. It holds two entries (mode and bump threshold) when the
     * ActivitySense capability is present, and three (enabled, low threshold, high threshold)
     * otherwise.
     */
    private ArrayList activitySenseItems = Lists.newArrayList();
    private ArrayList notifyItems = Lists.newArrayList();
    private ArrayList gprsItems = Lists.newArrayList();
    private ArrayList externalPowerItems = Lists.newArrayList();
    /**
     * Rows of Settings > GPS, a tab added only with the tracking capability. The constructor adds
     * four entries, and addAirborneParams may append Dynamic Model as a fifth.
     */
    private ArrayList gpsItems = Lists.newArrayList();
    /**
     * Rows of Settings > Advanced: input sensitivity and data format, each only when its own
     * checks pass. The list can therefore be empty while the tab, always created as the first
     * Settings sub-tab, still exists.
     */
    private ArrayList advancedSettingsItems = Lists.newArrayList();
    /**
     * Mailbox check switch followed by check rate. The Mailbox tab that shows them joins the menu
     * only with the tracking capability.
     */
    private ArrayList mailboxItems = Lists.newArrayList();
    /**
     * Rows of the Logging tab, which is always in the menu. The constructor adds position log
     * enabled and rate, and initAutoResumeParameters may append Debug Log Mode after them.
     */
    private ArrayList gpxLoggingSettings = Lists.newArrayList();
    /**
     * Rows of the External Data tab, always in the menu, in the order MOB watcher, serial mode,
     * sample rate, baud rate. Every entry is created inside the package-name check in the
     * constructor, so the tab can end up with no rows.
     */
    private ArrayList externalDataItems = Lists.newArrayList();
    /**
     * Always four entries, in this order: enabled, check rate, minimum temperature, maximum
     * temperature.
     */
    private ArrayList temperatureAlertItems = Lists.newArrayList();
    /**
     * Holds only the power-loss enabled switch. The Power Loss tab is in both alert layouts.
     */
    private ArrayList powerLossAlertItems = Lists.newArrayList();
    /**
     * Enabled, distance, check rate and Set Centre, in that order. The Geofence tab joins the
     * Alerts menu only with the tracking capability.
     */
    private ArrayList geofenceAlertItems = Lists.newArrayList();
    /**
     * Enabled, duration and threshold. Collision is the first alert sub-tab in both layouts
     * buildMenuTree builds.
     */
    private ArrayList collisionAlertItems = Lists.newArrayList();
    private ArrayList airborneItems = Lists.newArrayList();
    private ArrayList hoverResumeItems = Lists.newArrayList();
    private ArrayList extraAlertItems = Lists.newArrayList();
    private ArrayList extraTrackingItems = Lists.newArrayList();
    private ArrayList extraExternalItems = Lists.newArrayList();
    private ArrayList extraSettingsItems = Lists.newArrayList();
    /**
     * addParameters, initGprsParameters and initNotifyParameter call getText on it for labels, so
     * it must be non-null before they run. initAutoResumeParameters does not use it.
     */
    private Context context;

    /** Tracking parameters. */
    private ArrayList trackingParams = Lists.newArrayList();

    /** Cellular context tracking parameters. */
    private ArrayList cellularContextParams = Lists.newArrayList();

    /** Satellite context tracking parameters. */
    private ArrayList satelliteContextParams = Lists.newArrayList();

    /** ActivitySense parameters. */
    private ArrayList activitySenseParams = Lists.newArrayList();

    /** Distress context parameters. */
    private ArrayList distressContextParams = Lists.newArrayList();

    /** Advanced tracking parameters. */
    private ArrayList advancedTrackingParams = Lists.newArrayList();

    /** General settings parameters. */
    private ArrayList settingsParams = Lists.newArrayList();

    /** GPS settings parameters. */
    private ArrayList gpsParams = Lists.newArrayList();

    /** Advanced settings parameters. */
    private ArrayList advancedSettingsParams = Lists.newArrayList();

    /** Mailbox parameters. */
    private ArrayList mailboxParams = Lists.newArrayList();

    /** Logging parameters. */
    private ArrayList loggingParams = Lists.newArrayList();

    /** External data parameters. */
    private ArrayList externalDataParams = Lists.newArrayList();

    /** Temperature alert parameters. */
    private ArrayList temperatureAlertParams = Lists.newArrayList();

    /** Power loss alert parameters. */
    private ArrayList powerLossAlertParams = Lists.newArrayList();

    /** Geofence alert parameters. */
    private ArrayList geofenceAlertParams = Lists.newArrayList();

    /** Collision alert parameters. */
    private ArrayList collisionAlertParams = Lists.newArrayList();

    /** Airborne-specific alert parameters. */
    private ArrayList airborneAlertParams = Lists.newArrayList();

    /** IO configuration parameters. */
    private ArrayList ioConfigParams = Lists.newArrayList();

    /** IO channel 0 parameters. */
    private ArrayList ioChannel0Params = Lists.newArrayList();

    /** IO channel 1 parameters. */
    private ArrayList ioChannel1Params = Lists.newArrayList();

    /** IO channel 2 parameters. */
    private ArrayList ioChannel2Params = Lists.newArrayList();

    /** IO channel 3 parameters. */
    private ArrayList ioChannel3Params = Lists.newArrayList();

    
    /**
     * Filled by addAirborneParams under the Airborne and VRotateVStall capabilities. Its tab joins
     * the Alerts menu only when hover-resume is supported, so on a device with Airborne but not
     * HoverResume these rows exist in the parameter list while no tab lists them.
     */
    private ArrayList airborneAlertItems = Lists.newArrayList();

    /**
     * Rows of Tracking > Cellular Context. addParameters fills it only with contextual reporting
     * and GPRS on the shared connection, and buildMenuTree adds the tab under those same two
     * conditions.
     */
    private ArrayList cellularContextItems = Lists.newArrayList();
    /**
     * Distress transmit rate, burst fix rate and burst transmit rate, added by addParameters when
     * contextual reporting is supported. The same capability adds the Distress tab.
     */
    private ArrayList distressContextItems = Lists.newArrayList();

    /**
     * Rows of Tracking > Advanced: auto-resume enabled and distance. Both they and the tab depend
     * on the hover-resume capability.
     */
    private ArrayList autoResumeParameters = Lists.newArrayList();
    /**
     * The Settings tab's own rows. Build order makes them external power mode, then notification
     * style, then GPRS strategy, each present only when its own checks pass.
     */
    private ArrayList primaryParameters = Lists.newArrayList();
    private ArrayList debugParameters = Lists.newArrayList();

    private ArrayList<ProgressParameter> parameters2 = Lists.newArrayList();

    // Parameters of each I/O context
    private ArrayList<DeviceParameter> context0Params = Lists.newArrayList();
    /**
     * Each list feeds the channel tab with the same number in buildMenuTree, so context1Params
     * becomes IO > Channel 1. With the IO capability each list gets eleven rows, in the same order
     * for all four channels. Without it, every list stays empty.
     */
    private ArrayList<DeviceParameter> context1Params = Lists.newArrayList();
    private ArrayList<DeviceParameter> context2Params = Lists.newArrayList();
    private ArrayList<DeviceParameter> context3Params = Lists.newArrayList();

    /**
     * Stays null unless initGprsParameters sees GPRS on the shared connection and the GprsConfig
     * capability. getGprsConfig returns this field as it stands, so callers receive null in every
     * other case.
     */
    private DeviceCollection gprsConfig = null;

    /**
     * This calls buildParameters() and adds the capability-filtered parameters group by group.
     * It then runs the remaining builders, mapLargeIds and buildMenuTree, and finally drops the
     * context.
     */
    public AirborneParams(DeviceConnection connection, String deviceName, String model) {
        // The language requires super to run first. Every capability check below passes this,
        // which is fully constructed at the superclass level by then.
        super(connection, deviceName, model);
        // only needed while the option labels are built
        context = connection.getContext();
        // Runs before any other builder, so the status, context and IO rows lead getParameters().
        // It does not read the context field.
        buildParameters();

        // option labels are the app's string resources
        if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeActivitySense))
        {
            // With the capability, the status becomes a multi-way mode selector and one bump
            // threshold replaces the low and high pair built in the else branch. Only one of the
            // two layouts is ever built for a device, and both use the same status parameter id.
            DeviceParameter activitySenseMode;
            DeviceParameter bumpThreshold;

            // Up to six options. Off, on, bump, SOG and bump plus SOG are always added, and Away
            // From Home only with that extra capability. The first three labels come from string
            // resources through context; the rest are literal text.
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
            activitySenseMode.addOption(TrackingActivitySenseStatus.R7GenericDeviceValueTrackingActivitySenseStatusSog.ordinal(),
                                        "SOG");
            activitySenseMode.addOption(TrackingActivitySenseStatus.R7GenericDeviceValueTrackingActivitySenseStatusBumpAndSog.ordinal(),
                                        "Bump + SOG");
            if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeAwayFromHome))
            {
                activitySenseMode.addOption(TrackingActivitySenseStatus.R7GenericDeviceValueTrackingActivitySenseStatusAwayFromHome.ordinal(),
                                            "Away From Home");
            }
            // Every parameter goes to two places: the inherited list from getParameters(), which
            // mapLargeIds scans, and a section list, which decides the tab that shows it. Leaving
            // out the second add keeps the row in the model but out of every tab.
            getParameters().add(activitySenseMode);
            activitySenseItems.add(activitySenseMode);

            // Thirty-seven options, 18 through 54 in steps of one. The label is the number shown,
            // while the raw value is the constant's ordinal, so the two are not the same number.
            bumpThreshold = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterTrackingActivitySenseThreshold.ordinal(),
                                                UUID.fromString("8d1ef3d1-1d99-4145-bf63-06d1a2f9c8d4"),
                                                "Bump Threshold",
                                                "Select a sensitivity value for Activity Sense Bump Mode");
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
            // Without the ActivitySense capability there are three rows: an on/off switch and
            // separate low and high acceleration thresholds.
            DeviceParameter activitySenseEnabled;
            DeviceParameter lowThreshold;
            DeviceParameter highThreshold;

            // Only off and on. This on label uses a different string resource from the on option
            // of the mode selector above.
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

            // Thirty-three options, 0 to 32. The zero entry uses the constant ending in Z.
            lowThreshold = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterTrackingActivitySenseLowThreshold.ordinal(),
                                               UUID.fromString("8d1ef3d1-1d99-4145-bf63-06d1a2f9c8d4"),
                                               "Acceleration Threshold (Low)",
                                               "The lower acceleration threshold that causes a switch to burst mode.");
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

            // Same 0 to 32 range as the low threshold, built from the separate high-threshold
            // enum. The two lists match position for position only while both enums keep the same
            // order. Nothing here compares the low and high choices.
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
        
        // Built for every device whatever its capabilities. Whether the Tracking tab appears is
        // decided later in buildMenuTree.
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
        
        // Options are appended in ascending period order, with capability-gated entries placed
        // between the fixed ones, so the display order is the order of the calls. With every
        // capability there are 25 options: continuous, 15 s, 30 s, 1 to 4 min, 5 min, 6 and 8 min,
        // 10 min, 12 min, 15 min to 12 h, 24 h and burst. With none there are 14, from 5 min to 12
        // h plus burst.
        transmitRate = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterTrackingFrequency.ordinal(),
                                              UUID.fromString("42d1b719-d17e-41e4-9023-ef6e502f8be7"),
                                              "Transmit Rate",
                                              "The rate at which routine positions are transmitted, whilst in satellite context");
        if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeContinuous))
        {
            transmitRate.addOption(TrackingFrequency.R7GenericDeviceValueTrackingFrequencyContinuous.ordinal(), 
                                      context.getText(2131493133));
        }
        // The sub-minute rates use TrackingFrequency constants, as does every other option on this
        // row.
        if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeFastCellular)) 
            {    
                transmitRate.addOption(TrackingFrequency.R7GenericDeviceValueTrackingFrequency15sec.ordinal(), 
                                       context.getText(2131492887));
                transmitRate.addOption(TrackingFrequency.R7GenericDeviceValueTrackingFrequency30sec.ordinal(), 
                                       context.getText(2131492933));
            }
        // RevisedFrequency gates 1 to 4 min here, 24 h further down, and the 20 min burst fix
        // period. Taking the capability away removes all three from their lists.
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
            // 5, 10 and 15 min to 12 h are unconditional. Contextual reporting slots 6, 8 and 12
            // min around them.
            transmitRate.addOption(TrackingFrequency.R7GenericDeviceValueTrackingFrequency5min.ordinal(), 
                                    context.getText(2131492975));
        // The same capability that builds the distress and cellular rows and adds their tabs.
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
        if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeRevisedFrequency)) 
            {    
            transmitRate.addOption(TrackingFrequency.R7GenericDeviceValueTrackingFrequency1440min.ordinal(), 
                                    context.getText(2131492915));
            }
            // Burst is always the last option. The burst fix and burst transmit rows below set
            // what a burst transmission holds.
            transmitRate.addOption(TrackingFrequency.R7GenericDeviceValueTrackingFrequencyBurst.ordinal(), 
                                     context.getText(2131493075));

        getParameters().add(transmitRate);
        // Transmit rate and both burst rates go into satelliteContextItems, not trackingItems. Only the
        // tracking Enabled switch is in trackingItems, so the tracking settings are split across
        // two group lists.
        satelliteContextItems.add(transmitRate);

        // Ten fixed options from 5 s to 15 min, plus 20 min with RevisedFrequency. The
        // description's example works out as 20 / 5 = 4 fixes per transmission.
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
         if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeRevisedFrequency))
         {         
                burstFixRate.addOption(TrackingBurstFixPeriod.R7GenericDeviceValueTrackingBurstFixPeriod20min.ordinal(), 
                                     context.getText(2131492906));  
         }
        getParameters().add(burstFixRate);
        satelliteContextItems.add(burstFixRate);
        
        // Seven options from 1 to 60 min. Their labels are literal text rather than string
        // resources looked up through context.
        burstTransmitRate = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterTrackingBurstTransmitPeriod.ordinal(),
                                           UUID.fromString("d4a405a8-8af4-44c1-997d-f04ab29b4faf"),
                                           "Burst Transmit Rate",
                                           "Burst mode allows multiple positions within the same transmission. Select the rate of transmission");        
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
        satelliteContextItems.add(burstTransmitRate);

        DeviceParameter collisionEnabled;
        DeviceParameter collisionDuration;
        DeviceParameter collisionThreshold;

        // Collision rows are built for every device, independent of any capability.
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

        // Five durations: 1, 2, 5, 10 and 20 ms.
        collisionDuration = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterAlertsCollisionDuration.ordinal(),
                                                UUID.fromString("c0afcd64-feae-4176-9b76-5e5d74b925be"),
                                                "Collision Duration",
                                                "A collision alert will be generated if a collision event exceeds the configured acceleration for this duration");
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

        // Six thresholds, 1, 2, 4, 8, 12 and 16 g, labelled from string resources.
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

        // Off and on always, plus a polyfence option with the Polyfence capability, so two or
        // three options. This on label uses its own string resource rather than the one the other
        // switches share.
        geofenceEnabled = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterAlertsGeofenceStatus.ordinal(),
                                              UUID.fromString("73f2a956-e57c-4353-b3ae-41cb65f8bdbe"),
                                              "Enabled",
                                              "Alerts generated due to travel exceeding a specified distance of a fixed centre point.");

        geofenceEnabled.addOption(AlertsGeofenceStatus.R7GenericDeviceValueAlertsGeofenceStatusOff.ordinal(),
                                  context.getText(2131493279));
        geofenceEnabled.addOption(AlertsGeofenceStatus.R7GenericDeviceValueAlertsGeofenceStatusOn.ordinal(),
                                  context.getText(2131493350));
        if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypePolyfence))
        {
            geofenceEnabled.addOption(AlertsGeofenceStatus.R7GenericDeviceValueAlertsGeofenceStatusOnPolyfence.ordinal(),
                    context.getText(2131493299));
        }
        getParameters().add(geofenceEnabled);
        geofenceAlertItems.add(geofenceEnabled);

        // Seven distances from 25 m to 3 km, smallest first.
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

        // Seven rates: 1, 2, 3, 5, 10, 15 and 30 min. The temperature check rate below offers the
        // same seven.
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

        // No options and no capability gate. Added after the check rate, it is the last geofence
        // row.
        geofenceCentre = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterAlertsGeofenceCentre.ordinal(),
                                             UUID.fromString("73f2a956-e57c-4353-0000-000000000000"),
                                             "Set Centre",
                                             "Set the centre point of the geofence");
        getParameters().add(geofenceCentre);
        geofenceAlertItems.add(geofenceCentre);

        DeviceParameter powerLossEnabled;

        // Built for every device, and its tab is in both alert layouts.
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

        // Off and on, using the same two label resources as most other switches here.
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

        // The same seven rates as the geofence check rate, from a separate enum.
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

        // Nineteen options from -40 to +50 in steps of 5, that is eight negative steps, zero and
        // ten positive steps. The zero entry uses the constant ending in Zero, and the labels
        // carry no unit.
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

        // The same nineteen steps as the minimum, from a separate enum. The minimum and maximum
        // are independent parameters, and nothing here compares them.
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

        // Only with the ExternalPowerAvailability capability. It is appended to primaryParameters
        // before initNotifyParameter and initGprsParameters run, so when present it is the first
        // Settings row.
        if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeExternalPowerAvailability))
        {
            DeviceParameter externalPowerMode;

            externalPowerMode = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterExternalPowerAvailability.ordinal(),
                                                    UUID.fromString("77a0c07d-0e16-4f61-8b38-42d19e7aed7d"),
                                                    "External Power Mode",
                                                    "Controls how power is managed when operating from external power");

            // Two options always, plus a third with ActivationMode.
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
            primaryParameters.add(externalPowerMode);
        }

        // Everything from here up to the closing brace after input sensitivity is skipped when the
        // app's package name contains a particular substring. In that case the External Data tab
        // has no rows and input sensitivity is absent from Settings > Advanced. context must still
        // be non-null at this point.
        if (!context.getPackageName().contains("iridium360")) {

        // Only with the MobWatcher capability, and added first so it heads the External Data rows.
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
        // Serial Mode exists only for the three device families tested here. On any other family,
        // External Data starts with MOB watcher or sample rate.
        if (DeviceCapabilities.isTsDevice(this) || DeviceCapabilities.isGfDevice(this) || DeviceCapabilities.isIoDevice(this))
        {
        DeviceParameter externalStatus;
        
        // Four base options (off, NMEA, one named sensor format and serial API), then one option
        // for each of six sensor capabilities, in a fixed order. Example: a device with two of
        // those six capabilities gets 4 + 2 = 6 options, and at most there are ten.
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
        getParameters().add(externalStatus);
        externalDataItems.add(externalStatus);
        }
        // Built whenever the package-name check passes, whatever the device family. Five rates: 5,
        // 10, 20, 40 and 60 s.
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


        // Six standard serial rates from 4800 to 115200, with literal labels.
        DeviceParameter externalBaudRate;
        
        externalBaudRate = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterExternalBaudRate.ordinal(),
                                                UUID.fromString("c231c3a2-dddf-4cc0-af13-f57d1e7deda4"),
                                                "Baud Rate",
                                                "External serial baud rate");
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
        
        // Five options from all inputs fast to all slow. The row goes into Settings > Advanced
        // rather than External Data.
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
        // From here on, rows are built regardless of the package-name check above. The GPS rows
        // carry no capability gate.
        DeviceParameter gpsEarlyWakeup;
        
        // There are six early wakeup times: 20, 40, 60, 120, 180 and 240 sec. The last three are
        // 2, 3 and 4 min. All four GPS settings below go into gpsItems.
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
        gpsItems.add(gpsEarlyWakeup);
         
        DeviceParameter gpsMode;
        
        // Two options. The 2D option accepts 2D fixes and the 3D option requires 3D fixes, per the
        // description.
        gpsMode = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterGPSMode.ordinal(),
                UUID.fromString("9cd89e19-3108-4cba-8b80-d7cfe100fe47"),
                "Navigation Mode",
                "Choose whether 2D fixes are acceptable, or if 3D fixes are required");
        gpsMode.addOption(GpsModeValue.R7GenericDeviceValueGPSMode2D.ordinal(), context.getText(2131492927));
        gpsMode.addOption(GpsModeValue.R7GenericDeviceValueGPSMode3D.ordinal(), context.getText(2131492948));
        getParameters().add(gpsMode);
        gpsItems.add(gpsMode);
             
        DeviceParameter gpsFixesBeforeAccept;
        
        // Four options: 1, 5, 10 and 20 fixes.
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
        gpsItems.add(gpsFixesBeforeAccept);
        
        DeviceParameter gpsHotStatus;
        
        // GPS hot is the last entry in gpsItems. gpsItems then holds four entries in this order: early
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
        gpsItems.add(gpsHotStatus);

        DeviceParameter gpxLoggingEnabled;

        // The position log switch and rate are built for every device and form the first two
        // Logging rows.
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

        // Eleven rates from 1 s to 60 min, labelled from string resources.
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

        DeviceParameter mailboxCheckEnabled;
        DeviceParameter mailboxCheckRate;
        
        // Built for every device. The Mailbox tab that shows it needs the tracking capability.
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
        
        // Thirteen rates from 5 min to 12 h: 5, 10, 15, 20, 30, 60, 90, 120, 180, 240, 360, 480
        // and 720 min.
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

        // Needs both capabilities. If either is absent, the data format row does not exist. Two
        // options: standard and compact.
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

        // Call order sets row order in the shared lists. Notification style lands in
        // primaryParameters before GPRS strategy, and addAirborneParams appends Dynamic Model
        // after the four GPS rows. The debug log row added by initAutoResumeParameters follows the
        // position log rows.
        initNotifyParameter();
        addParameters();
        initGprsParameters();
        addAirborneParams();
        initAutoResumeParameters();

        // Runs after every builder, so the parameters they added are all scanned. Moving it
        // earlier would leave later parameters out of itemsById, and findParameterByCode would
        // return null for their codes.
        mapLargeIds();
        // Runs after all builders, so every section list it wraps is complete by then.
        buildMenuTree();    
        // Once this is null, any builder that calls context.getText would throw
        // NullPointerException. The builders are private and called only from this constructor
        // above.
        context = null;
    }

    // Parameter collection for airborne devices.
    //
    // Holds one parameter list per settings section (tracking contexts, IO configuration,
    // alerts, mailbox, logging, external data, etc.) and organises them into a tree
    // of DeviceGroup objects for the settings UI.

    /**
     * Returns {@code true} if the given I/O mode parameter is in an I/O mode other than
     * digital-output and off.
     */
    private static boolean isIoModeSelectable(DeviceParameter ioSetting) {
        int value = ioSetting.getValue();
        int digitalOutput = GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal();
        int offMode = GenericDeviceValue.R7GenericDeviceValueIoModeOff.ordinal();
        // Used by channel 1's Sampling Period. Example: Analogue Input 4-20mA or either digital
        // input mode gives true, and Digital Output or Off gives false. A value matching none of
        // the mode ordinals also gives true.
        return value != digitalOutput && value != offMode;
    }

    /**
     * The same test as isIoModeSelectable: true for every value except the digital output and off
     * ordinals. It gates channel 2's Sampling Period.
     */
    private static boolean isIoModeEditable(DeviceParameter ioSetting) {
        int value = ioSetting.getValue();
        int digitalOutput = GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal();
        int offMode = GenericDeviceValue.R7GenericDeviceValueIoModeOff.ordinal();
        return value != digitalOutput && value != offMode;
    }

    /**
     * The same not-digital-output, not-off test. It gates channel 3's Sampling Period.
     */
    private static boolean isIoModeAssignable(DeviceParameter ioSetting) {
        int value = ioSetting.getValue();
        int digitalOutput = GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal();
        int offMode = GenericDeviceValue.R7GenericDeviceValueIoModeOff.ordinal();
        return value != digitalOutput && value != offMode;
    }

    /**
     * Formats a log-rate integer for display.
     *
     * @param logRate value to show (0 = no transmission)
     * @return "No Transmission" when 0, otherwise e.g. "60 per log"
     */
    private static String describeLogRate(int logRate) {
        // Negative values are formatted as given, so -1 gives "-1 per log". All four Regular
        // Reporting rows reach this through one shared lambda.
        return logRate == 0 ? "No Transmission" : String.format("%d per log", logRate);
    }

    /**
     * The same not-digital-output, not-off test. It gates channel 0's Regular Reporting row.
     */
    private static boolean isIoModeConfigurable(DeviceParameter ioSetting) {
        int value = ioSetting.getValue();
        int digitalOutput = GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal();
        int offMode = GenericDeviceValue.R7GenericDeviceValueIoModeOff.ordinal();
        return value != digitalOutput && value != offMode;
    }

    /**
     * The same not-digital-output, not-off test. It gates channel 1's Regular Reporting row.
     */
    private static boolean isIoModeUsable(DeviceParameter ioSetting) {
        int value = ioSetting.getValue();
        int digitalOutput = GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal();
        int offMode = GenericDeviceValue.R7GenericDeviceValueIoModeOff.ordinal();
        return value != digitalOutput && value != offMode;
    }

    /** Populates {@link #itemsById} with the parameters whose getSize() is above 255. */
    private void mapLargeIds() {
        // Every element of getParameters() must be a DeviceParameter, otherwise the loop fails
        // with ClassCastException.
        for (DeviceParameter parameter : (ArrayList<DeviceParameter>) getParameters()) {
            // Example: a parameter whose getSize() is 256 is stored under key 256, and one
            // reporting 255 is skipped. If two parameters report the same size, put replaces the
            // first, so only the later one can be found.
            if (parameter.getSize() > 255) {
                itemsById.put(parameter.getSize(), parameter);
            }
        }
    }

    /**
     * The same not-digital-output, not-off test. It gates channel 2's Regular Reporting row.
     */
    private static boolean isIoModeAvailable(DeviceParameter ioSetting) {
        int value = ioSetting.getValue();
        int digitalOutput = GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal();
        int offMode = GenericDeviceValue.R7GenericDeviceValueIoModeOff.ordinal();
        return value != digitalOutput && value != offMode;
    }

    // -----------------------------------------------------------------------
    // Menu-tree construction
    // -----------------------------------------------------------------------

    private void buildMenuTree() {
        // Read once and put into several tab descriptions, so the menu text uses the family name
        // that getDeviceName resolves at this moment.
        String deviceName = getDeviceName();

        // One empty list instance is passed as the sub-group list of every leaf tab. alertParams,
        // also empty, gives the Alerts tab no rows of its own.
        ArrayList noSubGroups = Lists.newArrayList();
        ArrayList alertParams = Lists.newArrayList();

        // Tracking sub-menus
        DeviceGroup cellularContextTab = new DeviceGroup(
                "Tracking > Cellular Context",
                deviceName + " will use these settings for routine position reporting when in Cellular context",
                cellularContextItems, noSubGroups);

        // Every tab is created here, but only those added to a sub-group list or to menuGroups are
        // reachable from the menu.
        DeviceGroup satelliteContextTab = new DeviceGroup(
                "Tracking > Satellite Context",
                deviceName + " will use these settings for routine position reporting when in satellite context",
                satelliteContextItems, noSubGroups);

        DeviceGroup activitySenseTab = new DeviceGroup(
                "Tracking > ActivitySense",
                deviceName + " can automatically switch from normal routine tracking rate, to burst mode rate when activity is detected",
                activitySenseItems, noSubGroups);

        DeviceGroup distressContextTab = new DeviceGroup(
                "Tracking > Distress Context",
                deviceName + " will use these settings for routine position reporting when in Distress context",
                distressContextItems, noSubGroups);

        // Shows the auto-resume rows. They are built only with hover-resume, the same capability
        // that attaches this tab below.
        DeviceGroup advancedTrackingTab = new DeviceGroup(
                "Tracking > Advanced", "", autoResumeParameters, noSubGroups);

        // Sub-tab order is Satellite; then Cellular and Distress when contextual reporting is on,
        // with Cellular also needing GPRS; then ActivitySense; then Advanced with hover-resume.
        // Example: contextual reporting without GPRS and without hover-resume gives Satellite,
        // Distress, ActivitySense.
        ArrayList trackingSubGroups = Lists.newArrayList();
        trackingSubGroups.add(satelliteContextTab);

        if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeContextualReporting)) {
            // addParameters uses these same two conditions to build the cellular rows, so the tab
            // and its rows stay in step while both checks match.
            if (DeviceConnection.getInstance().hasGprs()) {
                trackingSubGroups.add(cellularContextTab);
            }
            trackingSubGroups.add(distressContextTab);
        }

        trackingSubGroups.add(activitySenseTab);

        // Kept in a local so the alert layout below tests the same capability.
        DeviceCapability hoverResume = DeviceCapability.DeviceCapabilityTypeHoverResume;
        if (DeviceCapabilities.isSupported(this, hoverResume)) {
            trackingSubGroups.add(advancedTrackingTab);
        }

        DeviceGroup trackingTab = new DeviceGroup(
                "Tracking", "", trackingItems, trackingSubGroups);
        // The only tab in this method marked selected.
        trackingTab.setSelected(Boolean.TRUE);

        // Settings tab
        DeviceGroup settingsGpsTab = new DeviceGroup(
                "Settings > GPS", "Advanced GPS settings", gpsItems, noSubGroups);

        // Advanced is always the first Settings sub-tab. GPS is appended after it only when
        // tracking is supported, which relies on Lists.newArrayList returning a list that accepts
        // add().
        ArrayList settingsSubGroups = Lists.newArrayList(new DeviceGroup[]{
                new DeviceGroup("Settings > Advanced", "", advancedSettingsItems, noSubGroups)
        });

        // Reused for the GPS sub-tab, the geofence alert and the top-level Tracking, Alerts and
        // Mailbox tabs, so all of them come and go together.
        DeviceCapability tracking = DeviceCapability.DeviceCapabilityTypeTracking;
        if (DeviceCapabilities.isSupported(this, tracking)) {
            settingsSubGroups.add(settingsGpsTab);
        }

        // Its own rows are primaryParameters, which is empty when none of external power mode,
        // notification style or GPRS strategy was built.
        DeviceGroup settingsTab = new DeviceGroup(
                "Settings", "", primaryParameters, settingsSubGroups);

        // Wraps mailboxItems, which is always filled. Whether the tab is reachable depends on the
        // tracking check below.
        DeviceGroup mailboxTab = new DeviceGroup(
                "Mailbox", "", mailboxItems, noSubGroups);

        // Always reachable. It holds the two position log rows and, with hover-resume, Debug Log
        // Mode.
        DeviceGroup loggingTab = new DeviceGroup(
                "Logging", "", gpxLoggingSettings, noSubGroups);

        // Always added to the menu, even when the package-name check left its list empty.
        DeviceGroup externalDataTab = new DeviceGroup(
                "External Data", "", externalDataItems, noSubGroups);

        DeviceGroup temperatureTab = new DeviceGroup(
                "Alerts > Temperature", "An alert can be transmitted if the temperature is above or below defined thresholds", temperatureAlertItems, noSubGroups);

        DeviceGroup powerLossTab = new DeviceGroup(
                "Alerts > Power Loss", "An alert can be transmitted if the external power supply is removed", powerLossAlertItems, noSubGroups);

        DeviceGroup geofenceTab = new DeviceGroup(
                "Alerts > Geofence",
                "An alert can be transmitted if " + deviceName + " travels further than a specified distance from a fixed point, or transitions a pre-programmed polyfence",
                geofenceAlertItems, noSubGroups);

        DeviceGroup collisionTab = new DeviceGroup(
                "Alerts > Collision", "An alert can be transmitted if a collision is detected", collisionAlertItems, noSubGroups);

        // Its rows come from addAirborneParams, but the tab is only attached in the hover-resume
        // layout below.
        DeviceGroup airborneTab = new DeviceGroup(
                "Alerts > Airbourne", "Alerts for airborne-specific features", airborneAlertItems, noSubGroups);

        // Each channel tab wraps the list filled for that channel by buildParameters. Without the
        // IO capability the lists are empty, and IO Config is then also left out of menuGroups.
        DeviceGroup channel0Tab = new DeviceGroup("IO > Channel 0", "", context0Params, noSubGroups);
        DeviceGroup channel1Tab = new DeviceGroup("IO > Channel 1", "", context1Params, noSubGroups);
        DeviceGroup channel2Tab = new DeviceGroup("IO > Channel 2", "", context2Params, noSubGroups);
        DeviceGroup channel3Tab = new DeviceGroup("IO > Channel 3", "", context3Params, noSubGroups);

        // The channel sub-tabs are listed in order 0 to 3 beneath IO Config.
        DeviceGroup ioConfigTab = new DeviceGroup(
                "IO Config", "", ioConfigParams,
                Lists.newArrayList(new DeviceGroup[]{channel0Tab, channel1Tab, channel2Tab, channel3Tab}));

        DeviceGroup alertsTab;
        // Both branches below replace this list, so only the branch results matter.
        ArrayList alertSubGroups = Lists.newArrayList();

        // Hover-resume places the airborne tab second, after Collision. Example: with hover-resume
        // and tracking the order is Collision, airborne, Power Loss, Temperature, Geofence.
        // Without either it is Collision, Power Loss, Temperature.
        if (DeviceCapabilities.isSupported(this, hoverResume)) {
            alertSubGroups = Lists.newArrayList(new DeviceGroup[]{collisionTab, airborneTab, powerLossTab, temperatureTab});
        } else {
            alertSubGroups = Lists.newArrayList(new DeviceGroup[]{collisionTab, powerLossTab, temperatureTab});
        }

        // Geofence is always the last alert, and is present only with tracking. The add() again
        // relies on Lists.newArrayList returning a growable list.
        if (DeviceCapabilities.isSupported(this, tracking)) {
            alertSubGroups.add(geofenceTab);
        }

        alertsTab = new DeviceGroup("Alerts", "", alertParams, alertSubGroups);

        // A fresh list is assigned, replacing any earlier menu. Top-level order is IO Config with
        // the IO capability; then Tracking, Alerts and Mailbox with the tracking capability; then
        // External Data, Settings and Logging always. Example: a device with neither capability
        // gets only the last three.
        menuGroups = Lists.newArrayList();

        if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeIo)) {
            menuGroups.add(ioConfigTab);
        }

        if (DeviceCapabilities.isSupported(this, tracking)) {
            menuGroups.add(trackingTab);
            menuGroups.add(alertsTab);
            menuGroups.add(mailboxTab);
        }

        menuGroups.add(externalDataTab);
        menuGroups.add(settingsTab);
        menuGroups.add(loggingTab);
    }

    /**
     * The same not-digital-output, not-off test. It gates channel 3's Regular Reporting row.
     */
    private static boolean isIoModeSupported(DeviceParameter ioSetting) {
        int value = ioSetting.getValue();
        int digitalOutput = GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal();
        int offMode = GenericDeviceValue.R7GenericDeviceValueIoModeOff.ordinal();
        return value != digitalOutput && value != offMode;
    }


  /**
   * Appends the airborne parameters this device supports. The two capability checks are
   * independent: a device may get the first group, the second group, both or neither. Each call
   * appends new DeviceParameter objects, so calling it twice leaves every entry twice in
   * airborneAlertItems and gpsItems.
   */
  private void addAirborneParams()
  {
    // Six alert rows and the GPS dynamic model are created only with the Airborne capability. Each
    // constructor here takes an extra number from 0x100 (256) to 0x10B (267), all above the 255
    // cut-off that mapLargeIds applies to getSize().
    if(DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeAirborne))
    {
      // Four modes: off, descent only, ascent only and both. The labels are literal text, kept as
      // written.
      DeviceParameter curParam = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterAscentDescentAlertMode.ordinal(), 0x100, UUID.fromString("00008888-8888-8888-8888-888888880100"), "Altitude Rate Enabled", "Alerts generated by excessive rate of ascent or descent");
      curParam.addOption(AscentDescentAlertMode.R7GenericDeviceValueAscentDescentAlertModeOff.ordinal(), "Off");
      curParam.addOption(AscentDescentAlertMode.R7GenericDeviceValueAscentDescentAlertModeDesent.ordinal(), "Desent");
      curParam.addOption(AscentDescentAlertMode.R7GenericDeviceValueAscentDescentAlertModeAsent.ordinal(), "Asent");
      curParam.addOption(AscentDescentAlertMode.R7GenericDeviceValueAscentDescentAlertModeBoth.ordinal(), "Both");
      this.getParameters().add(curParam);
      this.airborneAlertItems.add(curParam);

      // Five thresholds from 1000 to 3000 fpm in steps of 500. The enum is named in full although
      // it is also imported; both forms refer to the same class.
      curParam = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterAscentAlertThreshold.ordinal(), 0x101, UUID.fromString("00008888-8888-8888-8888-888888880101"), "Ascent Rate", "Maximum acceptable ascent rate. An alert will be generated if this rate is exceeded continuously for the ascent time period");
      curParam.addOption(app.device.r7.AscentAlertThreshold.R7GenericDeviceValueAscentAlertThreshold1000.ordinal(), "1000 fpm");
      curParam.addOption(app.device.r7.AscentAlertThreshold.R7GenericDeviceValueAscentAlertThreshold1500.ordinal(), "1500 fpm");
      curParam.addOption(app.device.r7.AscentAlertThreshold.R7GenericDeviceValueAscentAlertThreshold2000.ordinal(), "2000 fpm");
      curParam.addOption(app.device.r7.AscentAlertThreshold.R7GenericDeviceValueAscentAlertThreshold2500.ordinal(), "2500 fpm");
      curParam.addOption(app.device.r7.AscentAlertThreshold.R7GenericDeviceValueAscentAlertThreshold3000.ordinal(), "3000 fpm");
      this.getParameters().add(curParam);
      this.airborneAlertItems.add(curParam);

      // Numbered 0x103 although it is built third; the descent threshold below takes 0x102. Six
      // periods from 5 to 30 s in steps of 5.
      curParam = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterAscentAlertTimePeriod.ordinal(), 0x103, UUID.fromString("00008888-8888-8888-8888-888888880103"), "Ascent Time", "An altitude rate alert will be generated if the maximum ascent rate is continuously exceeded for the entire duration of this time period");
      curParam.addOption(AscentAlertTimePeriod.R7GenericDeviceValueAscentAlertTimePeriod5sec.ordinal(), "5 sec");
      curParam.addOption(AscentAlertTimePeriod.R7GenericDeviceValueAscentAlertTimePeriod10sec.ordinal(), "10 sec");
      curParam.addOption(AscentAlertTimePeriod.R7GenericDeviceValueAscentAlertTimePeriod15sec.ordinal(), "15 sec");
      curParam.addOption(AscentAlertTimePeriod.R7GenericDeviceValueAscentAlertTimePeriod20sec.ordinal(), "20 sec");
      curParam.addOption(AscentAlertTimePeriod.R7GenericDeviceValueAscentAlertTimePeriod25sec.ordinal(), "25 sec");
      curParam.addOption(AscentAlertTimePeriod.R7GenericDeviceValueAscentAlertTimePeriod30sec.ordinal(), "30 sec");
      this.getParameters().add(curParam);
      this.airborneAlertItems.add(curParam);

      // The same five thresholds as the ascent rate, from the descent enum.
      curParam = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterDescentAlertThreshold.ordinal(), 0x102, UUID.fromString("00008888-8888-8888-8888-888888880102"), "Descent Rate", "Maximum acceptable descent rate.  An alert will be generated if this rate is exceeded continuously for the descent time period");
      curParam.addOption(DescentAlertThresholdValue.R7GenericDeviceValueDescentAlertThreshold1000.ordinal(), "1000 fpm");
      curParam.addOption(DescentAlertThresholdValue.R7GenericDeviceValueDescentAlertThreshold1500.ordinal(), "1500 fpm");
      curParam.addOption(DescentAlertThresholdValue.R7GenericDeviceValueDescentAlertThreshold2000.ordinal(), "2000 fpm");
      curParam.addOption(DescentAlertThresholdValue.R7GenericDeviceValueDescentAlertThreshold2500.ordinal(), "2500 fpm");
      curParam.addOption(DescentAlertThresholdValue.R7GenericDeviceValueDescentAlertThreshold3000.ordinal(), "3000 fpm");
      this.getParameters().add(curParam);
      this.airborneAlertItems.add(curParam);

      // The same six periods as the ascent time, from the descent enum.
      curParam = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterDescentAlertTimePeriod.ordinal(), 0x104, UUID.fromString("00008888-8888-8888-8888-888888880104"), "Descent Time", "An altitude rate alert will be generated if the maximum descent rate is continuously exceeded for the entire duration of this time period");
      curParam.addOption(DescentAlertTimePeriodValue.R7GenericDeviceValueDescentAlertTimePeriod5sec.ordinal(), "5 sec");
      curParam.addOption(DescentAlertTimePeriodValue.R7GenericDeviceValueDescentAlertTimePeriod10sec.ordinal(), "10 sec");
      curParam.addOption(DescentAlertTimePeriodValue.R7GenericDeviceValueDescentAlertTimePeriod15sec.ordinal(), "15 sec");
      curParam.addOption(DescentAlertTimePeriodValue.R7GenericDeviceValueDescentAlertTimePeriod20sec.ordinal(), "20 sec");
      curParam.addOption(DescentAlertTimePeriodValue.R7GenericDeviceValueDescentAlertTimePeriod25sec.ordinal(), "25 sec");
      curParam.addOption(DescentAlertTimePeriodValue.R7GenericDeviceValueDescentAlertTimePeriod30sec.ordinal(), "30 sec");
      this.getParameters().add(curParam);
      this.airborneAlertItems.add(curParam);

      // Three modes: off, hover and fixed-wing. This row is added through the inherited parameters
      // field directly, while its neighbours go through getParameters().
      curParam = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterHoverAlertStatus.ordinal(), 0x109, UUID.fromString("00008888-8888-8888-8888-888888880109"), "Flight Status Mode", "Alerts can be generated for hover events, or takeoff/landing events ");
      curParam.addOption(HoverAlertStatusValue.R7GenericDeviceValueHoverAlertStatusOff.ordinal(), "Off");
      curParam.addOption(HoverAlertStatusValue.R7GenericDeviceValueHoverAlertStatusHover.ordinal(), "Hover");
      curParam.addOption(HoverAlertStatusValue.R7GenericDeviceValueHoverAlertStatusFixedWing.ordinal(), "Fixed-Wing");
      this.parameters.add(curParam);
      this.airborneAlertItems.add(curParam);

      // GPS platform model setting. It is the only parameter in this method that goes into gpsItems
      // instead of airborneAlertItems.
      curParam = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterGpsDynamicPlatformModel.ordinal(), 0x105, UUID.fromString("00008888-8888-8888-8888-888888880105"), "Dynamic Model", "Configure the Dynamic Platform Model used by the GPS to assist acquisition");
      curParam.addOption(GpsDynamicPlatformModelValue.R7GenericDeviceValueGpsDynamicPlatformModelPortable.ordinal(), "Portable");
      curParam.addOption(GpsDynamicPlatformModelValue.R7GenericDeviceValueGpsDynamicPlatformModelAutomotive.ordinal(), "Automotive");
      curParam.addOption(GpsDynamicPlatformModelValue.R7GenericDeviceValueGpsDynamicPlatformModelMarine.ordinal(), "Marine");
      curParam.addOption(GpsDynamicPlatformModelValue.R7GenericDeviceValueGpsDynamicPlatformModelAirborne.ordinal(), "Airborne");
      this.getParameters().add(curParam);
      this.gpsItems.add(curParam);
    }

    // Independent of the Airborne check above. When both capabilities are present, V-Rotate and
    // V-Stall follow the six airborne rows in airborneAlertItems.
    if(DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeVRotateVStall))
    {
      // 127 options, 0 to 252 knots in steps of 2. Each raw value is the ordinal of its constant,
      // so the label "10" is the sixth option added.
      DeviceParameter curParam = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterAirborneVRotate.ordinal(), 0x10A, UUID.fromString("00008888-8888-8888-8888-88888888010A"), "V-Rotate", "Speed threshold (knots) that causes a takeoff event");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate0.ordinal(), "0");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate2.ordinal(), "2");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate4.ordinal(), "4");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate6.ordinal(), "6");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate8.ordinal(), "8");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate10.ordinal(), "10");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate12.ordinal(), "12");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate14.ordinal(), "14");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate16.ordinal(), "16");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate18.ordinal(), "18");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate20.ordinal(), "20");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate22.ordinal(), "22");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate24.ordinal(), "24");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate26.ordinal(), "26");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate28.ordinal(), "28");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate30.ordinal(), "30");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate32.ordinal(), "32");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate34.ordinal(), "34");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate36.ordinal(), "36");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate38.ordinal(), "38");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate40.ordinal(), "40");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate42.ordinal(), "42");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate44.ordinal(), "44");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate46.ordinal(), "46");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate48.ordinal(), "48");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate50.ordinal(), "50");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate52.ordinal(), "52");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate54.ordinal(), "54");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate56.ordinal(), "56");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate58.ordinal(), "58");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate60.ordinal(), "60");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate62.ordinal(), "62");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate64.ordinal(), "64");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate66.ordinal(), "66");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate68.ordinal(), "68");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate70.ordinal(), "70");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate72.ordinal(), "72");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate74.ordinal(), "74");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate76.ordinal(), "76");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate78.ordinal(), "78");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate80.ordinal(), "80");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate82.ordinal(), "82");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate84.ordinal(), "84");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate86.ordinal(), "86");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate88.ordinal(), "88");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate90.ordinal(), "90");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate92.ordinal(), "92");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate94.ordinal(), "94");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate96.ordinal(), "96");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate98.ordinal(), "98");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate100.ordinal(), "100");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate102.ordinal(), "102");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate104.ordinal(), "104");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate106.ordinal(), "106");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate108.ordinal(), "108");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate110.ordinal(), "110");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate112.ordinal(), "112");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate114.ordinal(), "114");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate116.ordinal(), "116");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate118.ordinal(), "118");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate120.ordinal(), "120");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate122.ordinal(), "122");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate124.ordinal(), "124");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate126.ordinal(), "126");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate128.ordinal(), "128");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate130.ordinal(), "130");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate132.ordinal(), "132");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate134.ordinal(), "134");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate136.ordinal(), "136");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate138.ordinal(), "138");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate140.ordinal(), "140");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate142.ordinal(), "142");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate144.ordinal(), "144");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate146.ordinal(), "146");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate148.ordinal(), "148");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate150.ordinal(), "150");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate152.ordinal(), "152");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate154.ordinal(), "154");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate156.ordinal(), "156");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate158.ordinal(), "158");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate160.ordinal(), "160");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate162.ordinal(), "162");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate164.ordinal(), "164");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate166.ordinal(), "166");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate168.ordinal(), "168");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate170.ordinal(), "170");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate172.ordinal(), "172");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate174.ordinal(), "174");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate176.ordinal(), "176");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate178.ordinal(), "178");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate180.ordinal(), "180");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate182.ordinal(), "182");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate184.ordinal(), "184");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate186.ordinal(), "186");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate188.ordinal(), "188");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate190.ordinal(), "190");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate192.ordinal(), "192");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate194.ordinal(), "194");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate196.ordinal(), "196");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate198.ordinal(), "198");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate200.ordinal(), "200");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate202.ordinal(), "202");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate204.ordinal(), "204");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate206.ordinal(), "206");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate208.ordinal(), "208");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate210.ordinal(), "210");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate212.ordinal(), "212");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate214.ordinal(), "214");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate216.ordinal(), "216");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate218.ordinal(), "218");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate220.ordinal(), "220");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate222.ordinal(), "222");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate224.ordinal(), "224");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate226.ordinal(), "226");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate228.ordinal(), "228");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate230.ordinal(), "230");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate232.ordinal(), "232");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate234.ordinal(), "234");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate236.ordinal(), "236");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate238.ordinal(), "238");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate240.ordinal(), "240");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate242.ordinal(), "242");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate244.ordinal(), "244");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate246.ordinal(), "246");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate248.ordinal(), "248");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate250.ordinal(), "250");
      curParam.addOption(AirborneVRotateValue.R7GenericDeviceValueAirborneVRotate252.ordinal(), "252");
      this.getParameters().add(curParam);
      this.airborneAlertItems.add(curParam);

      // 63 options, 0 to 124 knots in steps of 2, from a separate enum. Nothing here relates the
      // landing threshold to the V-Rotate choice.
      curParam = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterAirborneVStall.ordinal(), 0x10B, UUID.fromString("00008888-8888-8888-8888-88888888010B"), "V-Stall", "Speed threshold (knots) that causes a landing event");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall0.ordinal(), "0");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall2.ordinal(), "2");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall4.ordinal(), "4");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall6.ordinal(), "6");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall8.ordinal(), "8");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall10.ordinal(), "10");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall12.ordinal(), "12");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall14.ordinal(), "14");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall16.ordinal(), "16");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall18.ordinal(), "18");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall20.ordinal(), "20");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall22.ordinal(), "22");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall24.ordinal(), "24");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall26.ordinal(), "26");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall28.ordinal(), "28");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall30.ordinal(), "30");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall32.ordinal(), "32");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall34.ordinal(), "34");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall36.ordinal(), "36");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall38.ordinal(), "38");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall40.ordinal(), "40");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall42.ordinal(), "42");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall44.ordinal(), "44");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall46.ordinal(), "46");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall48.ordinal(), "48");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall50.ordinal(), "50");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall52.ordinal(), "52");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall54.ordinal(), "54");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall56.ordinal(), "56");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall58.ordinal(), "58");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall60.ordinal(), "60");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall62.ordinal(), "62");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall64.ordinal(), "64");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall66.ordinal(), "66");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall68.ordinal(), "68");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall70.ordinal(), "70");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall72.ordinal(), "72");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall74.ordinal(), "74");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall76.ordinal(), "76");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall78.ordinal(), "78");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall80.ordinal(), "80");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall82.ordinal(), "82");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall84.ordinal(), "84");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall86.ordinal(), "86");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall88.ordinal(), "88");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall90.ordinal(), "90");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall92.ordinal(), "92");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall94.ordinal(), "94");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall96.ordinal(), "96");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall98.ordinal(), "98");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall100.ordinal(), "100");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall102.ordinal(), "102");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall104.ordinal(), "104");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall106.ordinal(), "106");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall108.ordinal(), "108");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall110.ordinal(), "110");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall112.ordinal(), "112");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall114.ordinal(), "114");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall116.ordinal(), "116");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall118.ordinal(), "118");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall120.ordinal(), "120");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall122.ordinal(), "122");
      curParam.addOption(AirborneVStallValue.R7GenericDeviceValueAirborneVStall124.ordinal(), "124");
      this.getParameters().add(curParam);
      this.airborneAlertItems.add(curParam);
    }
  }


    /**
     * Used by the On Time rows of channels 2 and 3. It gives the same result as the
     * isDigitalOutputA to N helpers.
     */
    private static boolean isDigitalOutput(DeviceParameter deviceParameter) {
        // If in digital output mode
        return (deviceParameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal());
    }

    private void addParameters() {
        // The shared instance, not the connection passed to the constructor. It is fetched once
        // for the hasGprs test that guards the cellular rows, and the whole method does nothing
        // without contextual reporting.
        DeviceConnection deviceConnection = DeviceConnection.getInstance();

        // Contextual tracking
        if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeContextualReporting)) {
            // Distress context
            DeviceParameter deviceParameter = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterDistressFrequency.ordinal(), UUID.fromString("f36ecb94-0926-4add-ae8d-bdefa87cadab"), "Transmit Rate", "The rate at which routine positions are transmitted, whilst in distress context");

            // Continuous
            if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeContinuous)) {
                // The distress transmit rate has the satellite rate's shape but no
                // RevisedFrequency gating: 22 options without Continuous and FastCellular, 25 with
                // both. Continuous takes the TrackingFrequency ordinal, the only option here not
                // taken from DistressFrequency.
                deviceParameter.addOption(TrackingFrequency.R7GenericDeviceValueTrackingFrequencyContinuous.ordinal(), context.getText(R.string.txt_continuous));
            }

            // 15 seconds, 30 seconds
            if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeFastCellular)) {
                deviceParameter.addOption(DistressFrequency.R7GenericDeviceValueDistressFrequency15sec.ordinal(), context.getText(R.string.txt_15_seconds));
                deviceParameter.addOption(DistressFrequency.R7GenericDeviceValueDistressFrequency30sec.ordinal(), context.getText(R.string.txt_30_seconds));
            }

            // 1 minute - 24 hours (in minutes)
            deviceParameter.addOption(DistressFrequency.R7GenericDeviceValueDistressFrequency1min.ordinal(), context.getText(R.string.txt_1_minute));
            // 1 min to 24 h (1440 min) are unconditional here: 21 timed entries before burst.
            deviceParameter.addOption(DistressFrequency.R7GenericDeviceValueDistressFrequency2min.ordinal(), context.getText(R.string.txt_2_minutes));
            deviceParameter.addOption(DistressFrequency.R7GenericDeviceValueDistressFrequency3min.ordinal(), context.getText(R.string.txt_3_minutes));
            deviceParameter.addOption(DistressFrequency.R7GenericDeviceValueDistressFrequency4min.ordinal(), context.getText(R.string.txt_4_minutes));
            deviceParameter.addOption(DistressFrequency.R7GenericDeviceValueDistressFrequency5min.ordinal(), context.getText(R.string.txt_5_minutes));
            deviceParameter.addOption(DistressFrequency.R7GenericDeviceValueDistressFrequency6min.ordinal(), context.getText(R.string.txt_6_minutes));
            deviceParameter.addOption(DistressFrequency.R7GenericDeviceValueDistressFrequency8min.ordinal(), context.getText(R.string.txt_8_minutes));
            deviceParameter.addOption(DistressFrequency.R7GenericDeviceValueDistressFrequency10min.ordinal(), context.getText(R.string.txt_10_minutes));
            deviceParameter.addOption(DistressFrequency.R7GenericDeviceValueDistressFrequency12min.ordinal(), context.getText(R.string.txt_12_minutes));
            deviceParameter.addOption(DistressFrequency.R7GenericDeviceValueDistressFrequency15min.ordinal(), context.getText(R.string.txt_15_minutes));
            deviceParameter.addOption(DistressFrequency.R7GenericDeviceValueDistressFrequency20min.ordinal(), context.getText(R.string.txt_20_minutes));
            deviceParameter.addOption(DistressFrequency.R7GenericDeviceValueDistressFrequency30min.ordinal(), context.getText(R.string.txt_30_minutes));
            deviceParameter.addOption(DistressFrequency.R7GenericDeviceValueDistressFrequency60min.ordinal(), context.getText(R.string.txt_1_hour));
            deviceParameter.addOption(DistressFrequency.R7GenericDeviceValueDistressFrequency90min.ordinal(), context.getText(R.string.txt_90_minutes));
            deviceParameter.addOption(DistressFrequency.R7GenericDeviceValueDistressFrequency120min.ordinal(), context.getText(R.string.txt_2_hours));
            deviceParameter.addOption(DistressFrequency.R7GenericDeviceValueDistressFrequency180min.ordinal(), context.getText(R.string.txt_3_hours));
            deviceParameter.addOption(DistressFrequency.R7GenericDeviceValueDistressFrequency240min.ordinal(), context.getText(R.string.txt_4_hours));
            deviceParameter.addOption(DistressFrequency.R7GenericDeviceValueDistressFrequency360min.ordinal(), context.getText(R.string.txt_6_hours));
            deviceParameter.addOption(DistressFrequency.R7GenericDeviceValueDistressFrequency480min.ordinal(), context.getText(R.string.txt_8_hours));
            deviceParameter.addOption(DistressFrequency.R7GenericDeviceValueDistressFrequency720min.ordinal(), context.getText(R.string.txt_12_hours));
            deviceParameter.addOption(DistressFrequency.R7GenericDeviceValueDistressFrequency1440min.ordinal(), context.getText(R.string.txt_24_hours));

            // Burst
            deviceParameter.addOption(DistressFrequency.R7GenericDeviceValueDistressFrequencyBurst.ordinal(), context.getText(R.string.txt_burst));

            // The first of three distress rows. The Distress tab lists them in build order.
            getParameters().add(deviceParameter);
            this.distressContextItems.add(deviceParameter);

            // Eleven periods from 5 s to 20 min. Unlike the satellite burst fix rate, the 20 min
            // entry needs no capability.
            deviceParameter = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterDistressBurstFixPeriod.ordinal(), UUID.fromString("250926a5-d2de-45ea-802d-51c330255e60"), "Burst Position Fix Rate", "Burst mode allows multiple positions within the same transmission. Select how often a position should be acquired. For example, selecting 5-minute position fixes with a 20-minute transmission rate will cause each transmission to contain 4 position fixes.");

            // 5, 10, 15, 20 and 30 seconds, 1, 2, 5, 10, 15 and 20 minutes
            deviceParameter.addOption(DistressBurstFixPeriod.R7GenericDeviceValueDistressBurstFixPeriod5sec.ordinal(), context.getText(R.string.txt_5_seconds));
            deviceParameter.addOption(DistressBurstFixPeriod.R7GenericDeviceValueDistressBurstFixPeriod10sec.ordinal(), context.getText(R.string.txt_10_seconds));
            deviceParameter.addOption(DistressBurstFixPeriod.R7GenericDeviceValueDistressBurstFixPeriod15sec.ordinal(), context.getText(R.string.txt_15_seconds));
            deviceParameter.addOption(DistressBurstFixPeriod.R7GenericDeviceValueDistressBurstFixPeriod20sec.ordinal(), context.getText(R.string.txt_20_seconds));
            deviceParameter.addOption(DistressBurstFixPeriod.R7GenericDeviceValueDistressBurstFixPeriod30sec.ordinal(), context.getText(R.string.txt_30_seconds));
            deviceParameter.addOption(DistressBurstFixPeriod.R7GenericDeviceValueDistressBurstFixPeriod1min.ordinal(), context.getText(R.string.txt_1_minute));
            deviceParameter.addOption(DistressBurstFixPeriod.R7GenericDeviceValueDistressBurstFixPeriod2min.ordinal(), context.getText(R.string.txt_2_minutes));
            deviceParameter.addOption(DistressBurstFixPeriod.R7GenericDeviceValueDistressBurstFixPeriod5min.ordinal(), context.getText(R.string.txt_5_minutes));
            deviceParameter.addOption(DistressBurstFixPeriod.R7GenericDeviceValueDistressBurstFixPeriod10min.ordinal(), context.getText(R.string.txt_10_minutes));
            deviceParameter.addOption(DistressBurstFixPeriod.R7GenericDeviceValueDistressBurstFixPeriod15min.ordinal(), context.getText(R.string.txt_15_minutes));
            deviceParameter.addOption(DistressBurstFixPeriod.R7GenericDeviceValueDistressBurstFixPeriod20min.ordinal(), context.getText(R.string.txt_20_minutes));

            getParameters().add(deviceParameter);
            this.distressContextItems.add(deviceParameter);

            // Seven literal options from 1 to 60 min, matching the satellite burst transmit rate.
            deviceParameter = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterDistressBurstTransmitPeriod.ordinal(), UUID.fromString("22d5dca5-344d-4297-a373-1c7065a38bc8"), "Burst Transmit Rate", "Burst mode allows multiple positions within the same transmission. Select the rate of transmission");

            deviceParameter.addOption(DistressBurstTransmitPeriod.R7GenericDeviceValueDistressBurstTransmitPeriod1min.ordinal(), "1 min");
            deviceParameter.addOption(DistressBurstTransmitPeriod.R7GenericDeviceValueDistressBurstTransmitPeriod2min.ordinal(), "2 min");
            deviceParameter.addOption(DistressBurstTransmitPeriod.R7GenericDeviceValueDistressBurstTransmitPeriod5min.ordinal(), "5 min");
            deviceParameter.addOption(DistressBurstTransmitPeriod.R7GenericDeviceValueDistressBurstTransmitPeriod10min.ordinal(), "10 min");
            deviceParameter.addOption(DistressBurstTransmitPeriod.R7GenericDeviceValueDistressBurstTransmitPeriod15min.ordinal(), "15 min");
            deviceParameter.addOption(DistressBurstTransmitPeriod.R7GenericDeviceValueDistressBurstTransmitPeriod30min.ordinal(), "30 min");
            deviceParameter.addOption(DistressBurstTransmitPeriod.R7GenericDeviceValueDistressBurstTransmitPeriod60min.ordinal(), "60 min");

            getParameters().add(deviceParameter);
            // The distress rows are now complete. The cellular rows below are added only when the
            // connection reports GPRS.
            this.distressContextItems.add(deviceParameter);

            // Cellular context
            if (deviceConnection.hasGprs()) {
                // Create DeviceParameter item
                deviceParameter = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterCellularFrequency.ordinal(), UUID.fromString("6c0d60e3-0be7-4363-9f29-f33f4f40603d"), "Transmit Rate", "The rate at which routine positions are transmitted, whilst in cellular context");

                // Continuous
                if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeContinuous)) {
                    // The cellular transmit rate mirrors the distress one: 22 options without
                    // Continuous and FastCellular, 25 with both. Continuous again uses the
                    // TrackingFrequency ordinal.
                    deviceParameter.addOption(TrackingFrequency.R7GenericDeviceValueTrackingFrequencyContinuous.ordinal(), context.getText(R.string.txt_continuous));
                }

                // 15 seconds, 30 seconds
                if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeFastCellular)) {
                    deviceParameter.addOption(CellularFrequency.R7GenericDeviceValueCellularFrequency15sec.ordinal(), context.getText(R.string.txt_15_seconds));
                    deviceParameter.addOption(CellularFrequency.R7GenericDeviceValueCellularFrequency30sec.ordinal(), context.getText(R.string.txt_30_seconds));
                }

                // 1 minute - 24 hours (in minutes)
                deviceParameter.addOption(CellularFrequency.R7GenericDeviceValueCellularFrequency1min.ordinal(), context.getText(R.string.txt_1_minute));
                deviceParameter.addOption(CellularFrequency.R7GenericDeviceValueCellularFrequency2min.ordinal(), context.getText(R.string.txt_2_minutes));
                deviceParameter.addOption(CellularFrequency.R7GenericDeviceValueCellularFrequency3min.ordinal(), context.getText(R.string.txt_3_minutes));
                deviceParameter.addOption(CellularFrequency.R7GenericDeviceValueCellularFrequency4min.ordinal(), context.getText(R.string.txt_4_minutes));
                deviceParameter.addOption(CellularFrequency.R7GenericDeviceValueCellularFrequency5min.ordinal(), context.getText(R.string.txt_5_minutes));
                deviceParameter.addOption(CellularFrequency.R7GenericDeviceValueCellularFrequency6min.ordinal(), context.getText(R.string.txt_6_minutes));
                deviceParameter.addOption(CellularFrequency.R7GenericDeviceValueCellularFrequency8min.ordinal(), context.getText(R.string.txt_8_minutes));
                deviceParameter.addOption(CellularFrequency.R7GenericDeviceValueCellularFrequency10min.ordinal(), context.getText(R.string.txt_10_minutes));
                deviceParameter.addOption(CellularFrequency.R7GenericDeviceValueCellularFrequency12min.ordinal(), context.getText(R.string.txt_12_minutes));
                deviceParameter.addOption(CellularFrequency.R7GenericDeviceValueCellularFrequency15min.ordinal(), context.getText(R.string.txt_15_minutes));
                deviceParameter.addOption(CellularFrequency.R7GenericDeviceValueCellularFrequency20min.ordinal(), context.getText(R.string.txt_20_minutes));
                deviceParameter.addOption(CellularFrequency.R7GenericDeviceValueCellularFrequency30min.ordinal(), context.getText(R.string.txt_30_minutes));
                deviceParameter.addOption(CellularFrequency.R7GenericDeviceValueCellularFrequency60min.ordinal(), context.getText(R.string.txt_1_hour));
                deviceParameter.addOption(CellularFrequency.R7GenericDeviceValueCellularFrequency90min.ordinal(), context.getText(R.string.txt_90_minutes));
                deviceParameter.addOption(CellularFrequency.R7GenericDeviceValueCellularFrequency120min.ordinal(), context.getText(R.string.txt_2_hours));
                deviceParameter.addOption(CellularFrequency.R7GenericDeviceValueCellularFrequency180min.ordinal(), context.getText(R.string.txt_3_hours));
                deviceParameter.addOption(CellularFrequency.R7GenericDeviceValueCellularFrequency240min.ordinal(), context.getText(R.string.txt_4_hours));
                deviceParameter.addOption(CellularFrequency.R7GenericDeviceValueCellularFrequency360min.ordinal(), context.getText(R.string.txt_6_hours));
                deviceParameter.addOption(CellularFrequency.R7GenericDeviceValueCellularFrequency480min.ordinal(), context.getText(R.string.txt_8_hours));
                deviceParameter.addOption(CellularFrequency.R7GenericDeviceValueCellularFrequency720min.ordinal(), context.getText(R.string.txt_12_hours));
                deviceParameter.addOption(CellularFrequency.R7GenericDeviceValueCellularFrequency1440min.ordinal(), context.getText(R.string.txt_24_hours));

                // Burst
                deviceParameter.addOption(CellularFrequency.R7GenericDeviceValueCellularFrequencyBurst.ordinal(), context.getText(R.string.txt_burst));

                // The first cellular row. buildMenuTree shows the Cellular tab only under the same
                // contextual-reporting and GPRS conditions.
                getParameters().add(deviceParameter);
                this.cellularContextItems.add(deviceParameter);

                // The same eleven periods as the distress burst fix rate, from the cellular enum.
                deviceParameter = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterCellularBurstFixPeriod.ordinal(), UUID.fromString("be021d8d-45ab-4b41-9dc0-4a6610d0884a"), "Burst Position Fix Rate", "Burst mode allows multiple positions within the same transmission. Select how often a position should be acquired. For example, selecting 5-minute position fixes with a 20-minute transmission rate will cause each transmission to contain 4 position fixes.");

                // 5, 10, 15, 20 and 30 seconds, 1, 2, 5, 10, 15 and 20 minutes
                deviceParameter.addOption(CellularBurstFixPeriod.R7GenericDeviceValueCellularBurstFixPeriod5sec.ordinal(), context.getText(R.string.txt_5_seconds));
                deviceParameter.addOption(CellularBurstFixPeriod.R7GenericDeviceValueCellularBurstFixPeriod10sec.ordinal(), context.getText(R.string.txt_10_seconds));
                deviceParameter.addOption(CellularBurstFixPeriod.R7GenericDeviceValueCellularBurstFixPeriod15sec.ordinal(), context.getText(R.string.txt_15_seconds));
                deviceParameter.addOption(CellularBurstFixPeriod.R7GenericDeviceValueCellularBurstFixPeriod20sec.ordinal(), context.getText(R.string.txt_20_seconds));
                deviceParameter.addOption(CellularBurstFixPeriod.R7GenericDeviceValueCellularBurstFixPeriod30sec.ordinal(), context.getText(R.string.txt_30_seconds));
                deviceParameter.addOption(CellularBurstFixPeriod.R7GenericDeviceValueCellularBurstFixPeriod1min.ordinal(), context.getText(R.string.txt_1_minute));
                deviceParameter.addOption(CellularBurstFixPeriod.R7GenericDeviceValueCellularBurstFixPeriod2min.ordinal(), context.getText(R.string.txt_2_minutes));
                deviceParameter.addOption(CellularBurstFixPeriod.R7GenericDeviceValueCellularBurstFixPeriod5min.ordinal(), context.getText(R.string.txt_5_minutes));
                deviceParameter.addOption(CellularBurstFixPeriod.R7GenericDeviceValueCellularBurstFixPeriod10min.ordinal(), context.getText(R.string.txt_10_minutes));
                deviceParameter.addOption(CellularBurstFixPeriod.R7GenericDeviceValueCellularBurstFixPeriod15min.ordinal(), context.getText(R.string.txt_15_minutes));
                deviceParameter.addOption(CellularBurstFixPeriod.R7GenericDeviceValueCellularBurstFixPeriod20min.ordinal(), context.getText(R.string.txt_20_minutes));

                getParameters().add(deviceParameter);
                this.cellularContextItems.add(deviceParameter);

                // The same seven literal periods, from the cellular enum.
                deviceParameter = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterCellularBurstTransmitPeriod.ordinal(), UUID.fromString("68b17606-00e2-4e58-affe-d6f4970d59ea"), "Burst Transmit Rate", "Burst mode allows multiple positions within the same transmission. Select the rate of transmission");

                deviceParameter.addOption(CellularBurstTransmitPeriod.R7GenericDeviceValueCellularBurstTransmitPeriod1min.ordinal(), "1 min");
                deviceParameter.addOption(CellularBurstTransmitPeriod.R7GenericDeviceValueCellularBurstTransmitPeriod2min.ordinal(), "2 min");
                deviceParameter.addOption(CellularBurstTransmitPeriod.R7GenericDeviceValueCellularBurstTransmitPeriod5min.ordinal(), "5 min");
                deviceParameter.addOption(CellularBurstTransmitPeriod.R7GenericDeviceValueCellularBurstTransmitPeriod10min.ordinal(), "10 min");
                deviceParameter.addOption(CellularBurstTransmitPeriod.R7GenericDeviceValueCellularBurstTransmitPeriod15min.ordinal(), "15 min");
                deviceParameter.addOption(CellularBurstTransmitPeriod.R7GenericDeviceValueCellularBurstTransmitPeriod30min.ordinal(), "30 min");
                deviceParameter.addOption(CellularBurstTransmitPeriod.R7GenericDeviceValueCellularBurstTransmitPeriod60min.ordinal(), "60 min");

                getParameters().add(deviceParameter);
                this.cellularContextItems.add(deviceParameter);
            }
        }
    }

    /**
     * Turns a raw reading into display text, chosen by the IO mode held in the parameter's
     * current value. The mode is compared against enum ordinals, so reordering GenericDeviceValue
     * changes which branch is taken.
     */
    private static String formatValue(DeviceParameter deviceParameter, int reading) {
        if (deviceParameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal()) {
            // Example: a reading of 30000 in 0-10V mode gives 30000 / 59999 * 12 = 6.0 V, and
            // 65535 gives about 13.1 V. String.format uses the default locale, so the decimal mark
            // can be a comma.
            return String.format("%.1f V", (reading / 59999.F * 12));
        } else if (deviceParameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal()) {
            // Example: 31500 / 62999 * 21 is about 10.5 mA, and 0 shows 0.0 mA.
            return String.format("%.1f mA", (reading / 62999.F * 21));
        } else if (deviceParameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeOff.ordinal()) {
            // In Off mode the reading is ignored and the result is always "OFF", whatever reading holds.
            return "OFF";
        } else {
            // Covers both digital input modes and digital output. ON appears only for exactly
            // 65535, so 65534 shows OFF.
            return reading == 65535 ? "ON" : "OFF";
        }
    }


    /**
     * Two independent blocks. The first needs the GPRS capability and GPRS on the connection; it
     * adds a strategy selector and five read-only rows. The second needs GPRS and the GprsConfig
     * capability; it builds gprsConfig. A device can end up with either, both or neither.
     */
    private void initGprsParameters() {
        DeviceConnection connection = DeviceConnection.getInstance();
        if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeGprs) && connection.hasGprs()) {
            // Four options: never, always, preferred for cost and preferred for speed. It is the
            // only GPRS row placed in a section list.
            DeviceParameter strategy = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterGprsStrategy.ordinal(),
                    UUID.fromString("afe410ab-9478-4ef7-b4c9-119421894ec1"), "GPRS Strategy",
                    "The device can choose to transmit via Iridium Satellite or Cellular (GPRS) network");
            strategy.addOption(GprsStrategyValue.R7GenericDeviceValueGprsStrategyNever.ordinal(), context.getText(2131493262));
            strategy.addOption(GprsStrategyValue.R7GenericDeviceValueGprsStrategyAlways.ordinal(), context.getText(2131493050));
            strategy.addOption(GprsStrategyValue.R7GenericDeviceValueGprsStrategyPreferredCost.ordinal(), context.getText(2131493304));
            strategy.addOption(GprsStrategyValue.R7GenericDeviceValueGprsStrategyPreferredSpeed.ordinal(), context.getText(2131493305));
            getParameters().add(strategy);
            primaryParameters.add(strategy);
            // This and the next four rows go only into getParameters(), not into any section list,
            // so no tab shows them. findParameterByCode reaches them through the codes 225, 228,
            // 217, 221 and 231. Their names are string resources and their descriptions are empty.
            DeviceParameter msisdn = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterGprsMsisdn.ordinal(),
                    UUID.fromString("edb28027-b017-41b9-b5e1-67ce7fa94c0c"), context.getText(2131493256), "");
            // One Boolean object is passed to all five setReadOnly calls.
            Boolean readOnly = Boolean.TRUE;
            msisdn.setReadOnly(readOnly);
            getParameters().add(msisdn);
            DeviceParameter sim = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterGprsSim.ordinal(),
                    UUID.fromString("05ee3364-3c87-4890-97eb-bb2ab1b90a93"), context.getText(2131493349), "");
            sim.setReadOnly(readOnly);
            getParameters().add(sim);
            DeviceParameter signal = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterGprsSignal.ordinal(),
                    UUID.fromString("1db4e95c-e99e-4d73-9336-01d86def270a"), context.getText(2131493348), "");
            signal.setReadOnly(readOnly);
            getParameters().add(signal);
            // Read-only but still given eight options, so a network-type value can be shown by
            // name, from GSM through LTE.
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
            getParameters().add(status);
            DeviceParameter location = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterGprsLocation.ordinal(),
                    UUID.fromString("56450e84-01aa-4958-adfb-50a159c07588"), context.getText(2131493261), "");
            location.setReadOnly(readOnly);
            getParameters().add(location);
        }
        if (connection.hasGprs() && DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeGprsConfig)) {
            // Nine fields in fixed order: APN name, username, password, then three endpoint
            // address and port pairs. Each field takes a GprsParameter ordinal, a label and a
            // hint. The ports have empty hints, and the username label is literal text.
            ArrayList fields = Lists.newArrayList();
            fields.add(new DeviceCharacteristic(GprsParameter.R7GenericDeviceGprsParameterApnName.ordinal(), context.getText(2131493032),
                    context.getText(2131493169)));
            fields.add(new DeviceCharacteristic(GprsParameter.R7GenericDeviceGprsParameterApnUsername.ordinal(), "Username",
                    context.getText(2131493168)));
            fields.add(new DeviceCharacteristic(GprsParameter.R7GenericDeviceGprsParameterApnPassword.ordinal(), context.getText(2131493285),
                    context.getText(2131493168)));
            fields.add(new DeviceCharacteristic(GprsParameter.R7GenericDeviceGprsParameterEndpointAddress1.ordinal(), context.getText(2131493306),
                    context.getText(2131493224)));
            fields.add(new DeviceCharacteristic(GprsParameter.R7GenericDeviceGprsParameterEndpointPort1.ordinal(), context.getText(2131493307), ""));
            fields.add(new DeviceCharacteristic(GprsParameter.R7GenericDeviceGprsParameterEndpointAddress2.ordinal(), context.getText(2131493330),
                    context.getText(2131493224)));
            fields.add(new DeviceCharacteristic(GprsParameter.R7GenericDeviceGprsParameterEndpointPort2.ordinal(), context.getText(2131493331), ""));
            fields.add(new DeviceCharacteristic(GprsParameter.R7GenericDeviceGprsParameterEndpointAddress3.ordinal(), context.getText(2131493364),
                    context.getText(2131493224)));
            fields.add(new DeviceCharacteristic(GprsParameter.R7GenericDeviceGprsParameterEndpointPort3.ordinal(), context.getText(2131493365), ""));
            // The only assignment. If this block is skipped, gprsConfig stays null.
            gprsConfig = new DeviceCollection(fields);
        }
    }

    // The raw value counts steps of ten seconds.
    private static String formatDelaySeconds(int steps) {
        // Example: 6 gives "60 seconds" and 0 gives "0 seconds". Used by channel 2's Time Period.
        return String.format("%d seconds", Integer.valueOf(steps * 10));
    }

    private void initAutoResumeParameters() {
        // All three rows depend on the hover-resume capability. Without it, buildMenuTree also
        // leaves out the Tracking > Advanced tab.
        if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeHoverResume)) {
            // Numbered 263. Two options: off and on.
            DeviceParameter resumeStatus = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterAutoResumeStatus.ordinal(), 263,
                    UUID.fromString("00008888-8888-8888-8888-888888880107"), "Auto Resume Enabled",
                    "If suspended, tracking will automatically resume if the device travels a certain distance");
            resumeStatus.addOption(AutoResumeStatus.R7GenericDeviceValueAutoResumeStatusOff.ordinal(), "Off");
            resumeStatus.addOption(AutoResumeStatus.R7GenericDeviceValueAutoResumeStatusOn.ordinal(), "On");
            // These three are added through the parameters field rather than getParameters(),
            // unlike the other init methods.
            parameters.add(resumeStatus);
            autoResumeParameters.add(resumeStatus);
            // Four distances: 2, 3, 5 and 10 km.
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
            // the Logging list rather than autoResumeParameters.
            DeviceParameter debugLogging = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterDebugLogging.ordinal(), 262,
                    UUID.fromString("00008888-8888-8888-8888-888888880106"), "Debug Log Mode",
                    "Logz data can be output or stored for debug purposes");
            // Three modes: none, internal and external.
            debugLogging.addOption(DebugLogging.R7GenericDeviceValueDebugLoggingNone.ordinal(), "None");
            debugLogging.addOption(DebugLogging.R7GenericDeviceValueDebugLoggingInternal.ordinal(), "Internal");
            debugLogging.addOption(DebugLogging.R7GenericDeviceValueDebugLoggingExternal.ordinal(), "External");
            parameters.add(debugLogging);
            gpxLoggingSettings.add(debugLogging);
        }
    }

    private void initNotifyParameter() {
        // Needs the Notify capability. It runs before addParameters and initGprsParameters, so the
        // row falls after external power mode and before GPRS strategy in Settings.
        if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeNotify)) {
            DeviceParameter notify = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterNotify.ordinal(),
                    UUID.fromString("e4ea5871-3ed2-4988-9bbb-6934238bdbe5"), "Notification Style",
                    "Notifications of alerts, messages etc can be audible or visual");
            // None and audible are always offered. The display check below adds visual and both,
            // giving two or four options.
            notify.addOption(AlertsNotify.R7GenericDeviceValueAlertsNotifyNone.ordinal(), context.getText(2131493277));
            notify.addOption(AlertsNotify.R7GenericDeviceValueAlertsNotifyAudible.ordinal(), context.getText(2131493062));
            // Visual options are offered only where the device supports them.
            if (DeviceCapabilities.hasDisplay(this)) {
                notify.addOption(AlertsNotify.R7GenericDeviceValueAlertsNotifyVisual.ordinal(), context.getText(2131493416));
                notify.addOption(AlertsNotify.R7GenericDeviceValueAlertsNotifyBoth.ordinal(), context.getText(2131493072));
            }
            getParameters().add(notify);
            primaryParameters.add(notify);
        }
    }

    // The raw value counts steps of ten seconds.
    private static String formatIntervalSeconds(int steps) {
        // Example: 3 gives "30 seconds". Used by channel 3's Time Period. Channels 0 and 1 use
        // formatSecondsA and formatSecondsB, which produce the same text.
        return String.format("%d seconds", Integer.valueOf(steps * 10));
    }


    /**
     * Appends to getParameters() and the four context lists, and never clears them, so a second
     * call adds every descriptor again. Each block depends on
     * DeviceCapabilities.isSupported(this, ...), so the capabilities must already be known when
     * this runs. If a capability is missing, its parameters are never created. Code that looks one
     * up by id must allow for it being absent, and without the I/O capability the context lists
     * stay empty.
     */
    private void buildParameters() {
        // GPS status
        DeviceParameter gpsLocParam = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterGpsStatus.ordinal(), UUID.fromString("9c6edb37-11e7-4055-9fc7-ee27d10d6848"), "GPS", "");
        // The GPS, Iridium and power status rows are built for every device, with notify enabled.
        // They have no options and no section list, so no tab shows them. startNotifications
        // requests the first two.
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
            // Numbered 269. Four states always, plus two distress-by-transport states with the
            // DistressContext capability, giving four or six options. It goes into no section
            // list.
            DeviceParameter contextParam = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterContext.ordinal(), 269, UUID.fromString("00008888-8888-8888-8888-88888888010D"), "Context", "");
            contextParam.setNotifyEnabled(true);
            contextParam.addOption(ContextStatus.R7GenericDeviceValueContextOff.ordinal(), "Off");
            contextParam.addOption(ContextStatus.R7GenericDeviceValueContextDistress.ordinal(), "Distress");
            contextParam.addOption(ContextStatus.R7GenericDeviceValueContextCellular.ordinal(), "Cellular");
            contextParam.addOption(ContextStatus.R7GenericDeviceValueContextSatellite.ordinal(), "Satellite");
            if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeDistressContext)) {
                contextParam.addOption(ContextStatus.R7GenericDeviceValueContextCellularDistress.ordinal(), "Distress (Cellular TX)");
                contextParam.addOption(ContextStatus.R7GenericDeviceValueContextSatelliteDistress.ordinal(), "Distress (Satellite TX)");
            }
            getParameters().add(contextParam);
        }

        // Watch Me state
        if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeWatchMe)) {
            // Numbered 270. Four states, including the two pending states shown while a request is
            // outstanding.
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
            // Numbered 271, with no options.
            DeviceParameter selfTestParam = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterSelfTestResult.ordinal(), 271, UUID.fromString("00008888-8888-8888-8888-88888888010F"), "Self Test Result", "");
            selfTestParam.setNotifyEnabled(true);
            getParameters().add(selfTestParam);
        }

        // I/O configuration, one set of parameters per context
        if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeIo)) {

            // I/O mode
            DeviceParameter ioAModeParam = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceIoModeContext0.ordinal(), 272, UUID.fromString("00888888-8888-8888-8888-888888880110"), "Mode", "");
            // Six modes per channel, the same list on all four. This row's value drives every
            // availability checker and formatter of its channel, so the other ten rows of the
            // channel change visibility and text when it changes.
            ioAModeParam.addOption(GenericDeviceValue.R7GenericDeviceValueIoModeDigitalInputAlertDisabled.ordinal(), "Digital Input Alert Disabled");
            ioAModeParam.addOption(GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal(), "Digital Output");
            ioAModeParam.addOption(GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal(), "Analogue Input 0-10V");
            ioAModeParam.addOption(GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal(), "Analogue Input 4-20mA");
            ioAModeParam.addOption(GenericDeviceValue.R7GenericDeviceValueIoModeDigitalInputAlertEnabled.ordinal(), "Digital Input Alert Enabled");
            ioAModeParam.addOption(GenericDeviceValue.R7GenericDeviceValueIoModeOff.ordinal(), "Off");
            getParameters().add(ioAModeParam);
            context0Params.add(ioAModeParam);

            // Channel 1 mode, numbered 273, with the same six options as channel 0.
            DeviceParameter ioBModeParam = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceIoModeContext1.ordinal(), 273, UUID.fromString("00888888-8888-8888-8888-888888880111"), "Mode", "");
            ioBModeParam.addOption(GenericDeviceValue.R7GenericDeviceValueIoModeDigitalInputAlertDisabled.ordinal(), "Digital Input Alert Disabled");
            ioBModeParam.addOption(GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal(), "Digital Output");
            ioBModeParam.addOption(GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal(), "Analogue Input 0-10V");
            ioBModeParam.addOption(GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal(), "Analogue Input 4-20mA");
            ioBModeParam.addOption(GenericDeviceValue.R7GenericDeviceValueIoModeDigitalInputAlertEnabled.ordinal(), "Digital Input Alert Enabled");
            ioBModeParam.addOption(GenericDeviceValue.R7GenericDeviceValueIoModeOff.ordinal(), "Off");
            getParameters().add(ioBModeParam);
            context1Params.add(ioBModeParam);

            // Channel 2 mode, numbered 274, with the same six options.
            DeviceParameter ioCModeParam = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceIoModeContext2.ordinal(), 274, UUID.fromString("00888888-8888-8888-8888-888888880112"), "Mode", "");
            ioCModeParam.addOption(GenericDeviceValue.R7GenericDeviceValueIoModeDigitalInputAlertDisabled.ordinal(), "Digital Input Alert Disabled");
            ioCModeParam.addOption(GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal(), "Digital Output");
            ioCModeParam.addOption(GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal(), "Analogue Input 0-10V");
            ioCModeParam.addOption(GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal(), "Analogue Input 4-20mA");
            ioCModeParam.addOption(GenericDeviceValue.R7GenericDeviceValueIoModeDigitalInputAlertEnabled.ordinal(), "Digital Input Alert Enabled");
            ioCModeParam.addOption(GenericDeviceValue.R7GenericDeviceValueIoModeOff.ordinal(), "Off");
            getParameters().add(ioCModeParam);
            context2Params.add(ioCModeParam);

            // Channel 3 mode, numbered 275, with the same six options.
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
            ProgressParameter ioAValueParam = new ProgressParameter(GenericDeviceParameter.R7GenericDeviceIoValueContext0.ordinal(), 276, UUID.fromString("00888888-8888-8888-8888-888888880114"), "Value", "", 0xFFFF, 2);
            // The lambdas capture the context's mode parameter object, not its current value. The
            // checks and formatting run whenever they are invoked, so they follow later changes to
            // that mode. Only the value parameters get a progress availability checker, which picks
            // the on/off editor. The trip, hysteresis and timing items below have availability
            // checkers only.
            ioAValueParam.setProgressAvailabilityChecker(() -> isDigitalOutputA(ioAModeParam));
            // Both checkers on this row reduce to the same digital-output test, so the value row
            // is shown only while the channel is a digital output. Its formatter still handles the
            // analogue and off modes; for example, Digital Output with 65535 shows ON.
            ioAValueParam.setAvailabilityChecker(() -> isDigitalOutputE(ioAModeParam));
            ioAValueParam.setFormatter((int value) -> formatOnOffValueA(ioAModeParam, value));
            getParameters().add(ioAValueParam);
            context0Params.add(ioAValueParam);

            // Here the value row goes into context1Params before getParameters(), the reverse of
            // the other channels. The order within each list is unaffected.
            ProgressParameter ioBValueParam = new ProgressParameter(GenericDeviceParameter.R7GenericDeviceIoValueContext1.ordinal(), 277, UUID.fromString("00888888-8888-8888-8888-888888880115"), "Value", "", 0xFFFF, 2);
            ioBValueParam.setProgressAvailabilityChecker(() -> isDigitalOutputB(ioBModeParam));
            ioBValueParam.setAvailabilityChecker(() -> isDigitalOutputF(ioBModeParam));
            ioBValueParam.setFormatter((int value) -> formatOnOffValueB(ioBModeParam, value));
            context1Params.add(ioBValueParam);
            getParameters().add(ioBValueParam);

            ProgressParameter ioCValueParam = new ProgressParameter(GenericDeviceParameter.R7GenericDeviceIoValueContext2.ordinal(), 278, UUID.fromString("00888888-8888-8888-8888-888888880116"), "Value", "", 0xFFFF, 2);
            ioCValueParam.setProgressAvailabilityChecker(() -> isDigitalOutputC(ioCModeParam));
            ioCValueParam.setAvailabilityChecker(() -> isDigitalOutputG(ioCModeParam));
            ioCValueParam.setFormatter((int value) -> formatOnOffValueC(ioCModeParam, value));
            getParameters().add(ioCValueParam);
            context2Params.add(ioCValueParam);

            ProgressParameter ioDValueParam = new ProgressParameter(GenericDeviceParameter.R7GenericDeviceIoValueContext3.ordinal(), 279, UUID.fromString("00888888-8888-8888-8888-888888880117"), "Value", "", 0xFFFF, 2);
            ioDValueParam.setProgressAvailabilityChecker(() -> isDigitalOutputD(ioDModeParam));
            ioDValueParam.setAvailabilityChecker(() -> isDigitalOutputH(ioDModeParam));
            // Channel 3 uses formatValue, which gives the same text as formatOnOffValueA to C for
            // every mode.
            ioDValueParam.setFormatter((int value) -> formatValue(ioDModeParam, value));
            getParameters().add(ioDValueParam);
            context3Params.add(ioDValueParam);

            // Upper trip
            DeviceParameter ioAUpperTripParam = new ProgressParameter(GenericDeviceParameter.R7GenericDeviceIoUpperTripContext0.ordinal(), 280, UUID.fromString("00888888-8888-8888-8888-888888880118"), "Upper Trip", "", 0xFFFF, 2);
            // Shown only in the two analogue modes. The formatter uses the value row's scaling, so
            // 59999 in 0-10V mode shows 12.0 V.
            ioAUpperTripParam.setAvailabilityChecker(() -> isAnalogueInputA(ioAModeParam));
            ioAUpperTripParam.setFormatter((int value) -> formatHighLowValueA(ioAModeParam, value));
            getParameters().add(ioAUpperTripParam);
            context0Params.add(ioAUpperTripParam);

            DeviceParameter ioBUpperTripParam = new ProgressParameter(GenericDeviceParameter.R7GenericDeviceIoUpperTripContext1.ordinal(), 281, UUID.fromString("00888888-8888-8888-8888-888888880119"), "Upper Trip", "", 0xFFFF, 2);
            ioBUpperTripParam.setAvailabilityChecker(() -> isAnalogueInputB(ioBModeParam));
            ioBUpperTripParam.setFormatter((int value) -> formatHighLowValueB(ioBModeParam, value));
            getParameters().add(ioBUpperTripParam);
            context1Params.add(ioBUpperTripParam);

            DeviceParameter ioCUpperTripParam = new ProgressParameter(GenericDeviceParameter.R7GenericDeviceIoUpperTripContext2.ordinal(), 282, UUID.fromString("00888888-8888-8888-8888-88888888011A"), "Upper Trip", "", 0xFFFF, 2);
            ioCUpperTripParam.setAvailabilityChecker(() -> isAnalogueInputC(ioCModeParam));
            ioCUpperTripParam.setFormatter((int value) -> formatHighLowValueC(ioCModeParam, value));
            getParameters().add(ioCUpperTripParam);
            context2Params.add(ioCUpperTripParam);

            DeviceParameter ioDUpperTripParam = new ProgressParameter(GenericDeviceParameter.R7GenericDeviceIoUpperTripContext3.ordinal(), 283, UUID.fromString("00888888-8888-8888-8888-88888888011B"), "Upper Trip", "", 0xFFFF, 2);
            ioDUpperTripParam.setAvailabilityChecker(() -> isAnalogueInputD(ioDModeParam));
            ioDUpperTripParam.setFormatter((int value) -> formatHighLowValueD(ioDModeParam, value));
            getParameters().add(ioDUpperTripParam);
            context3Params.add(ioDUpperTripParam);

            // Lower trip
            DeviceParameter ioALowerTripParam = new ProgressParameter(GenericDeviceParameter.R7GenericDeviceIoLowerTripContext0.ordinal(), 284, UUID.fromString("00888888-8888-8888-8888-88888888011C"), "Lower Trip", "", 0xFFFF, 2);
            // The same analogue-only rule and scaling as the upper trip. Nothing here compares the
            // two trip points.
            ioALowerTripParam.setAvailabilityChecker(() -> isAnalogueInputE(ioAModeParam));
            ioALowerTripParam.setFormatter((int value) -> formatHighLowValueE(ioAModeParam, value));
            getParameters().add(ioALowerTripParam);
            context0Params.add(ioALowerTripParam);

            DeviceParameter ioBLowerTripParam = new ProgressParameter(GenericDeviceParameter.R7GenericDeviceIoLowerTripContext1.ordinal(), 285, UUID.fromString("00888888-8888-8888-8888-88888888011D"), "Lower Trip", "", 0xFFFF, 2);
            ioBLowerTripParam.setAvailabilityChecker(() -> isAnalogueInputF(ioBModeParam));
            ioBLowerTripParam.setFormatter((int value) -> formatHighLowValueF(ioBModeParam, value));
            getParameters().add(ioBLowerTripParam);
            context1Params.add(ioBLowerTripParam);

            DeviceParameter ioCLowerTripParam = new ProgressParameter(GenericDeviceParameter.R7GenericDeviceIoLowerTripContext2.ordinal(), 286, UUID.fromString("00888888-8888-8888-8888-88888888011E"), "Lower Trip", "", 0xFFFF, 2);
            ioCLowerTripParam.setAvailabilityChecker(() -> isAnalogueInputG(ioCModeParam));
            ioCLowerTripParam.setFormatter((int value) -> formatHighLowValueG(ioCModeParam, value));
            getParameters().add(ioCLowerTripParam);
            context2Params.add(ioCLowerTripParam);

            DeviceParameter ioDLowerTripParam = new ProgressParameter(GenericDeviceParameter.R7GenericDeviceIoLowerTripContext3.ordinal(), 287, UUID.fromString("00888888-8888-8888-8888-88888888011F"), "Lower Trip", "", 0xFFFF, 2);
            ioDLowerTripParam.setAvailabilityChecker(() -> isAnalogueInputH(ioDModeParam));
            ioDLowerTripParam.setFormatter((int value) -> formatHighLowValueH(ioDModeParam, value));
            getParameters().add(ioDLowerTripParam);
            context3Params.add(ioDLowerTripParam);

            // Hysteresis
            DeviceParameter ioAHysteresisParam = new ProgressParameter(GenericDeviceParameter.R7GenericDeviceIoHysteresisContext0.ordinal(), 288, UUID.fromString("00888888-8888-8888-8888-888888880120"), "Hysteresis", "", 0xFF, 1);
            // Analogue only. Scaled by 0.005 V or 0.00825 mA per step and shown to two decimals,
            // so 200 shows 1.00 V or 1.65 mA. In other modes the text is empty, but the row is
            // hidden then.
            ioAHysteresisParam.setAvailabilityChecker(() -> isAnalogueInputI(ioAModeParam));
            ioAHysteresisParam.setFormatter((int value) -> formatVoltageOrCurrentA(ioAModeParam, value));
            getParameters().add(ioAHysteresisParam);
            context0Params.add(ioAHysteresisParam);

            DeviceParameter ioBHysteresisParam = new ProgressParameter(GenericDeviceParameter.R7GenericDeviceIoHysteresisContext1.ordinal(), 289, UUID.fromString("00888888-8888-8888-8888-888888880121"), "Hysteresis", "", 0xFF, 1);
            ioBHysteresisParam.setAvailabilityChecker(() -> isAnalogueInputJ(ioBModeParam));
            ioBHysteresisParam.setFormatter((int value) -> formatVoltageOrCurrentB(ioBModeParam, value));
            getParameters().add(ioBHysteresisParam);
            context1Params.add(ioBHysteresisParam);

            DeviceParameter ioCHysteresisParam = new ProgressParameter(GenericDeviceParameter.R7GenericDeviceIoHysteresisContext2.ordinal(), 290, UUID.fromString("00888888-8888-8888-8888-888888880122"), "Hysteresis", "", 0xFF, 1);
            ioCHysteresisParam.setAvailabilityChecker(() -> isAnalogueInputK(ioCModeParam));
            ioCHysteresisParam.setFormatter((int value) -> formatVoltageOrCurrentC(ioCModeParam, value));
            getParameters().add(ioCHysteresisParam);
            context2Params.add(ioCHysteresisParam);

            DeviceParameter ioDHysteresisParam = new ProgressParameter(GenericDeviceParameter.R7GenericDeviceIoHysteresisContext3.ordinal(), 291, UUID.fromString("00888888-8888-8888-8888-888888880123"), "Hysteresis", "", 0xFF, 1);
            ioDHysteresisParam.setAvailabilityChecker(() -> isAnalogueInputL(ioDModeParam));
            ioDHysteresisParam.setFormatter((int value) -> formatVoltageOrCurrentD(ioDModeParam, value));
            getParameters().add(ioDHysteresisParam);
            context3Params.add(ioDHysteresisParam);

            // Time sensitivity
            DeviceParameter ioATimeParam = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceIoTimeSensitivityContext0.ordinal(), 292, UUID.fromString("00888888-8888-8888-8888-888888880124"), "Time Sensitivity", "");
            // Visible whenever the mode is neither digital output nor off, which covers both
            // digital inputs and both analogue inputs. Four options: instant, or 2x, 3x or 4x the
            // log period.
            ioATimeParam.setAvailabilityChecker(() -> isNotDigitalOrOffA(ioAModeParam));
            ioATimeParam.addOption(TimeSensitivity.R7GenericDeviceValueIoTimeSensitivityInstant.ordinal(), "Instant");
            ioATimeParam.addOption(TimeSensitivity.R7GenericDeviceValueIoTimeSensitivity2xLog.ordinal(), "2x Log Period");
            ioATimeParam.addOption(TimeSensitivity.R7GenericDeviceValueIoTimeSensitivity3xLog.ordinal(), "3x Log Period");
            ioATimeParam.addOption(TimeSensitivity.R7GenericDeviceValueIoTimeSensitivity4xLog.ordinal(), "4x Log Period");
            getParameters().add(ioATimeParam);
            context0Params.add(ioATimeParam);

            DeviceParameter ioBTimeParam = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceIoTimeSensitivityContext1.ordinal(), 293, UUID.fromString("00888888-8888-8888-8888-888888880125"), "Time Sensitivity", "");
            ioBTimeParam.setAvailabilityChecker(() -> isNotDigitalOrOffB(ioBModeParam));
            ioBTimeParam.addOption(TimeSensitivity.R7GenericDeviceValueIoTimeSensitivityInstant.ordinal(), "Instant");
            ioBTimeParam.addOption(TimeSensitivity.R7GenericDeviceValueIoTimeSensitivity2xLog.ordinal(), "2x Log Period");
            ioBTimeParam.addOption(TimeSensitivity.R7GenericDeviceValueIoTimeSensitivity3xLog.ordinal(), "3x Log Period");
            ioBTimeParam.addOption(TimeSensitivity.R7GenericDeviceValueIoTimeSensitivity4xLog.ordinal(), "4x Log Period");
            getParameters().add(ioBTimeParam);
            context1Params.add(ioBTimeParam);

            DeviceParameter ioCTimeParam = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceIoTimeSensitivityContext2.ordinal(), 294, UUID.fromString("00888888-8888-8888-8888-888888880126"), "Time Sensitivity", "");
            ioCTimeParam.setAvailabilityChecker(() -> isNotDigitalOrOffC(ioCModeParam));
            ioCTimeParam.addOption(TimeSensitivity.R7GenericDeviceValueIoTimeSensitivityInstant.ordinal(), "Instant");
            ioCTimeParam.addOption(TimeSensitivity.R7GenericDeviceValueIoTimeSensitivity2xLog.ordinal(), "2x Log Period");
            ioCTimeParam.addOption(TimeSensitivity.R7GenericDeviceValueIoTimeSensitivity3xLog.ordinal(), "3x Log Period");
            ioCTimeParam.addOption(TimeSensitivity.R7GenericDeviceValueIoTimeSensitivity4xLog.ordinal(), "4x Log Period");
            getParameters().add(ioCTimeParam);
            context2Params.add(ioCTimeParam);

            DeviceParameter ioDTimeParam = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceIoTimeSensitivityContext3.ordinal(), 295, UUID.fromString("00888888-8888-8888-8888-888888880127"), "Time Sensitivity", "");
            ioDTimeParam.setAvailabilityChecker(() -> isNotDigitalOrOffD(ioDModeParam));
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
            // Numbers resume at 300 after 295. Twenty-five timed options from 2 s to 12 h, then
            // COV triggered and never, 27 in all. The channel 0 check is isNotDigitalOrOffE;
            // channels 1 to 3 use three differently named helpers with the same test.
            ioASamplingParam.setAvailabilityChecker(() -> isNotDigitalOrOffE(ioAModeParam));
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
            // Each context list receives every item, so the lists remain the complete per-context
            // groups.
            getParameters().add(ioASamplingParam);
            context0Params.add(ioASamplingParam);

            DeviceParameter ioBSamplingParam = new DeviceParameter(
                    GenericDeviceParameter.R7GenericDeviceIoSamplingPeriodContext1.ordinal(),
                    301,
                    UUID.fromString("00888888-8888-8888-8888-88888888012D"),
                    "Sampling Period", "");
            // The same 27 options as channel 0, gated by isIoModeSelectable.
            ioBSamplingParam.setAvailabilityChecker(() -> isIoModeSelectable(ioBModeParam));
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
            getParameters().add(ioBSamplingParam);
            context1Params.add(ioBSamplingParam);

            DeviceParameter ioCSamplingParam = new DeviceParameter(
                    GenericDeviceParameter.R7GenericDeviceIoSamplingPeriodContext2.ordinal(),
                    302,
                    UUID.fromString("00888888-8888-8888-8888-88888888012E"),
                    "Sampling Period", "");
            // The same 27 options, gated by isIoModeEditable.
            ioCSamplingParam.setAvailabilityChecker(() -> isIoModeEditable(ioCModeParam));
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
            getParameters().add(ioCSamplingParam);
            context2Params.add(ioCSamplingParam);

            DeviceParameter ioDSamplingParam = new DeviceParameter(
                    GenericDeviceParameter.R7GenericDeviceIoSamplingPeriodContext3.ordinal(),
                    303,
                    UUID.fromString("00888888-8888-8888-8888-88888888012F"),
                    "Sampling Period", "");
            // The same 27 options, gated by isIoModeAssignable.
            ioDSamplingParam.setAvailabilityChecker(() -> isIoModeAssignable(ioDModeParam));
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
            getParameters().add(ioDSamplingParam);
            context3Params.add(ioDSamplingParam);

            // Regular reporting, sharing one formatter across contexts
            ValueFormatter logRateFormatter = (int value) -> describeLogRate(value);

            // The Regular Reporting rows, numbered 304 to 307, share one logRateFormatter, so 0
            // reads "No Transmission" and 5 reads "5 per log". They are visible under the same
            // not-digital-output, not-off rule as sampling.
            DeviceParameter triggerRate0Param = new ProgressParameter(
                    GenericDeviceParameter.R7GenericDeviceIoGroupTransmissionContext0.ordinal(),
                    304,
                    UUID.fromString("00888888-8888-8888-8888-888888880130"),
                    "Regular Reporting", "",
                    60, 1);
            triggerRate0Param.setAvailabilityChecker(() -> isIoModeConfigurable(ioAModeParam));
            triggerRate0Param.setFormatter(logRateFormatter);
            getParameters().add(triggerRate0Param);
            context0Params.add(triggerRate0Param);

            DeviceParameter triggerRate1Param = new ProgressParameter(
                    GenericDeviceParameter.R7GenericDeviceIoGroupTransmissionContext1.ordinal(),
                    305,
                    UUID.fromString("00888888-8888-8888-8888-888888880131"),
                    "Regular Reporting", "",
                    60, 1);
            triggerRate1Param.setAvailabilityChecker(() -> isIoModeUsable(ioBModeParam));
            triggerRate1Param.setFormatter(logRateFormatter);
            getParameters().add(triggerRate1Param);
            context1Params.add(triggerRate1Param);

            DeviceParameter triggerRate2Param = new ProgressParameter(
                    GenericDeviceParameter.R7GenericDeviceIoGroupTransmissionContext2.ordinal(),
                    306,
                    UUID.fromString("00888888-8888-8888-8888-888888880132"),
                    "Regular Reporting", "",
                    60, 1);
            triggerRate2Param.setAvailabilityChecker(() -> isIoModeAvailable(ioCModeParam));
            triggerRate2Param.setFormatter(logRateFormatter);
            getParameters().add(triggerRate2Param);
            context2Params.add(triggerRate2Param);

            DeviceParameter triggerRate3Param = new ProgressParameter(
                    GenericDeviceParameter.R7GenericDeviceIoGroupTransmissionContext3.ordinal(),
                    307,
                    UUID.fromString("00888888-8888-8888-8888-888888880133"),
                    "Regular Reporting", "",
                    60, 1);
            triggerRate3Param.setAvailabilityChecker(() -> isIoModeSupported(ioDModeParam));
            triggerRate3Param.setFormatter(logRateFormatter);
            getParameters().add(triggerRate3Param);
            context3Params.add(triggerRate3Param);

            // Time period
            ProgressParameter ioAPeriodTimeParam = new ProgressParameter(
                    GenericDeviceParameter.R7GenericDeviceIoPeriodTimeContext0.ordinal(),
                    308,
                    UUID.fromString("00888888-8888-8888-8888-888888880134"),
                    "Time Period", "", 0xFF, 1);
            // Digital output only. The value counts ten-second steps, so 0 shows "0 seconds" and
            // 12 shows "120 seconds". A zero here also hides the One Shot / PWM row of the same
            // channel.
            ioAPeriodTimeParam.setAvailabilityChecker(() -> isDigitalOutputI(ioAModeParam));
            ioAPeriodTimeParam.setFormatter((int value) -> formatSecondsA(value));
            getParameters().add(ioAPeriodTimeParam);
            context0Params.add(ioAPeriodTimeParam);

            ProgressParameter ioBPeriodTimeParam = new ProgressParameter(
                    GenericDeviceParameter.R7GenericDeviceIoPeriodTimeContext1.ordinal(),
                    309,
                    UUID.fromString("00888888-8888-8888-8888-888888880135"),
                    "Time Period", "", 0xFF, 1);
            ioBPeriodTimeParam.setAvailabilityChecker(() -> isDigitalOutputJ(ioBModeParam));
            ioBPeriodTimeParam.setFormatter((int value) -> formatSecondsB(value));
            getParameters().add(ioBPeriodTimeParam);
            context1Params.add(ioBPeriodTimeParam);

            ProgressParameter ioCPeriodTimeParam = new ProgressParameter(
                    GenericDeviceParameter.R7GenericDeviceIoPeriodTimeContext2.ordinal(),
                    310,
                    UUID.fromString("00888888-8888-8888-8888-888888880136"),
                    "Time Period", "", 0xFF, 1);
            ioCPeriodTimeParam.setAvailabilityChecker(() -> isDigitalOutputK(ioCModeParam));
            // The channel 2 formatter, formatDelaySeconds, gives the same text as formatSecondsA
            // for every value.
            ioCPeriodTimeParam.setFormatter((int value) -> formatDelaySeconds(value));
            getParameters().add(ioCPeriodTimeParam);
            context2Params.add(ioCPeriodTimeParam);

            ProgressParameter ioDPeriodTimeParam = new ProgressParameter(
                    GenericDeviceParameter.R7GenericDeviceIoPeriodTimeContext3.ordinal(),
                    311,
                    UUID.fromString("00888888-8888-8888-8888-888888880137"),
                    "Time Period", "", 0xFF, 1);
            ioDPeriodTimeParam.setAvailabilityChecker(() -> isDigitalOutputL(ioDModeParam));
            ioDPeriodTimeParam.setFormatter((int value) -> formatIntervalSeconds(value));
            getParameters().add(ioDPeriodTimeParam);
            context3Params.add(ioDPeriodTimeParam);

            // One shot / PWM, visibility also depends on the context's time period
            DeviceParameter ioAPwmParam = new DeviceParameter(
                    GenericDeviceParameter.R7GenericDeviceIoPwmContext0.ordinal(),
                    312,
                    UUID.fromString("00888888-8888-8888-8888-888888880138"),
                    "One Shot / PWM", "");
            // Needs digital output and a non-zero time period on the same channel. Example:
            // Digital Output with period 0 hides the row, and period 3 ("30 seconds") shows it.
            // Two options: one shot and PWM.
            ioAPwmParam.setAvailabilityChecker(() -> isDigitalOutputOnA(ioAModeParam, ioAPeriodTimeParam));
            ioAPwmParam.addOption(IoOutputMode.R7GenericDeviceValueIoOneShot.ordinal(), "One Shot");
            ioAPwmParam.addOption(IoOutputMode.R7GenericDeviceValueIoPwm.ordinal(), "PWM");
            getParameters().add(ioAPwmParam);
            context0Params.add(ioAPwmParam);

            DeviceParameter ioBPwmParam = new DeviceParameter(
                    GenericDeviceParameter.R7GenericDeviceIoPwmContext1.ordinal(),
                    313,
                    UUID.fromString("00888888-8888-8888-8888-888888880139"),
                    "One Shot / PWM", "");
            ioBPwmParam.setAvailabilityChecker(() -> isDigitalOutputOnB(ioBModeParam, ioBPeriodTimeParam));
            ioBPwmParam.addOption(IoOutputMode.R7GenericDeviceValueIoOneShot.ordinal(), "One Shot");
            ioBPwmParam.addOption(IoOutputMode.R7GenericDeviceValueIoPwm.ordinal(), "PWM");
            getParameters().add(ioBPwmParam);
            context1Params.add(ioBPwmParam);

            DeviceParameter ioCPwmParam = new DeviceParameter(
                    GenericDeviceParameter.R7GenericDeviceIoPwmContext2.ordinal(),
                    314,
                    UUID.fromString("00888888-8888-8888-8888-88888888013A"),
                    "One Shot / PWM", "");
            ioCPwmParam.setAvailabilityChecker(() -> isDigitalOutputOnC(ioCModeParam, ioCPeriodTimeParam));
            ioCPwmParam.addOption(IoOutputMode.R7GenericDeviceValueIoOneShot.ordinal(), "One Shot");
            ioCPwmParam.addOption(IoOutputMode.R7GenericDeviceValueIoPwm.ordinal(), "PWM");
            getParameters().add(ioCPwmParam);
            context2Params.add(ioCPwmParam);

            DeviceParameter ioDPwmParam = new DeviceParameter(
                    GenericDeviceParameter.R7GenericDeviceIoPwmContext3.ordinal(),
                    315,
                    UUID.fromString("00888888-8888-8888-8888-88888888013B"),
                    "One Shot / PWM", "");
            ioDPwmParam.setAvailabilityChecker(() -> isDigitalOutputOnD(ioDModeParam, ioDPeriodTimeParam));
            ioDPwmParam.addOption(IoOutputMode.R7GenericDeviceValueIoOneShot.ordinal(), "One Shot");
            ioDPwmParam.addOption(IoOutputMode.R7GenericDeviceValueIoPwm.ordinal(), "PWM");
            getParameters().add(ioDPwmParam);
            context3Params.add(ioDPwmParam);

            // On time
            ProgressParameter ioAOnTimeParam = new ProgressParameter(
                    GenericDeviceParameter.R7GenericDeviceIoMarkTimeContext0.ordinal(),
                    316,
                    UUID.fromString("00888888-8888-8888-8888-88888888013C"),
                    "On Time", "", 1, 127, 1);
            // Digital output only. Shown as a share of the time period with 127 as 100%, so 64
            // gives 50.4% and 1 gives 0.8%.
            ioAOnTimeParam.setAvailabilityChecker(() -> isDigitalOutputM(ioAModeParam));
            ioAOnTimeParam.setFormatter((int value) -> formatPercentC(value));
            getParameters().add(ioAOnTimeParam);
            context0Params.add(ioAOnTimeParam);

            ProgressParameter ioBOnTimeParam = new ProgressParameter(
                    GenericDeviceParameter.R7GenericDeviceIoMarkTimeContext1.ordinal(),
                    317,
                    UUID.fromString("00888888-8888-8888-8888-88888888013D"),
                    "On Time", "", 1, 127, 1);
            ioBOnTimeParam.setAvailabilityChecker(() -> isDigitalOutputN(ioBModeParam));
            ioBOnTimeParam.setFormatter((int value) -> formatPercentD(value));
            getParameters().add(ioBOnTimeParam);
            context1Params.add(ioBOnTimeParam);

            ProgressParameter ioCOnTimeParam = new ProgressParameter(
                    GenericDeviceParameter.R7GenericDeviceIoMarkTimeContext2.ordinal(),
                    318,
                    UUID.fromString("00888888-8888-8888-8888-88888888013E"),
                    "On Time", "", 1, 127, 1);
            // Channels 2 and 3 test the mode with isDigitalOutput, and channels 0 and 1 with
            // isDigitalOutputM and N. All four give the same result.
            ioCOnTimeParam.setAvailabilityChecker(() -> isDigitalOutput(ioCModeParam));
            ioCOnTimeParam.setFormatter((int value) -> formatPercentE(value));
            getParameters().add(ioCOnTimeParam);
            context2Params.add(ioCOnTimeParam);

            ProgressParameter ioDOnTimeParam = new ProgressParameter(
                    GenericDeviceParameter.R7GenericDeviceIoMarkTimeContext3.ordinal(),
                    319,
                    UUID.fromString("00888888-8888-8888-8888-88888888013F"),
                    "On Time", "", 1, 127, 1);
            ioDOnTimeParam.setAvailabilityChecker(() -> isDigitalOutput(ioDModeParam));
            ioDOnTimeParam.setFormatter((int value) -> formatPercentF(value));
            getParameters().add(ioDOnTimeParam);
            context3Params.add(ioDOnTimeParam);
        }
    }


    /**
     * Channel 0 value row's progress availability checker. True only when the mode's value equals
     * the digital-output ordinal.
     */
    private static boolean isDigitalOutputA(DeviceParameter parameter) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal();
    }

    /**
     * Channel 0 Time Period formatter. Ten seconds per step, so 4 gives "40 seconds".
     */
    private static String formatSecondsA(int value) {
        return String.format("%d seconds", value * 10);
    }

    /**
     * Channel 1 value row's progress availability checker. True only for the digital-output
     * ordinal.
     */
    private static boolean isDigitalOutputB(DeviceParameter parameter) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal();
    }

    /**
     * Channel 2 value row's progress availability checker, with the same digital-output test.
     */
    private static boolean isDigitalOutputC(DeviceParameter parameter) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal();
    }

    /**
     * Channel 1 Time Period formatter. Ten seconds per step, so 30 gives "300 seconds".
     */
    private static String formatSecondsB(int value) {
        return String.format("%d seconds", value * 10);
    }

    /**
     * Channel 3 value row's progress availability checker, with the same digital-output test.
     */
    private static boolean isDigitalOutputD(DeviceParameter parameter) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal();
    }

    /**
     * Channel 0 One Shot / PWM checker. It reads both the mode and the Time Period value whenever
     * it is called, so changing either changes the result. Example: Digital Output with period 0
     * gives false.
     */
    private static boolean isDigitalOutputOnA(DeviceParameter parameter, ProgressParameter progress) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal() && progress.getValue() != 0;
    }

    /**
     * Channel 0 value row's availability checker. Like isDigitalOutputA, it is true only for
     * digital output.
     */
    private static boolean isDigitalOutputE(DeviceParameter parameter) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal();
    }

    /**
     * Channel 1 One Shot / PWM checker: digital output and a non-zero time period.
     */
    private static boolean isDigitalOutputOnB(DeviceParameter parameter, ProgressParameter progress) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal() && progress.getValue() != 0;
    }

    /**
     * Channel 0 value formatter. In 0-10V mode 59999 gives 12.0 V; in 4-20mA mode 62999 gives 21.0
     * mA; Off mode always gives OFF. Every other mode gives ON only for exactly 65535.
     */
    private static String formatOnOffValueA(DeviceParameter parameter, int value) {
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

    /**
     * Channel 2 One Shot / PWM checker: digital output and a non-zero time period.
     */
    private static boolean isDigitalOutputOnC(DeviceParameter parameter, ProgressParameter progress) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal() && progress.getValue() != 0;
    }

    /**
     * Channel 0 Upper Trip checker. True for either analogue input mode and false for the digital
     * modes and off.
     */
    private static boolean isAnalogueInputA(DeviceParameter parameter) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal() || parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal();
    }

    /**
     * Channel 1 value row's availability checker, with the digital-output test.
     */
    private static boolean isDigitalOutputF(DeviceParameter parameter) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal();
    }

    /**
     * Channel 0 Upper Trip formatter. Same scaling as the value formatters, but with no Off
     * branch: any non-analogue mode shows HIGH for exactly 65535 and LOW otherwise.
     */
    private static String formatHighLowValueA(DeviceParameter parameter, int value) {
        if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal()) {
            return String.format("%.1f V", (float) value / (float) 59999 * 12.0f);
        } else if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal()) {
            return String.format("%.1f mA", (float) value / (float) 62999 * 21.0f);
        } else {
            return value == 65535 ? "HIGH" : "LOW";
        }
    }

    /**
     * Channel 3 One Shot / PWM checker: digital output and a non-zero time period.
     */
    private static boolean isDigitalOutputOnD(DeviceParameter parameter, ProgressParameter progress) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal() && progress.getValue() != 0;
    }

    /**
     * Channel 1 Upper Trip checker, true for either analogue mode.
     */
    private static boolean isAnalogueInputB(DeviceParameter parameter) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal() || parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal();
    }

    /**
     * Channel 2 value row's availability checker, with the digital-output test.
     */
    private static boolean isDigitalOutputG(DeviceParameter parameter) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal();
    }

    /**
     * Channel 1 Upper Trip formatter. Example: 29999 in 0-10V mode gives 29999 / 59999 * 12, about
     * 6.0 V.
     */
    private static String formatHighLowValueB(DeviceParameter parameter, int value) {
        if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal()) {
            return String.format("%.1f V", (float) value / (float) 59999 * 12.0f);
        } else if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal()) {
            return String.format("%.1f mA", (float) value / (float) 62999 * 21.0f);
        } else {
            return value == 65535 ? "HIGH" : "LOW";
        }
    }

    /**
     * Channel 0 On Time formatter. 127 is 100%, so 32 gives 25.2% and 127 gives 100.0%. The
     * doubled percent sign in the format string prints a single %.
     */
    private static String formatPercentC(int value) {
        return String.format("%.1f%% of time period", ((float) value / 127.0f) * 100.0f);
    }

    /**
     * Channel 2 Upper Trip checker, true for either analogue mode.
     */
    private static boolean isAnalogueInputC(DeviceParameter parameter) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal() || parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal();
    }

    /**
     * Channel 3 value row's availability checker, with the digital-output test.
     */
    private static boolean isDigitalOutputH(DeviceParameter parameter) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal();
    }

    /**
     * Channel 2 Upper Trip formatter. Example: 0 shows 0.0 V or 0.0 mA in the analogue modes, and
     * LOW in any other mode.
     */
    private static String formatHighLowValueC(DeviceParameter parameter, int value) {
        if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal()) {
            return String.format("%.1f V", (float) value / (float) 59999 * 12.0f);
        } else if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal()) {
            return String.format("%.1f mA", (float) value / (float) 62999 * 21.0f);
        } else {
            return value == 65535 ? "HIGH" : "LOW";
        }
    }

    /**
     * Channel 1 On Time formatter. Example: 96 gives 96 / 127 * 100, about 75.6%.
     */
    private static String formatPercentD(int value) {
        return String.format("%.1f%% of time period", ((float) value / 127.0f) * 100.0f);
    }

    /**
     * Channel 3 Upper Trip checker, true for either analogue mode.
     */
    private static boolean isAnalogueInputD(DeviceParameter parameter) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal() || parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal();
    }

    /**
     * Channel 0 Time Period checker. Only digital output shows the period.
     */
    private static boolean isDigitalOutputI(DeviceParameter parameter) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal();
    }

    /**
     * Channel 3 Upper Trip formatter. Example: 65535 shows about 13.1 V in 0-10V mode and HIGH in
     * a digital mode.
     */
    private static String formatHighLowValueD(DeviceParameter parameter, int value) {
        if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal()) {
            return String.format("%.1f V", (float) value / (float) 59999 * 12.0f);
        } else if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal()) {
            return String.format("%.1f mA", (float) value / (float) 62999 * 21.0f);
        } else {
            return value == 65535 ? "HIGH" : "LOW";
        }
    }

    /**
     * Channel 2 On Time formatter. 127 steps span the period, so 0, which is below the row's lower
     * bound of 1, would still format as 0.0%.
     */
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

    /**
     * Channel 1 Time Period checker. Only digital output shows the period.
     */
    private static boolean isDigitalOutputJ(DeviceParameter parameter) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal();
    }

    /**
     * Channel 0 Lower Trip checker, true for either analogue mode.
     */
    private static boolean isAnalogueInputE(DeviceParameter parameter) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal() || parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal();
    }

    /**
     * Channel 3 On Time formatter. Example: 127 gives 100.0% and 13 gives about 10.2%.
     */
    private static String formatPercentF(int value) {
        return String.format("%.1f%% of time period", ((float) value / 127.0f) * 100.0f);
    }

    /**
     * Channel 0 Lower Trip formatter. It matches the upper trip formatters, including HIGH or LOW
     * in non-analogue modes.
     */
    private static String formatHighLowValueE(DeviceParameter parameter, int value) {
        if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal()) {
            return String.format("%.1f V", (float) value / (float) 59999 * 12.0f);
        } else if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal()) {
            return String.format("%.1f mA", (float) value / (float) 62999 * 21.0f);
        } else {
            return value == 65535 ? "HIGH" : "LOW";
        }
    }

    /**
     * Channel 2 Time Period checker, with the digital-output test.
     */
    private static boolean isDigitalOutputK(DeviceParameter parameter) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal();
    }

    /**
     * Channel 1 Lower Trip checker, true for either analogue mode.
     */
    private static boolean isAnalogueInputF(DeviceParameter parameter) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal() || parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal();
    }

    /**
     * Channel 2 value formatter. Example: in 4-20mA mode, 62999 gives 21.0 mA.
     */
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

    /**
     * Channel 3 Time Period checker, with the digital-output test.
     */
    private static boolean isDigitalOutputL(DeviceParameter parameter) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal();
    }

    /**
     * Channel 2 Lower Trip checker, true for either analogue mode.
     */
    private static boolean isAnalogueInputG(DeviceParameter parameter) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal() || parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal();
    }

    /**
     * Channel 2 Lower Trip formatter, with the same branches as the other trip formatters.
     */
    private static String formatHighLowValueG(DeviceParameter parameter, int value) {
        if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal()) {
            return String.format("%.1f V", (float) value / (float) 59999 * 12.0f);
        } else if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal()) {
            return String.format("%.1f mA", (float) value / (float) 62999 * 21.0f);
        } else {
            return value == 65535 ? "HIGH" : "LOW";
        }
    }

    /**
     * Channel 3 Lower Trip checker, true for either analogue mode.
     */
    private static boolean isAnalogueInputH(DeviceParameter parameter) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal() || parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal();
    }

    /**
     * Channel 3 Lower Trip formatter, with the same branches as the other trip formatters.
     */
    private static String formatHighLowValueH(DeviceParameter parameter, int value) {
        if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal()) {
            return String.format("%.1f V", (float) value / (float) 59999 * 12.0f);
        } else if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal()) {
            return String.format("%.1f mA", (float) value / (float) 62999 * 21.0f);
        } else {
            return value == 65535 ? "HIGH" : "LOW";
        }
    }

    /**
     * Channel 0 Hysteresis checker, true for either analogue mode.
     */
    private static boolean isAnalogueInputI(DeviceParameter parameter) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal() || parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal();
    }

    /**
     * Channel 0 Hysteresis formatter. Each step is 0.005 V or 0.00825 mA, so 255 gives 1.27 V or
     * about 2.10 mA. Non-analogue modes give empty text.
     */
    private static String formatVoltageOrCurrentA(DeviceParameter parameter, int value) {
        if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal()) {
            return String.format("%.2f V", (float) value * 0.005d);
        } else if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal()) {
            return String.format("%.2f mA", (float) value * 0.00825d);
        } else {
            return "";
        }
    }

    /**
     * Channel 0 On Time checker, with the digital-output test.
     */
    private static boolean isDigitalOutputM(DeviceParameter parameter) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal();
    }

    /**
     * Channel 1 Hysteresis checker, true for either analogue mode.
     */
    private static boolean isAnalogueInputJ(DeviceParameter parameter) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal() || parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal();
    }

    /**
     * Channel 1 Hysteresis formatter. Example: 100 gives 0.50 V or about 0.83 mA.
     */
    private static String formatVoltageOrCurrentB(DeviceParameter parameter, int value) {
        if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal()) {
            return String.format("%.2f V", (float) value * 0.005d);
        } else if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal()) {
            return String.format("%.2f mA", (float) value * 0.00825d);
        } else {
            return "";
        }
    }

    /**
     * Channel 2 Hysteresis checker, true for either analogue mode.
     */
    private static boolean isAnalogueInputK(DeviceParameter parameter) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal() || parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal();
    }

    /**
     * Channel 2 Hysteresis formatter, with the same step sizes as channel 0.
     */
    private static String formatVoltageOrCurrentC(DeviceParameter parameter, int value) {
        if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal()) {
            return String.format("%.2f V", (float) value * 0.005d);
        } else if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal()) {
            return String.format("%.2f mA", (float) value * 0.00825d);
        } else {
            return "";
        }
    }

    /**
     * Channel 3 Hysteresis checker, true for either analogue mode.
     */
    private static boolean isAnalogueInputL(DeviceParameter parameter) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal() || parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal();
    }

    /**
     * Channel 3 Hysteresis formatter, with the same step sizes as channel 0.
     */
    private static String formatVoltageOrCurrentD(DeviceParameter parameter, int value) {
        if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal()) {
            return String.format("%.2f V", (float) value * 0.005d);
        } else if (parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal()) {
            return String.format("%.2f mA", (float) value * 0.00825d);
        } else {
            return "";
        }
    }

    /**
     * Channel 0 Time Sensitivity checker. True unless the mode is digital output or off.
     */
    private static boolean isNotDigitalOrOffA(DeviceParameter parameter) {
        return parameter.getValue() != GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal() && parameter.getValue() != GenericDeviceValue.R7GenericDeviceValueIoModeOff.ordinal();
    }

    /**
     * Channel 1 Time Sensitivity checker, with the same not-digital-output, not-off test.
     */
    private static boolean isNotDigitalOrOffB(DeviceParameter parameter) {
        return parameter.getValue() != GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal() && parameter.getValue() != GenericDeviceValue.R7GenericDeviceValueIoModeOff.ordinal();
    }

    /**
     * Channel 2 Time Sensitivity checker, with the same test.
     */
    private static boolean isNotDigitalOrOffC(DeviceParameter parameter) {
        return parameter.getValue() != GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal() && parameter.getValue() != GenericDeviceValue.R7GenericDeviceValueIoModeOff.ordinal();
    }

    /**
     * Channel 3 Time Sensitivity checker, with the same test.
     */
    private static boolean isNotDigitalOrOffD(DeviceParameter parameter) {
        return parameter.getValue() != GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal() && parameter.getValue() != GenericDeviceValue.R7GenericDeviceValueIoModeOff.ordinal();
    }

    /**
     * Channel 1 On Time checker, with the digital-output test.
     */
    private static boolean isDigitalOutputN(DeviceParameter parameter) {
        return parameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal();
    }

    /**
     * Channel 0 Sampling Period checker, with the same not-digital-output, not-off test.
     */
    private static boolean isNotDigitalOrOffE(DeviceParameter parameter) {
        return parameter.getValue() != GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal() && parameter.getValue() != GenericDeviceValue.R7GenericDeviceValueIoModeOff.ordinal();
    }
    
	/**
	 * Null unless GPRS configuration fields were built during construction.
	 */
	public DeviceCollection getGprsConfig() {
		return gprsConfig;
	}
	
	public String getDeviceName() {
		// Reads the package name through the shared DeviceConnection's context, not the field,
		// which is null after construction.
		boolean external = DeviceConnection.getInstance().getContext().getPackageName().contains("ybconnect");
		
        // Family checks run in this order, so a device matching more than one family takes the
        // first name found. The package flag changes only the names of two families, and an
        // unmatched device gets "Device".
        if (DeviceCapabilities.isGfDevice(this)) {
            return "RockAIR";
        } else if (DeviceCapabilities.isTsDevice(this)) {
            return external ? "YB3i" :"RockFLEET";
        } else if (DeviceCapabilities.isYb3Device(this)) {
            return external ? "YB3" :"RockSTAR";
        } else {
            return "Device";
		}
	}
	
	/**
	 * Requests only the GPS and Iridium status rows. The power, context, Watch Me and self-test
	 * rows also have notify enabled but are not requested here.
	 */
	@Override
	public void startNotifications() {
	    this.requestParameter(GenericDeviceParameter.R7GenericDeviceParameterGpsStatus);
	    this.requestParameter(GenericDeviceParameter.R7GenericDeviceParameterIridiumStatus);
	}
	
	// GPRS ids map to generic parameters; ids above 255 are looked up in the map
	@Override
	public DeviceParameter findParameterByCode(int id) {
        // Five fixed codes map to the read-only GPRS rows, which exist only if initGprsParameters
        // built them. Codes above 255 go to itemsById, and any other code, including 0 and
        // negatives, returns null. Example: 231 looks up the location row, 300 uses the map, and
        // 100 gives null.
        if (id == 225) return this.findParameterById(GenericDeviceParameter.R7GenericDeviceParameterGprsMsisdn.ordinal());
        if (id == 228) return this.findParameterById(GenericDeviceParameter.R7GenericDeviceParameterGprsSim.ordinal());
        if (id == 217) return this.findParameterById(GenericDeviceParameter.R7GenericDeviceParameterGprsSignal.ordinal());
        if (id == 221) return this.findParameterById(GenericDeviceParameter.R7GenericDeviceParameterGprsStatus.ordinal());
        if (id == 231) return this.findParameterById(GenericDeviceParameter.R7GenericDeviceParameterGprsLocation.ordinal());
        if (id > 255) return (DeviceParameter)(itemsById.get(id));

        return null;
	}

   	/**
   	 * Sends the enum ordinal as the parameter id, the same scheme the DeviceParameter constructors
   	 * use here, so reordering GenericDeviceParameter changes every id.
   	 */
   	public void requestParameter(GenericDeviceParameter parameter) {
        this.readParameter(parameter.ordinal());
    }
   	
    /**
     * value is passed through unchanged. No check is made here against the row's options or range.
     */
    public void setParameter(GenericDeviceParameter parameter, int value) {
        this.writeParameter(parameter.ordinal(), value);
    }

	@Override
	public void onParameterChanged(UUID characteristicUuid, byte[] value) {
		// Finds the row by characteristic UUID. An unknown UUID gives null, and the check below
		// then leaves every row untouched. The bytes reach setRawValue unparsed.
		DeviceParameter parameter = this.findParameter(characteristicUuid);
		
		if (parameter != null) {
			parameter.setRawValue(value);
		}
	}
}
