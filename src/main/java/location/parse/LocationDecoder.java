/*
 * Decodes packed binary location fixes into Android Location objects. Both parsers read the same
 * big-endian bit layout for latitude, longitude, seconds, battery, bearing, speed and altitude.
 * parseLocation dates the fix by day of year in the current year. parseLocationWithHeader skips
 * two leading bytes, places the fix in a two-week window tied to the current ISO week, and sets
 * accuracy.
 */
package location.parse;

import android.location.Location;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.DateTimeZone;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public abstract class LocationDecoder {

    // Midnight UTC of the given day of the current year, with the seconds field set to the given value
    private static Date dateFromDayAndSeconds(int dayOfYear, int seconds) {
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        gregorianCalendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        gregorianCalendar.set(Calendar.HOUR_OF_DAY, 0);
        gregorianCalendar.set(Calendar.MINUTE, 0);
        gregorianCalendar.set(Calendar.SECOND, 0);
        gregorianCalendar.set(Calendar.MILLISECOND, 0);
        // The year comes from the current clock, not from the data.
        gregorianCalendar.set(Calendar.DAY_OF_YEAR, dayOfYear);
        // GregorianCalendar is lenient by default, so extra seconds roll into minutes and hours:
        // day 32 with 3661 seconds gives 1 Feb 01:01:01 UTC.
        gregorianCalendar.set(Calendar.SECOND, seconds);
        return gregorianCalendar.getTime();
    }

    public static Location parseLocation(byte[] data) {
        // Latitude is 25 bits: data[0..2] plus the top bit of data[3], scaled by 1e-5 and offset
        // by 90. Raw 13,000,000 gives 40.0.
        int latitudeRaw = ((data[0] & 0xFF) << 17) + ((data[1] & 0xFF) << 9) + ((data[2] & 0xFF) << 1);
        byte latitudeLongitudeByte = data[3];
        double latitude = (latitudeRaw + ((latitudeLongitudeByte & 0x80) >> 7)) / 100000.0 - 90.0;
        // Longitude is 26 bits: the low 7 bits of data[3], then data[4], data[5] and the top 3
        // bits of data[6], offset by 180.
        int longitudeRaw = ((latitudeLongitudeByte & 0x7F) << 19) + ((data[4] & 0xFF) << 11) + ((data[5] & 0xFF) << 3);
        byte longitudeTimeByte = data[6];
        double longitude = (longitudeRaw + ((longitudeTimeByte & 0xE0) >> 5)) / 100000.0 - 180.0;
        // 17 bits of seconds, which covers the 86,400 seconds in a day.
        int secondsRaw = ((longitudeTimeByte & 0x1F) << 12) + ((data[7] & 0xFF) << 4);
        byte timeBatteryByte = data[8];
        int seconds = secondsRaw + ((timeBatteryByte & 0xF0) >> 4);
        int battery = ((timeBatteryByte & 0xF) << 3) + ((data[9] & 0xE0) >> 5);
        new StringBuilder().append("Batt: ").append(battery);
        int bearingRaw = (data[9] & 0x1F) << 4;
        byte bearingSpeedByte = data[10];
        int bearing = bearingRaw + ((bearingSpeedByte & 0xF0) >> 4);
        byte speedAltitudeByte = data[11];
        // Speed in tenths of a knot, only present when its flag bit is set
        double knots = (speedAltitudeByte >> 2 & 1) == 1 ? (((bearingSpeedByte & 0xF) << 6) + ((speedAltitudeByte & 0xFC) >> 2)) / 10.0F : 0.0F;
        // Knots to metres per second: raw 101 gives 10.1 knots, about 5.196 m/s.
        float speed = (float) (knots * 0.514444);
        // 14 bits taken from the low 2 bits of data[11], all of data[12] and the top nibble of
        // data[13]. Raw 16284 becomes -100.
        int altitudeRaw = ((3 & speedAltitudeByte) << 12) + ((data[12] & 0xFF) << 4) + ((data[13] & 0xF0) >> 4);
        // 14-bit altitude; values above 15800 wrap to negative
        int altitude = altitudeRaw > 15800 ? altitudeRaw - 16384 : altitudeRaw;
        // Day of year is 9 bits: bit 0 of data[14] followed by data[15].
        Date date = dateFromDayAndSeconds(((data[14] & 1) << 8) + (data[15] & 0xFF), seconds);
        Location location = new Location("CONNECT");
        location.setAccuracy(0.0F);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAltitude(altitude);
        location.setTime(date.getTime());
        location.setSpeed(speed);
        location.setBearing(bearing);
        return location;
    }

    public static Location parseLocationWithHeader(byte[] data) {
        byte[] payload = new byte[18];
        // Bytes 0 and 1 are skipped. data needs at least 20 bytes, or arraycopy throws
        // IndexOutOfBoundsException.
        System.arraycopy(data, 2, payload, 0, 18);
        int latitudeRaw = ((payload[0] & 0xFF) << 17) + ((payload[1] & 0xFF) << 9) + ((payload[2] & 0xFF) << 1);
        byte latitudeLongitudeByte = payload[3];
        double latitude = (latitudeRaw + ((latitudeLongitudeByte & 0x80) >> 7)) / 100000.0 - 90.0;
        int longitudeRaw = ((latitudeLongitudeByte & 0x7F) << 19) + ((payload[4] & 0xFF) << 11) + ((payload[5] & 0xFF) << 3);
        byte longitudeTimeByte = payload[6];
        double longitude = (longitudeRaw + ((longitudeTimeByte & 0xE0) >> 5)) / 100000.0 - 180.0;
        int secondsRaw = ((longitudeTimeByte & 0x1F) << 12) + ((payload[7] & 0xFF) << 4);
        byte timeBatteryByte = payload[8];
        int seconds = secondsRaw + ((timeBatteryByte & 0xF0) >> 4);
        int battery = ((timeBatteryByte & 0xF) << 3) + ((payload[9] & 0xE0) >> 5);
        new StringBuilder().append("Batt: ").append(battery);
        int bearingRaw = (payload[9] & 0x1F) << 4;
        byte bearingSpeedByte = payload[10];
        int bearing = bearingRaw + ((bearingSpeedByte & 0xF0) >> 4);
        byte speedAltitudeByte = payload[11];
        // Speed in tenths of a knot, only present when its flag bit is set
        double knots = (speedAltitudeByte >> 2 & 1) == 1 ? (((bearingSpeedByte & 0xF) << 6) + ((speedAltitudeByte & 0xFC) >> 2)) / 10.0F : 0.0F;
        float speed = (float) (knots * 0.514444);
        int altitudeRaw = ((3 & speedAltitudeByte) << 12) + ((payload[12] & 0xFF) << 4) + ((payload[13] & 0xF0) >> 4);
        // 14-bit altitude; values above 15800 wrap to negative
        int altitude = altitudeRaw > 15800 ? altitudeRaw - 16384 : altitudeRaw;
        // A 6-bit day number, counted from 1 at the window start.
        int day = payload[15] & 0x3F;
        DateTime weekStart = new DateTime().withZone(DateTimeZone.UTC).withTimeAtStartOfDay().withDayOfWeek(DateTimeConstants.MONDAY);
        // The window starts on the Monday of an odd ISO week. Today in week 10 steps back to week
        // 9, while an odd week stays put. Day 3 with 3600 seconds then gives Wednesday 01:00 UTC.
        DateTime fixTime = (weekStart.getWeekOfWeekyear() % 2 == 0 ? weekStart.minusWeeks(1) : weekStart).plusDays(day - 1).plusSeconds(seconds);
        // A time after now moves back two weeks. On Monday of week 10, day 10 lands on Wednesday
        // of week 10, so it becomes Wednesday of week 8.
        DateTime adjustedTime = fixTime.isAfter(new DateTime()) ? fixTime.minusWeeks(2) : fixTime;
        double accuracy = payload[16] & 0xFF;
        Location location = new Location("CONNECT");
        location.setAccuracy(0.0F);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAltitude(altitude);
        location.setTime(adjustedTime.getMillis());
        location.setSpeed(speed);
        location.setBearing(bearing);
        // payload[16] counts quarter metres: 20 gives 5.0 m. This replaces the 0 set above.
        location.setAccuracy((float) (accuracy / 4.0));
        return location;
    }
}
