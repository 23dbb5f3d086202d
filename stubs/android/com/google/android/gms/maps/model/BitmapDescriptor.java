/*
 * Google Maps stand-in (Maps renders through Play services, which these machines lack): a
 * marker image, here just the drawable resource it names.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
