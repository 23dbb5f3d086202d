/*
 * Google Maps stand-in (Maps renders through Play services, which these machines lack): the real
 * callback's name and method, nothing more.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
