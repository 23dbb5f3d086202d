/*
 * Google Maps stand-in (Maps renders through Play services, which these machines lack): marker
 * images from the app's drawables.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    /**
     * Works at once here; the real factory throws until Maps is initialized.
     */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
