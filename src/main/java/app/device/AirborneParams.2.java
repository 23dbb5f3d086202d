package app.device;

import app.util.ListFactory;

import java.util.ArrayList;
import java.util.HashMap;

import app.ble.DeviceCapabilities;
import app.ble.DeviceCapability;
import app.ble.DeviceConnection;
import app.device.r7.GenericDeviceValue;

/**
 * Parameter collection for airborne devices.
 *
 * Holds one parameter list per settings section (tracking contexts, IO configuration,
 * alerts, mailbox, logging, external data, etc.) and organises them into a tree
 * of MenuItem2 objects for the settings UI.
 */
public class AirborneParams extends BaseSettingsPage {

    /** Parameters whose getSize() value is above 255, keyed by that value. */
    private HashMap largeIdParams = new HashMap<>();

    /** Tracking parameters. */
    private ArrayList trackingParams = ListFactory.newList();

    /** Cellular context tracking parameters. */
    private ArrayList cellularContextParams = ListFactory.newList();

    /** Satellite context tracking parameters. */
    private ArrayList satelliteContextParams = ListFactory.newList();

    /** ActivitySense parameters. */
    private ArrayList activitySenseParams = ListFactory.newList();

    /** Distress context parameters. */
    private ArrayList distressContextParams = ListFactory.newList();

    /** Advanced tracking parameters. */
    private ArrayList advancedTrackingParams = ListFactory.newList();

    /** General settings parameters. */
    private ArrayList settingsParams = ListFactory.newList();

    /** GPS settings parameters. */
    private ArrayList gpsParams = ListFactory.newList();

    /** Advanced settings parameters. */
    private ArrayList advancedSettingsParams = ListFactory.newList();

    /** Mailbox parameters. */
    private ArrayList mailboxParams = ListFactory.newList();

    /** Logging parameters. */
    private ArrayList loggingParams = ListFactory.newList();

    /** External data parameters. */
    private ArrayList externalDataParams = ListFactory.newList();

    /** Temperature alert parameters. */
    private ArrayList temperatureAlertParams = ListFactory.newList();

    /** Power loss alert parameters. */
    private ArrayList powerLossAlertParams = ListFactory.newList();

    /** Geofence alert parameters. */
    private ArrayList geofenceAlertParams = ListFactory.newList();

    /** Collision alert parameters. */
    private ArrayList collisionAlertParams = ListFactory.newList();

    /** Airborne-specific alert parameters. */
    private ArrayList airborneAlertParams = ListFactory.newList();

    /** IO configuration parameters. */
    private ArrayList ioConfigParams = ListFactory.newList();

    /** IO channel 0 parameters. */
    private ArrayList ioChannel0Params = ListFactory.newList();

    /** IO channel 1 parameters. */
    private ArrayList ioChannel1Params = ListFactory.newList();

    /** IO channel 2 parameters. */
    private ArrayList ioChannel2Params = ListFactory.newList();

    /** IO channel 3 parameters. */
    private ArrayList ioChannel3Params = ListFactory.newList();

    /**
     * Returns {@code true} if the given IoSetting is in an I/O mode other than
     * digital-output and off.
     */
    private static boolean isIoModeSelectable(IoSetting ioSetting) {
        // getValue() is compared with enum ordinals, so the result depends on the declaration
        // order of GenericDeviceValue. Reordering constants, or inserting one before these two,
        // changes which raw values count as digital-output and off.
        int value = ioSetting.getValue();
        int digitalOutput = GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal();
        int offMode = GenericDeviceValue.R7GenericDeviceValueIoModeOff.ordinal();
        return value != digitalOutput && value != offMode;
    }

    /**
     * Same result as isIoModeSelectable for every setting: true unless the mode is digital-output
     * or off.
     */
    private static boolean isIoModeEditable(IoSetting ioSetting) {
        int value = ioSetting.getValue();
        int digitalOutput = GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal();
        int offMode = GenericDeviceValue.R7GenericDeviceValueIoModeOff.ordinal();
        return value != digitalOutput && value != offMode;
    }

    /**
     * Same test as isIoModeSelectable, with the two excluded modes matched by ordinal.
     */
    private static boolean isIoModeAssignable(IoSetting ioSetting) {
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
        // Negative input is not special-cased, so -5 gives "-5 per log".
        return logRate == 0 ? "No Transmission" : String.format("%d per log", logRate);
    }

    /**
     * Same test as isIoModeSelectable, with the two excluded modes matched by ordinal.
     */
    private static boolean isIoModeConfigurable(IoSetting ioSetting) {
        int value = ioSetting.getValue();
        int digitalOutput = GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal();
        int offMode = GenericDeviceValue.R7GenericDeviceValueIoModeOff.ordinal();
        return value != digitalOutput && value != offMode;
    }

