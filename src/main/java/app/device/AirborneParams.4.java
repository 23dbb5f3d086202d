package app.device;

import android.content.Context;

import b0.ListFactory;

import java.util.ArrayList;
import java.util.UUID;

import app.ble.DeviceCapabilities;
import app.ble.DeviceCapability;
import app.ble.DeviceConnection;
import app.device.r7.CellularBurstFixPeriod;
import app.device.r7.CellularBurstTransmitPeriod;
import app.device.r7.CellularFrequency;
import app.device.r7.DistressBurstFixPeriod;
import app.device.r7.DistressBurstTransmitPeriod;
import app.device.r7.DistressFrequency;
import app.device.r7.GenericDeviceParameter;
import app.device.r7.GenericDeviceValue;
import app.device.r7.TrackingFrequency;
import uk.vallaren.connect.messenger.R;

/**
 * This device type exposes contextual-reporting settings (distress and cellular transmit and burst
 * rates) as selectable parameters, and it formats IO readings by mode.
 */
public class AirborneParams extends WearableDevice {
    /**
     * This holds the cellular-context parameters. It is populated only when contextual reporting
     * is supported and GPRS is present.
     */
    private ArrayList cellularContextItems = ListFactory.newArrayList();
    /**
     * This holds the distress-context parameters. It is populated only when contextual reporting
     * is supported.
     */
    private ArrayList distressContextItems = ListFactory.newArrayList();
    private ArrayList parameters2 = ListFactory.newArrayList();
    /**
     * addParameters needs this field to resolve option labels, so it must be non-null before that
     * method runs.
     */
    private Context context;

    /**
     * The stored value is compared with an enum ordinal, so this depends on the declaration order
     * of GenericDeviceValue.
     */
    private static boolean isDigitalOutput(DeviceParameter deviceParameter) {
        // If in digital output mode
        return (deviceParameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeDigitalOutput.ordinal());
    }

