/*
 * Builds an outgoing single-part location request by bit-packing a type code, message id, distance
 * filter, time window, latitude, longitude and time mode. The full constructor does all the
 * encoding at once and stores the packed bytes as the only part, while the setters change fields
 * only. Coordinate display reuses DecodedLocationMessage's formatting helpers.
 */
package messaging;

import app.messenger.BitFieldPacker;
import app.messenger.model.DistanceFilter;
import app.messenger.model.MessageEncoding;
import app.messenger.model.TimeMode;
import app.messenger.model.TimeWindow;

public class LocationMessage extends Message {
    private Double latitude;
    private Double longitude;
    private DistanceFilter distance;
    private TimeWindow time;

    /**
     * Written into the TYPE field of every packet this class encodes.
     */
    public static byte typeCode = 4;

    /**
     * Leaves all fields null, so the text getters throw until the setters are called.
     */
    public LocationMessage(MessageEncoding encoding) {
        super(encoding);
    }

    /**
     * Always uses Latin-1 encoding; lat and lg are unboxed, so null values throw a
     * NullPointerException.
     */
    public LocationMessage(short msgId, DistanceFilter distance, TimeWindow time, Double lat, Double lg) {
        super(MessageEncoding.MessageEncodingLatin1);
        messageId = msgId;
        this.distance = distance;
        this.time = time;
        latitude = lat;
        longitude = lg;
        // Shifts latitude into a non-negative range at 0.00001 degree steps, truncating toward
        // zero; 51.5 becomes 14150000, and the largest value, 90, becomes 18000000, which fits in
        // the 25-bit field.
        int la = (int) ((lat + 90) * 100000);
        // Longitude 180 becomes 36000000, which fits in the 26-bit field (at most 67108863).
        int lo = (int) ((lg + 180) * 100000);
        // The fields total 88 bits; DecodedLocationMessage reads the same widths for the matching
        // fields.
        BitFieldPacker packer = BitFieldPacker.create()
                .addField("TYPE", 8).addField("ID", 16)
                .addField("DISTANCE", 5)
                .addField("TIME", 6)
                .addField("LATITUDE", 25).addField("LONGITUDE", 26).addField("MODE", 2);

        packer.setInputValue("TYPE", typeCode);
        packer.setInputValue("ID", messageId);
        // Ordinals must fit their fields: at most 31 for DISTANCE and 63 for TIME.
        packer.setInputValue("DISTANCE", this.distance.ordinal());
        packer.setInputValue("TIME", this.time.ordinal());
        packer.setInputValue("LATITUDE", la);
        packer.setInputValue("LONGITUDE", lo);
        // Always asks for a time-stamped reply, whatever time window is chosen.
        packer.setInputValue("MODE", TimeMode.MODE_WITH_TIME.ordinal());


        //location messages are only single part
        MessagePart part = new MessagePart(packer.encode());
        // The part is encoded only here, so later setter calls do not change the bytes already in
        // parts.
        parts.add(part);
    }

    public String getDistanceText() {
        return getDistance().name().replace("DISTANCE_", "");
    }

    public String getTimeText() {
        return getTime().name().replace("TIME_", "");
    }

    public void setDistance(DistanceFilter distance) {
        this.distance = distance;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setTime(TimeWindow time) {
        this.time = time;
    }

    public DistanceFilter getDistance() {
        return distance;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getCoordinatesText() {
        return DecodedLocationMessage.formatLatitude(latitude) + ", " + DecodedLocationMessage.formatLongitude(longitude);
    }

    public TimeWindow getTime() {
        return time;
    }

}
