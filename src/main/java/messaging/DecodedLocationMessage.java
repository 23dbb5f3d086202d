/*
 * Parses a fully received incoming location message into a base position, a distance filter, a
 * time window, an optional embedded timestamp and a list of nearby points. Every public getter
 * calls decode() first, so parsing happens lazily on first access and at most once per object.
 * decode() concatenates the payloads of all IncomingMessagePart parts in list order and reads them
 * as one stream: a 9-byte bit-packed header, then an optional 4-byte time field, then repeated
 * point records until the bytes run out. Coordinate text depends on the DeviceConnection
 * singleton's activation format.
 */
package messaging;

import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.ble.DeviceConnection;
import app.messenger.BitFieldPacker;
import app.messenger.CoordinateFormat;
import app.messenger.model.DistanceFilter;
import app.messenger.model.MessageCompleteness;
import app.messenger.model.MessageEncoding;
import app.messenger.model.TimeMode;
import app.messenger.model.TimeWindow;
import com.google.common.primitives.Bytes;

/**
 * Read-only view of an incoming location message; its fields stay null and the point list stays
 * empty unless the message was complete when first read.
 */
public class DecodedLocationMessage extends Message {
    private Double latitude;
    private Double longitude;
    private TimeWindow time;
    private DistanceFilter distance;
    private TimeMode mode;
    /**
     * Set only when the header's MODE field selects MODE_WITH_TIME; otherwise getFormattedDate
     * returns an empty string.
     */
    private Date embeddedDate = null;

    /**
     * Holds MapPoint objects built in decode(), in the order their records appear in the payload.
     */
    private ArrayList points;
    /**
     * Guards decode() so the parse runs once; later getters reuse the cached fields.
     */
    private boolean decoded = false;

    /**
     * Per-instance formatter used only by getFormattedDate; it formats in the JVM default time
     * zone and locale.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MMM/yyyy HH:mm:ss");

    public DecodedLocationMessage(MessageEncoding encoding) {
        super(encoding);

    }

    /**
     * Strips the "DISTANCE_" prefix from the enum constant name to get display text; a constant
     * without that prefix is returned unchanged.
     */
    public static String formatDistance(DistanceFilter distanceFilter) {
        return distanceFilter.name().replace("DISTANCE_", "");
    }

    public static String formatTime(TimeWindow timeFilter) {
        return timeFilter.name().replace("TIME_", "");
    }