    /**
     * Builds the contextual-tracking parameters. If the device lacks contextual reporting support,
     * nothing is added at all. The three cellular parameters also need a GPRS connection. context
     * must be set before this runs, because every getText call dereferences it.
     */
    private void addParameters() {
        DeviceConnection deviceConnection = DeviceConnection.getInstance();

        // Contextual tracking
        if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeContextualReporting)) {
            // Distress context
            DeviceParameter deviceParameter = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterDistressFrequency.ordinal(), UUID.fromString("f36ecb94-0926-4add-ae8d-bdefa87cadab"), "Transmit Rate", "The rate at which routine positions are transmitted, whilst in distress context");

            // Continuous
            if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeContinuous)) {
                // This option's id is an ordinal of TrackingFrequency, not of DistressFrequency,
                // so reordering either enum can change the id sent for it.
                deviceParameter.addValue(TrackingFrequency.R7GenericDeviceValueTrackingFrequencyContinuous.ordinal(), context.getText(R.string.txt_continuous));
            }

            // 15 seconds, 30 seconds
            if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeFastCellular)) {
                // These two fast rates are offered only when the device reports fast cellular
                // support. The same capability also gates them in the cellular transmit rate.
                deviceParameter.addValue(DistressFrequency.R7GenericDeviceValueDistressFrequency15sec.ordinal(), context.getText(R.string.txt_15_seconds));
                deviceParameter.addValue(DistressFrequency.R7GenericDeviceValueDistressFrequency30sec.ordinal(), context.getText(R.string.txt_30_seconds));
            }

            // 1 minute - 24 hours (in minutes)
            deviceParameter.addValue(DistressFrequency.R7GenericDeviceValueDistressFrequency1min.ordinal(), context.getText(R.string.txt_1_minute));
            deviceParameter.addValue(DistressFrequency.R7GenericDeviceValueDistressFrequency2min.ordinal(), context.getText(R.string.txt_2_minutes));
            deviceParameter.addValue(DistressFrequency.R7GenericDeviceValueDistressFrequency3min.ordinal(), context.getText(R.string.txt_3_minutes));
            deviceParameter.addValue(DistressFrequency.R7GenericDeviceValueDistressFrequency4min.ordinal(), context.getText(R.string.txt_4_minutes));
            deviceParameter.addValue(DistressFrequency.R7GenericDeviceValueDistressFrequency5min.ordinal(), context.getText(R.string.txt_5_minutes));
            deviceParameter.addValue(DistressFrequency.R7GenericDeviceValueDistressFrequency6min.ordinal(), context.getText(R.string.txt_6_minutes));
            deviceParameter.addValue(DistressFrequency.R7GenericDeviceValueDistressFrequency8min.ordinal(), context.getText(R.string.txt_8_minutes));
            deviceParameter.addValue(DistressFrequency.R7GenericDeviceValueDistressFrequency10min.ordinal(), context.getText(R.string.txt_10_minutes));
            deviceParameter.addValue(DistressFrequency.R7GenericDeviceValueDistressFrequency12min.ordinal(), context.getText(R.string.txt_12_minutes));
            deviceParameter.addValue(DistressFrequency.R7GenericDeviceValueDistressFrequency15min.ordinal(), context.getText(R.string.txt_15_minutes));
            deviceParameter.addValue(DistressFrequency.R7GenericDeviceValueDistressFrequency20min.ordinal(), context.getText(R.string.txt_20_minutes));
            deviceParameter.addValue(DistressFrequency.R7GenericDeviceValueDistressFrequency30min.ordinal(), context.getText(R.string.txt_30_minutes));
            deviceParameter.addValue(DistressFrequency.R7GenericDeviceValueDistressFrequency60min.ordinal(), context.getText(R.string.txt_1_hour));
            deviceParameter.addValue(DistressFrequency.R7GenericDeviceValueDistressFrequency90min.ordinal(), context.getText(R.string.txt_90_minutes));
            deviceParameter.addValue(DistressFrequency.R7GenericDeviceValueDistressFrequency120min.ordinal(), context.getText(R.string.txt_2_hours));
            deviceParameter.addValue(DistressFrequency.R7GenericDeviceValueDistressFrequency180min.ordinal(), context.getText(R.string.txt_3_hours));
            deviceParameter.addValue(DistressFrequency.R7GenericDeviceValueDistressFrequency240min.ordinal(), context.getText(R.string.txt_4_hours));
            deviceParameter.addValue(DistressFrequency.R7GenericDeviceValueDistressFrequency360min.ordinal(), context.getText(R.string.txt_6_hours));
            deviceParameter.addValue(DistressFrequency.R7GenericDeviceValueDistressFrequency480min.ordinal(), context.getText(R.string.txt_8_hours));
            deviceParameter.addValue(DistressFrequency.R7GenericDeviceValueDistressFrequency720min.ordinal(), context.getText(R.string.txt_12_hours));
            deviceParameter.addValue(DistressFrequency.R7GenericDeviceValueDistressFrequency1440min.ordinal(), context.getText(R.string.txt_24_hours));

            // Burst
            deviceParameter.addValue(DistressFrequency.R7GenericDeviceValueDistressFrequencyBurst.ordinal(), context.getText(R.string.txt_burst));

            // The same instance goes into the shared parameter list and into the distress group. A
            // value set through one list is therefore visible through the other.
            getParameters().add(deviceParameter);
            this.distressContextItems.add(deviceParameter);

            // The number of fixes per transmission is the transmit period divided by the fix
            // period. For example, 30-second fixes with a 5-minute transmit rate give 10 fixes per
            // transmission.
            deviceParameter = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterDistressBurstFixPeriod.ordinal(), UUID.fromString("250926a5-d2de-45ea-802d-51c330255e60"), "Burst Position Fix Rate", "Burst mode allows multiple positions within the same transmission. Select how often a position should be acquired. For example, selecting 5-minute position fixes with a 20-minute transmission rate will cause each transmission to contain 4 position fixes.");

            // 5, 10, 15, 20 and 30 seconds, 1, 2, 5, 10, 15 and 20 minutes
            deviceParameter.addValue(DistressBurstFixPeriod.R7GenericDeviceValueDistressBurstFixPeriod5sec.ordinal(), context.getText(R.string.txt_5_seconds));
            deviceParameter.addValue(DistressBurstFixPeriod.R7GenericDeviceValueDistressBurstFixPeriod10sec.ordinal(), context.getText(R.string.txt_10_seconds));
            deviceParameter.addValue(DistressBurstFixPeriod.R7GenericDeviceValueDistressBurstFixPeriod15sec.ordinal(), context.getText(R.string.txt_15_seconds));
            deviceParameter.addValue(DistressBurstFixPeriod.R7GenericDeviceValueDistressBurstFixPeriod20sec.ordinal(), context.getText(R.string.txt_20_seconds));
            deviceParameter.addValue(DistressBurstFixPeriod.R7GenericDeviceValueDistressBurstFixPeriod30sec.ordinal(), context.getText(R.string.txt_30_seconds));
            deviceParameter.addValue(DistressBurstFixPeriod.R7GenericDeviceValueDistressBurstFixPeriod1min.ordinal(), context.getText(R.string.txt_1_minute));
            deviceParameter.addValue(DistressBurstFixPeriod.R7GenericDeviceValueDistressBurstFixPeriod2min.ordinal(), context.getText(R.string.txt_2_minutes));
            deviceParameter.addValue(DistressBurstFixPeriod.R7GenericDeviceValueDistressBurstFixPeriod5min.ordinal(), context.getText(R.string.txt_5_minutes));
            deviceParameter.addValue(DistressBurstFixPeriod.R7GenericDeviceValueDistressBurstFixPeriod10min.ordinal(), context.getText(R.string.txt_10_minutes));
            deviceParameter.addValue(DistressBurstFixPeriod.R7GenericDeviceValueDistressBurstFixPeriod15min.ordinal(), context.getText(R.string.txt_15_minutes));
            deviceParameter.addValue(DistressBurstFixPeriod.R7GenericDeviceValueDistressBurstFixPeriod20min.ordinal(), context.getText(R.string.txt_20_minutes));

            getParameters().add(deviceParameter);
            this.distressContextItems.add(deviceParameter);

            deviceParameter = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterDistressBurstTransmitPeriod.ordinal(), UUID.fromString("22d5dca5-344d-4297-a373-1c7065a38bc8"), "Burst Transmit Rate", "Burst mode allows multiple positions within the same transmission. Select the rate of transmission");

            // These labels are literal text and are not looked up through context like the other
            // options.
            deviceParameter.addValue(DistressBurstTransmitPeriod.R7GenericDeviceValueDistressBurstTransmitPeriod1min.ordinal(), "1 min");
            deviceParameter.addValue(DistressBurstTransmitPeriod.R7GenericDeviceValueDistressBurstTransmitPeriod2min.ordinal(), "2 min");
            deviceParameter.addValue(DistressBurstTransmitPeriod.R7GenericDeviceValueDistressBurstTransmitPeriod5min.ordinal(), "5 min");
            deviceParameter.addValue(DistressBurstTransmitPeriod.R7GenericDeviceValueDistressBurstTransmitPeriod10min.ordinal(), "10 min");
            deviceParameter.addValue(DistressBurstTransmitPeriod.R7GenericDeviceValueDistressBurstTransmitPeriod15min.ordinal(), "15 min");
            deviceParameter.addValue(DistressBurstTransmitPeriod.R7GenericDeviceValueDistressBurstTransmitPeriod30min.ordinal(), "30 min");
            deviceParameter.addValue(DistressBurstTransmitPeriod.R7GenericDeviceValueDistressBurstTransmitPeriod60min.ordinal(), "60 min");

            getParameters().add(deviceParameter);
            this.distressContextItems.add(deviceParameter);

            // Cellular context
            if (deviceConnection.hasGprs()) {
                // Create DeviceParameter item
                deviceParameter = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterCellularFrequency.ordinal(), UUID.fromString("6c0d60e3-0be7-4363-9f29-f33f4f40603d"), "Transmit Rate", "The rate at which routine positions are transmitted, whilst in cellular context");

                // Continuous
                if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeContinuous)) {
                    // This option's id is an ordinal of TrackingFrequency, not of
                    // CellularFrequency. It is gated on the same capability as in the distress
                    // parameter.
                    deviceParameter.addValue(TrackingFrequency.R7GenericDeviceValueTrackingFrequencyContinuous.ordinal(), context.getText(R.string.txt_continuous));
                }

                // 15 seconds, 30 seconds
                if (DeviceCapabilities.isSupported(this, DeviceCapability.DeviceCapabilityTypeFastCellular)) {
                    // These are the same fast-rate options and capability check as in the distress
                    // transmit rate.
                    deviceParameter.addValue(CellularFrequency.R7GenericDeviceValueCellularFrequency15sec.ordinal(), context.getText(R.string.txt_15_seconds));
                    deviceParameter.addValue(CellularFrequency.R7GenericDeviceValueCellularFrequency30sec.ordinal(), context.getText(R.string.txt_30_seconds));
                }

                // 1 minute - 24 hours (in minutes)
                deviceParameter.addValue(CellularFrequency.R7GenericDeviceValueCellularFrequency1min.ordinal(), context.getText(R.string.txt_1_minute));
                deviceParameter.addValue(CellularFrequency.R7GenericDeviceValueCellularFrequency2min.ordinal(), context.getText(R.string.txt_2_minutes));
                deviceParameter.addValue(CellularFrequency.R7GenericDeviceValueCellularFrequency3min.ordinal(), context.getText(R.string.txt_3_minutes));
                deviceParameter.addValue(CellularFrequency.R7GenericDeviceValueCellularFrequency4min.ordinal(), context.getText(R.string.txt_4_minutes));
                deviceParameter.addValue(CellularFrequency.R7GenericDeviceValueCellularFrequency5min.ordinal(), context.getText(R.string.txt_5_minutes));
                deviceParameter.addValue(CellularFrequency.R7GenericDeviceValueCellularFrequency6min.ordinal(), context.getText(R.string.txt_6_minutes));
                deviceParameter.addValue(CellularFrequency.R7GenericDeviceValueCellularFrequency8min.ordinal(), context.getText(R.string.txt_8_minutes));
                deviceParameter.addValue(CellularFrequency.R7GenericDeviceValueCellularFrequency10min.ordinal(), context.getText(R.string.txt_10_minutes));
                deviceParameter.addValue(CellularFrequency.R7GenericDeviceValueCellularFrequency12min.ordinal(), context.getText(R.string.txt_12_minutes));
                deviceParameter.addValue(CellularFrequency.R7GenericDeviceValueCellularFrequency15min.ordinal(), context.getText(R.string.txt_15_minutes));
                deviceParameter.addValue(CellularFrequency.R7GenericDeviceValueCellularFrequency20min.ordinal(), context.getText(R.string.txt_20_minutes));
                deviceParameter.addValue(CellularFrequency.R7GenericDeviceValueCellularFrequency30min.ordinal(), context.getText(R.string.txt_30_minutes));
                deviceParameter.addValue(CellularFrequency.R7GenericDeviceValueCellularFrequency60min.ordinal(), context.getText(R.string.txt_1_hour));
                deviceParameter.addValue(CellularFrequency.R7GenericDeviceValueCellularFrequency90min.ordinal(), context.getText(R.string.txt_90_minutes));
                deviceParameter.addValue(CellularFrequency.R7GenericDeviceValueCellularFrequency120min.ordinal(), context.getText(R.string.txt_2_hours));
                deviceParameter.addValue(CellularFrequency.R7GenericDeviceValueCellularFrequency180min.ordinal(), context.getText(R.string.txt_3_hours));
                deviceParameter.addValue(CellularFrequency.R7GenericDeviceValueCellularFrequency240min.ordinal(), context.getText(R.string.txt_4_hours));
                deviceParameter.addValue(CellularFrequency.R7GenericDeviceValueCellularFrequency360min.ordinal(), context.getText(R.string.txt_6_hours));
                deviceParameter.addValue(CellularFrequency.R7GenericDeviceValueCellularFrequency480min.ordinal(), context.getText(R.string.txt_8_hours));
                deviceParameter.addValue(CellularFrequency.R7GenericDeviceValueCellularFrequency720min.ordinal(), context.getText(R.string.txt_12_hours));
                deviceParameter.addValue(CellularFrequency.R7GenericDeviceValueCellularFrequency1440min.ordinal(), context.getText(R.string.txt_24_hours));

                // Burst
                deviceParameter.addValue(CellularFrequency.R7GenericDeviceValueCellularFrequencyBurst.ordinal(), context.getText(R.string.txt_burst));

                // The same instance is also kept in the cellular group, which is filled only when
                // GPRS is present. Without GPRS this group stays empty even though the distress
                // group is filled.
                getParameters().add(deviceParameter);
                this.cellularContextItems.add(deviceParameter);

                // This is the cellular counterpart of the distress burst fix rate, with its own
                // UUID. For example, 1-minute fixes with a 15-minute transmit rate give 15 fixes.
                deviceParameter = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterCellularBurstFixPeriod.ordinal(), UUID.fromString("be021d8d-45ab-4b41-9dc0-4a6610d0884a"), "Burst Position Fix Rate", "Burst mode allows multiple positions within the same transmission. Select how often a position should be acquired. For example, selecting 5-minute position fixes with a 20-minute transmission rate will cause each transmission to contain 4 position fixes.");

                // 5, 10, 15, 20 and 30 seconds, 1, 2, 5, 10, 15 and 20 minutes
                deviceParameter.addValue(CellularBurstFixPeriod.R7GenericDeviceValueCellularBurstFixPeriod5sec.ordinal(), context.getText(R.string.txt_5_seconds));
                deviceParameter.addValue(CellularBurstFixPeriod.R7GenericDeviceValueCellularBurstFixPeriod10sec.ordinal(), context.getText(R.string.txt_10_seconds));
                deviceParameter.addValue(CellularBurstFixPeriod.R7GenericDeviceValueCellularBurstFixPeriod15sec.ordinal(), context.getText(R.string.txt_15_seconds));
                deviceParameter.addValue(CellularBurstFixPeriod.R7GenericDeviceValueCellularBurstFixPeriod20sec.ordinal(), context.getText(R.string.txt_20_seconds));
                deviceParameter.addValue(CellularBurstFixPeriod.R7GenericDeviceValueCellularBurstFixPeriod30sec.ordinal(), context.getText(R.string.txt_30_seconds));
                deviceParameter.addValue(CellularBurstFixPeriod.R7GenericDeviceValueCellularBurstFixPeriod1min.ordinal(), context.getText(R.string.txt_1_minute));
                deviceParameter.addValue(CellularBurstFixPeriod.R7GenericDeviceValueCellularBurstFixPeriod2min.ordinal(), context.getText(R.string.txt_2_minutes));
                deviceParameter.addValue(CellularBurstFixPeriod.R7GenericDeviceValueCellularBurstFixPeriod5min.ordinal(), context.getText(R.string.txt_5_minutes));
                deviceParameter.addValue(CellularBurstFixPeriod.R7GenericDeviceValueCellularBurstFixPeriod10min.ordinal(), context.getText(R.string.txt_10_minutes));
                deviceParameter.addValue(CellularBurstFixPeriod.R7GenericDeviceValueCellularBurstFixPeriod15min.ordinal(), context.getText(R.string.txt_15_minutes));
                deviceParameter.addValue(CellularBurstFixPeriod.R7GenericDeviceValueCellularBurstFixPeriod20min.ordinal(), context.getText(R.string.txt_20_minutes));

                getParameters().add(deviceParameter);
                this.cellularContextItems.add(deviceParameter);

                deviceParameter = new DeviceParameter(GenericDeviceParameter.R7GenericDeviceParameterCellularBurstTransmitPeriod.ordinal(), UUID.fromString("68b17606-00e2-4e58-affe-d6f4970d59ea"), "Burst Transmit Rate", "Burst mode allows multiple positions within the same transmission. Select the rate of transmission");

                // These labels are literal text, matching the distress burst transmit options.
                deviceParameter.addValue(CellularBurstTransmitPeriod.R7GenericDeviceValueCellularBurstTransmitPeriod1min.ordinal(), "1 min");
                deviceParameter.addValue(CellularBurstTransmitPeriod.R7GenericDeviceValueCellularBurstTransmitPeriod2min.ordinal(), "2 min");
                deviceParameter.addValue(CellularBurstTransmitPeriod.R7GenericDeviceValueCellularBurstTransmitPeriod5min.ordinal(), "5 min");
                deviceParameter.addValue(CellularBurstTransmitPeriod.R7GenericDeviceValueCellularBurstTransmitPeriod10min.ordinal(), "10 min");
                deviceParameter.addValue(CellularBurstTransmitPeriod.R7GenericDeviceValueCellularBurstTransmitPeriod15min.ordinal(), "15 min");
                deviceParameter.addValue(CellularBurstTransmitPeriod.R7GenericDeviceValueCellularBurstTransmitPeriod30min.ordinal(), "30 min");
                deviceParameter.addValue(CellularBurstTransmitPeriod.R7GenericDeviceValueCellularBurstTransmitPeriod60min.ordinal(), "60 min");

                getParameters().add(deviceParameter);
                this.cellularContextItems.add(deviceParameter);
            }
        }
    }

    /**
     * Turns a raw reading i into display text, chosen by the IO mode held in the parameter's
     * current value. The mode is compared against enum ordinals, so reordering GenericDeviceValue
     * changes which branch is taken.
     */
    private static String formatValue(DeviceParameter deviceParameter, int i) {
        if (deviceParameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput0To10V.ordinal()) {
            // The raw reading is scaled linearly so that 59999 shows as 12.0 V and 0 as 0.0 V. For
            // example, 30000 / 59999 * 12 ≈ 6.0 gives "6.0 V". The F suffix forces float division;
            // with integer division every reading below 59999 would come out as 0.
            return String.format("%.1f V", (i / 59999.F * 12));
        } else if (deviceParameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeAnalogueInput4To20mA.ordinal()) {
            // This uses the same linear scaling with a full scale of 62999 for 21.0 mA. For
            // example, 30000 / 62999 * 21 ≈ 10.0 gives "10.0 mA". String.format follows the
            // default locale, so the decimal separator can be a comma.
            return String.format("%.1f mA", (i / 62999.F * 21));
        } else if (deviceParameter.getValue() == GenericDeviceValue.R7GenericDeviceValueIoModeOff.ordinal()) {
            // In Off mode the reading is ignored and the result is always "OFF", whatever i holds.
            return "OFF";
        } else {
            // Any mode not matched above is read as a digital level. Only exactly 65535 counts as
            // ON, so 65534 or 0 both show OFF.
            return i == 65535 ? "ON" : "OFF";
        }
    }
}
