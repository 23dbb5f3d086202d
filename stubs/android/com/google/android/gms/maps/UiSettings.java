/*
 * Google Maps stand-in (Maps renders through Play services, which these machines lack): the map's
 * on-screen controls; with nothing drawn there is nothing for them to show.
 */
package com.google.android.gms.maps;

public final class UiSettings {
    UiSettings() {
    }

    /**
     * Setters here change nothing; the real ones show or hide each control.
     */
    public void setCompassEnabled(boolean enabled) {
    }

    public void setMapToolbarEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