    /**
     * Same test as isIoModeSelectable, with the two excluded modes matched by ordinal.
     */
    private static boolean isIoModeUsable(IoSetting ioSetting) {
        int value = ioSetting.getValue();
        int digitalOutput = GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal();
        int offMode = GenericDeviceValue.R7GenericDeviceValueIoModeOff.ordinal();
        return value != digitalOutput && value != offMode;
    }

    /** Populates {@link #largeIdParams} with the parameters whose getSize() is above 255. */
    private void mapLargeIds() {
        // Every element of getParameters() must be an IoSetting, otherwise the loop fails with
        // ClassCastException.
        for (IoSetting ioSetting : (ArrayList<IoSetting>) getParameters()) {
            // The test is strictly above 255, so a size of exactly 255 is not mapped. Entries are
            // never removed, so a repeat call keeps earlier ones.
            if (ioSetting.getSize() > 255) {
                // Keys are sizes, so two settings with the same size share one entry and the later
                // one in list order replaces the earlier.
                largeIdParams.put(ioSetting.getSize(), ioSetting);
            }
        }
    }

    /**
     * Same test as isIoModeSelectable, with the two excluded modes matched by ordinal.
     */
    private static boolean isIoModeAvailable(IoSetting ioSetting) {
        int value = ioSetting.getValue();
        int digitalOutput = GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal();
        int offMode = GenericDeviceValue.R7GenericDeviceValueIoModeOff.ordinal();
        return value != digitalOutput && value != offMode;
    }

    // -----------------------------------------------------------------------
    // Menu-tree construction
    // -----------------------------------------------------------------------

