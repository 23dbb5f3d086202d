/*
 * Holds one point decoded by DecodedLocationMessage: name, position, index, flag and distance from
 * the message's base position. Distance is stored in km and is only turned into text on display.
 */
package messaging;

public class MapPoint {
    String name;
    double distanceKm;
    double latitude, longitude;
    boolean flagged;

    public MapPoint() {

    }

    public int getIndex() {
        return index;
    }

    int index;

    public String getDistanceText() {
        // Rounds to one decimal with the default locale, so 111.23 becomes "111.2 KM".
        return String.format("%.1f", distanceKm) + " KM";
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public void setDistanceKm(double distanceKm) {
        this.distanceKm = distanceKm;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }
}
