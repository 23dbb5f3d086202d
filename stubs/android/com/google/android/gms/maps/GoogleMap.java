/*
 * Google Maps stand-in (Maps renders through Play services, which these machines lack). Nothing is
 * drawn: the map keeps the markers, circles and camera it is given, "finishes loading" on the next
 * main-thread turn after a loaded callback is set; no one taps it. Only the members the app calls,
 * under the real API's names.
 */
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /** What the map was given, in order: the stand-in's view of what a real map would draw. */
    public final List<Marker> markers = new ArrayList<>();
    public final List<Circle> circles = new ArrayList<>();
    public CameraUpdate camera;
    private final UiSettings uiSettings = new UiSettings();
    private OnMapLoadedCallback loadedCallback;
    private OnMarkerClickListener markerClickListener;

    GoogleMap() {
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options);
        circles.add(circle);
        return circle;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Keeps any update as given; the real map throws IllegalStateException for a bounds update
     * before it has been laid out.
     */
    public void moveCamera(CameraUpdate update) {
        camera = update;
    }

    public void setBuildingsEnabled(boolean enabled) {
    }

    public void setIndoorEnabled(boolean enabled) {
    }

    /**
     * Ignored here; the real map throws SecurityException unless location permission has been
     * granted.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setTrafficEnabled(boolean enabled) {
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
        if (callback != null) {
            // Called once per request, on the UI thread, unless replaced before then.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (loadedCallback == callback) {
                    loadedCallback = null;
                    callback.onMapLoaded();
                }
            });
        }
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }
}