    //calculate distance between two geo coordinates in KM using Haversine formulae
    public static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        // Haversine great-circle distance with a mean Earth radius of 6372.8 km; for example (0,0)
        // to (0,1) gives dLon of about 0.017453 rad and a result of about 111.2 km.
        double r = 6372.8; // radius
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        lat1 = Math.toRadians(lat1);
        lat2 = Math.toRadians(lat2);
        // a is the squared half-chord length between the points, always in [0,1] for valid
        // coordinates.
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.pow(Math.sin(dLon / 2), 2) * Math.cos(lat1) * Math.cos(lat2);
        // c is the central angle in radians, so r * c is the arc length in km.
        double c = 2 * Math.asin(Math.sqrt(a));
        return r * c;
    }

    /**
     * Parses only when completeness is full; otherwise it still sets decoded, so a message read
     * while incomplete keeps empty results even if its parts arrive later.
     */
    private void decode() {
        if (!decoded) {
            points = new ArrayList();

            if (completeness == MessageCompleteness.MessageCompletenessFull) {
                ArrayList payloads = new ArrayList();
                // Parts that are not IncomingMessagePart contribute no bytes.
                for (MessagePart part : (ArrayList<MessagePart>) getParts()) {
                    if (part instanceof IncomingMessagePart) {
                        byte[] payload = ((IncomingMessagePart) part).getPayload();
                        payloads.add(payload);
                    }
                }

                // Joining payloads in list order rebuilds the byte stream, so parts must already
                // be ordered by part number.
                byte[] bb = Bytes.concat((byte[][]) payloads.toArray(new byte[0][]));
                ByteBuffer buffer = ByteBuffer.wrap(bb);
                // The header fields add up to 8+5+6+25+26+2 = 72 bits, exactly 9 bytes.
                byte[] buf = new byte[9];
                buffer.get(buf);

                // Field widths must match what the sender packs; LocationMessage uses the same
                // widths after its own TYPE and ID fields.
                BitFieldPacker packer = BitFieldPacker.create()
                        .addField("COMMAND", 8)
                        .addField("DISTANCE", 5)
                        .addField("TIME", 6)
                        .addField("LATITUDE", 25).addField("LONGITUDE", 26).addField("MODE", 2).decode(buf);

                // The packed value is used as an enum ordinal, so 5 bits allow up to 32 distance
                // values and 6 bits up to 64 time values.
                distance = DistanceFilter.cloneValues()[packer.getInt("DISTANCE").intValue()];
                time = TimeWindow.cloneValues()[packer.getInt("TIME").intValue()];
                // Stored as (lat + 90) * 100000, so a raw value of 14000000 gives 140 - 90 = 50.0
                // degrees.
                latitude = packer.getInt("LATITUDE").intValue() / 100000.0 - 90;
                // Stored as (lon + 180) * 100000, so a raw value of 18000000 gives 0.0 degrees.
                longitude = packer.getInt("LONGITUDE").intValue() / 100000.0 - 180;

                //try to get date (in 4 bytes)
                mode = TimeMode.cloneValues()[packer.getInt("MODE").intValue()];
                // The embedded time is a 32-bit count of seconds since the Unix epoch, read right
                // after the 9-byte header.
                if (mode == TimeMode.MODE_WITH_TIME) {
                    byte[] dateA = new byte[4];
                    buffer.get(dateA);
                    BitFieldPacker packerDate = BitFieldPacker.create()
                            .addField("AT", 32)
                            .decode(dateA);

                    long at = packerDate.getLong("AT").longValue();
                    // Seconds are multiplied by 1000 because Date takes milliseconds.
                    embeddedDate = new Date(at * 1000);
                }

                //here comes repeating sequence of points, need to use ByteBuffer to retrieve
                while (buffer.hasRemaining()) {

                    // Each point stores an unsigned 16-bit offset biased by 25000 in units of
                    // 0.00001 degrees; a raw value of 26000 gives (26000 - 25000) / 100000 = 0.01,
                    // so the point lies 0.01 degrees below the base latitude.
                    double pointLatitude = latitude - (buffer.getChar() - 25000) / 100000.0;
                    double pointLongitude = longitude - (buffer.getChar() - 25000) / 100000.0;
                    // Read as a signed byte, so raw values 128 to 255 become negative indexes in
                    // MapPoint.
                    byte index = buffer.get();


                    //detect the length of subsequent string
                    buffer.mark();
                    // Counts name bytes up to the first byte below 32; since Java bytes are
                    // signed, bytes 0x80 to 0xFF also compare below 32 and end the name.
                    int numChars = 0;
                    while (buffer.hasRemaining()) {
                        byte b = buffer.get();
                        if (b < 32) {
                            break;
                        } else {
                            numChars++;
                        }
                    }

                    // Rewinds to the mark so the name can be copied once its length is known; the
                    // scan consumed the terminator but the copy must not.
                    buffer.reset();
                    byte[] name = new byte[numChars];
                    buffer.get(name, 0, numChars);

                    // The byte that ended the name is read here as the flag byte, so each record
                    // is two chars, one index byte, the name bytes, then one flag byte.
                    byte flag = buffer.get();

                    MapPoint point = new MapPoint();
                    point.setName(new String(name));
                    point.setLatitude(pointLatitude);
                    point.setLongitude(pointLongitude);
                    point.setIndex(index);
                    // Distance is measured from the message's base position to this point.
                    point.setDistanceKm(distanceKm(latitude, longitude, pointLatitude, pointLongitude));
                    // Only bit 0 of the flag byte is used.
                    point.setFlagged(((flag & 1) == 1));
                    points.add(point);
                }

            }
            // Set whether or not parsing happened, so decode() never runs twice.
            decoded = true;
        }
    }

    /**
     * Formats with the activation format of the DeviceConnection singleton; the boolean argument
     * tells CoordinateFormat that this value is a latitude.
     */
    public static String formatLatitude(double latitude) {
        return CoordinateFormat.format(DeviceConnection.getInstance().getActivationFormat(), latitude, true);
    }

    public static String formatLongitude(double longitude) {
        return CoordinateFormat.format(DeviceConnection.getInstance().getActivationFormat(), longitude, false);
    }

    /**
     * Returns null when the message was not complete at its first decode.
     */
    public Double getLatitude() {
        decode();
        return latitude;
    }

    public Double getLongitude() {
        decode();
        return longitude;
    }

    //get formatted date if any
    public String getFormattedDate() {
        decode();
        if (embeddedDate != null) {
            return dateFormat.format(embeddedDate);
        } else {
            return "";
        }
    }

    /**
     * Needs a complete message: with null coordinates, unboxing for formatLatitude throws a
     * NullPointerException.
     */
    public String getCoordinatesText() {
        decode();
        return formatLatitude(latitude) + ", " + formatLongitude(longitude);
    }

    /**
     * Goes through getDistance(), so the message is decoded before formatting.
     */
    public String getDistanceText() {
        return formatDistance(getDistance());
    }

    public String getTimeText() {
        return formatTime(getTime());
    }

    public ArrayList getPoints() {
        decode();
        return points;
    }

    /**
     * Returns the same list as getPoints(), not a copy.
     */
    public ArrayList getPersonnel() {
        return getPoints();
    }

    public TimeWindow getTime() {
        decode();
        return time;
    }

    public DistanceFilter getDistance() {
        decode();
        return distance;
    }
}