    private void buildMenuTree() {
        String deviceName = getDeviceName();

        // This one empty child list is shared by every leaf tab. Anything added to it would appear
        // under every leaf, so it must stay empty.
        ArrayList arrayList = ListFactory.newList();
        // These are the parameters of the Alerts parent itself. The list is always empty, so that
        // tab only groups its sub-tabs.
        ArrayList alertParams = ListFactory.newList();

        // Tracking sub-menus
        MenuItem2 cellularContextTab = new MenuItem2(
                "Tracking > Cellular Context",
                deviceName + " will use these settings for routine position reporting when in Cellular context",
                cellularContextParams, arrayList);

        MenuItem2 satelliteContextTab = new MenuItem2(
                "Tracking > Satellite Context",
                deviceName + " will use these settings for routine position reporting when in satellite context",
                satelliteContextParams, arrayList);

        MenuItem2 activitySenseTab = new MenuItem2(
                "Tracking > ActivitySense",
                deviceName + " can automatically switch from normal routine tracking rate, to burst mode rate when activity is detected",
                activitySenseParams, arrayList);

        MenuItem2 distressContextTab = new MenuItem2(
                "Tracking > Distress Context",
                deviceName + " will use these settings for routine position reporting when in Distress context",
                distressContextParams, arrayList);

        MenuItem2 advancedTrackingTab = new MenuItem2(
                "Tracking > Advanced", "", advancedTrackingParams, arrayList);

        ArrayList arrayList1 = ListFactory.newList();
        // Satellite context is always present and always first, whatever the capabilities.
        arrayList1.add(satelliteContextTab);

        DeviceCapability contextualReporting = DeviceCapability.DeviceCapabilityTypeContextualReporting;
        if (DeviceCapabilities.isSupported(this, contextualReporting)) {
            // Cellular context needs both contextual reporting and a connection reporting GPRS.
            // Distress context needs only contextual reporting.
            if (DeviceConnection.getInstance().hasGprs()) {
                arrayList1.add(cellularContextTab);
            }
            arrayList1.add(distressContextTab);
        }

        // ActivitySense is always listed, after any context tabs.
        arrayList1.add(activitySenseTab);

        DeviceCapability hoverResume = DeviceCapability.DeviceCapabilityTypeHoverResume;
        if (DeviceCapabilities.isSupported(this, hoverResume)) {
            arrayList1.add(advancedTrackingTab);
        }

        MenuItem2 trackingTab = new MenuItem2(
                "Tracking", "", trackingParams, arrayList1);
        // Only the Tracking tab is marked selected; no other tab is set here.
        trackingTab.setSelected(Boolean.TRUE);

        // Settings tab
        MenuItem2 settingsGpsTab = new MenuItem2(
                "Settings > GPS", "Advanced GPS settings", gpsParams, arrayList);

        // Advanced is always the first Settings sub-tab. GPS is appended after it only when
        // tracking is supported, which relies on listOf returning a list that accepts add().
        ArrayList arrayList2 = ListFactory.listOf(new MenuItem2[]{
                new MenuItem2("Settings > Advanced", "", advancedSettingsParams, arrayList)
        });

        DeviceCapability tracking = DeviceCapability.DeviceCapabilityTypeTracking;
        if (DeviceCapabilities.isSupported(this, tracking)) {
            arrayList2.add(settingsGpsTab);
        }

        MenuItem2 settingsTab = new MenuItem2(
                "Settings", "", settingsParams, arrayList2);

        MenuItem2 mailboxTab = new MenuItem2(
                "Mailbox", "", mailboxParams, arrayList);

        MenuItem2 loggingTab = new MenuItem2(
                "Logging", "", loggingParams, arrayList);

        MenuItem2 externalDataTab = new MenuItem2(
                "External Data", "", externalDataParams, arrayList);

        MenuItem2 temperatureTab = new MenuItem2(
                "Alerts > Temperature", "An alert can be transmitted if the temperature is above or below defined thresholds", temperatureAlertParams, arrayList);

        MenuItem2 powerLossTab = new MenuItem2(
                "Alerts > Power Loss", "An alert can be transmitted if the external power supply is removed", powerLossAlertParams, arrayList);

        MenuItem2 geofenceTab = new MenuItem2(
                "Alerts > Geofence",
                "An alert can be transmitted if " + deviceName + " travels further than a specified distance from a fixed point, or transitions a pre-programmed polyfence",
                geofenceAlertParams, arrayList);

        MenuItem2 collisionTab = new MenuItem2(
                "Alerts > Collision", "An alert can be transmitted if a collision is detected", collisionAlertParams, arrayList);

        MenuItem2 airborneTab = new MenuItem2(
                "Alerts > Airbourne", "Alerts for airborne-specific features", airborneAlertParams, arrayList);

        MenuItem2 channel0Tab = new MenuItem2("IO > Channel 0", "", ioChannel0Params, arrayList);
        MenuItem2 channel1Tab = new MenuItem2("IO > Channel 1", "", ioChannel1Params, arrayList);
        MenuItem2 channel2Tab = new MenuItem2("IO > Channel 2", "", ioChannel2Params, arrayList);
        MenuItem2 channel3Tab = new MenuItem2("IO > Channel 3", "", ioChannel3Params, arrayList);

        MenuItem2 ioConfigTab = new MenuItem2(
                "IO Config", "", ioConfigParams,
                ListFactory.listOf(new MenuItem2[]{channel0Tab, channel1Tab, channel2Tab, channel3Tab}));

        MenuItem2 alertsTab;
        ArrayList arrayList3 = ListFactory.newList();

        // The hover-resume capability that gates Tracking > Advanced also gates the airborne
        // alerts tab, which is placed second.
        if (DeviceCapabilities.isSupported(this, hoverResume)) {
            arrayList3 = ListFactory.listOf(new MenuItem2[]{collisionTab, airborneTab, powerLossTab, temperatureTab});
        } else {
            arrayList3 = ListFactory.listOf(new MenuItem2[]{collisionTab, powerLossTab, temperatureTab});
        }

        // Geofence is always the last alert, and is present only with tracking. The add() again
        // relies on listOf returning a growable list.
        if (DeviceCapabilities.isSupported(this, tracking)) {
            arrayList3.add(geofenceTab);
        }

        alertsTab = new MenuItem2("Alerts", "", alertParams, arrayList3);

        // The top-level list is replaced on each call, so rebuilding the tree does not duplicate
        // tabs.
        menuItems = ListFactory.newList();

        // Top-level order is IO Config when supported, then the tracking group, then the three
        // tabs that are always present.
        if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeIo)) {
            menuItems.add(ioConfigTab);
        }

        // Without tracking, the Tracking, Alerts and Mailbox tabs are left out entirely, even
        // though they were built above.
        if (DeviceCapabilities.isSupported(this, tracking)) {
            menuItems.add(trackingTab);
            menuItems.add(alertsTab);
            menuItems.add(mailboxTab);
        }

        menuItems.add(externalDataTab);
        menuItems.add(settingsTab);
        menuItems.add(loggingTab);
    }

    /**
     * Same test as isIoModeSelectable, with the two excluded modes matched by ordinal.
     */
    private static boolean isIoModeSupported(IoSetting ioSetting) {
        int value = ioSetting.getValue();
        int digitalOutput = GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal();
        int offMode = GenericDeviceValue.R7GenericDeviceValueIoModeOff.ordinal();
        return value != digitalOutput && value != offMode;
    }
}
