/*
 * Google Maps stand-in (Maps renders through Play services, which these machines lack): a marker
 * the map was given.
 */
package com.google.android.gms.maps.model;

public final class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public String getTitle() {
        return options.title;
    }
}
