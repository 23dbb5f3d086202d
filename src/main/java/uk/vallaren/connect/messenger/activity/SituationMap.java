/*
 * Displays a decoded situation report. onCreate finds the report by the conversation id in the
 * intent and leaves unless the report is complete; otherwise it fills an expandable list and
 * requests the map asynchronously. onMapReady configures the map and registers this class for load
 * and marker-click events. onMapLoaded then draws the centre, the distance rings and one marker
 * per point, recording each marker in markerPersonMap. A marker click can then open that point's
 * dialog with zoom and message actions.
 */
package uk.vallaren.connect.messenger.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ExpandableListView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.google.common.collect.Lists;
import messaging.DecodedLocationMessage;
import messaging.MapPoint;
import messaging.Message;
import app.messenger.MessengerManager;
import app.messenger.model.DistanceFilter;
import app.messenger.model.MessageCompleteness;
import uk.vallaren.connect.messenger.R;

public class SituationMap extends androidx.appcompat.app.AppCompatActivity implements OnMapReadyCallback, GoogleMap.OnMapLoadedCallback, GoogleMap.OnMarkerClickListener {
    ExpandableListView expandableList;
    GoogleMap mapView;
    /**
     * Maps each Marker placed by onMapLoaded to its MapPoint and is filled once per load.
     */
    HashMap markerPersonMap;
    final int groupIndexPersonnel = 0;
    final int groupIndexOther = 1;
    /**
     * Alpha 64 of 255 gives a translucent red, about a quarter opaque, for the requested range.
     * outRangeColor has alpha 0, so the other rings show only their outline.
     */
    final int inRangeColor = Color.argb(64, 255, 0, 0);
    final int outRangeColor = Color.argb(0, 0, 0, 0);
    List personnelList = Lists.newArrayList();
    DecodedLocationMessage situation;

    public SituationMap() {
        this.markerPersonMap = new HashMap();
    }

    public void openComposeTo(String toAddr) {
        Intent myIntent = new Intent(this, Compose.class);
        // The address is completed with a fixed domain and passed to Compose as TO_ADDRESS.
        myIntent.putExtra("TO_ADDRESS", toAddr + "@mail.example");
        startActivity(myIntent);
        overridePendingTransition(R.anim.right_slide_in, R.anim.left_slide_out);
    }

    public void zoomToPerson(MapPoint point) {
        // Zoom level 13 is used whatever the current zoom is.
        this.mapView.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(point.getLatitude(), point.getLongitude()), 13.0f));
    }

    public void showPersonDialog(MapPoint point) {
        // The text is built from the point's formatted coordinates, its distance text and its
        // getIndex() value. Both buttons get listeners bound to the same point.
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(point.getName()).setMessage("Location: " + DecodedLocationMessage.formatLatitude(point.getLatitude()) + ", " + DecodedLocationMessage.formatLongitude(point.getLongitude()) + "\n\nDistance: " + point.getDistanceText() + "\n\nAge: " + point.getIndex() + " Minutes ago").setCancelable(true).setNeutralButton("Zoom", new SituationSelectListener(this, point)).setPositiveButton("Send Message", new SituationDialogListener(this, point)).create();
        dialog.show();
    }

    /**
     * Returns false for markers that onMapLoaded() did not place; for the others it opens the point's dialog
     * and returns true.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        MapPoint point = (MapPoint) this.markerPersonMap.get(marker);
        if (point == null) {
            return false;
        }
        showPersonDialog(point);
        return true;
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        this.mapView = googleMap;
        this.mapView.setTrafficEnabled(false);
        this.mapView.setBuildingsEnabled(false);
        this.mapView.setIndoorEnabled(false);
        // setMyLocationEnabled needs a location permission granted when this runs, or the Maps
        // library throws SecurityException.
        this.mapView.setMyLocationEnabled(true);
        this.mapView.getUiSettings().setMapToolbarEnabled(false);
        this.mapView.getUiSettings().setZoomControlsEnabled(false);
        this.mapView.getUiSettings().setMyLocationButtonEnabled(true);
        this.mapView.getUiSettings().setCompassEnabled(false);
        // The load callback is registered here because the drawing in onMapLoaded needs both the
        // map and a finished layout.
        this.mapView.setOnMapLoadedCallback(this);
        this.mapView.setOnMarkerClickListener(this);
    }

    @Override
    public void onMapLoaded() {
        // Clearing the callback makes the drawing run once, so circles and markers are not added
        // twice.
        this.mapView.setOnMapLoadedCallback(null);
        LatLng centre = new LatLng(this.situation.getLatitude(), this.situation.getLongitude());
        // A 15 m filled green dot with no outline marks the report's centre.
        this.mapView.addCircle(new CircleOptions().center(centre).strokeWidth(0.0f).fillColor(Color.GREEN).radius(15.0d));
        // one ring per distance filter, the requested one highlighted
        for (DistanceFilter distance : DistanceFilter.cloneValues()) {
            // The radius grows 1 km per filter step: ordinal 0 gives 1000 m, and ordinal 2 gives
            // 3000 m.
            int meters = (distance.ordinal() + 1) * 1000;
            this.mapView.addCircle(new CircleOptions().center(centre).strokeWidth(1.0f).strokeColor(Color.GRAY).fillColor(distance == this.situation.getDistance() ? this.inRangeColor : this.outRangeColor).radius(meters));
        }
        for (MapPoint point : (ArrayList<MapPoint>) this.situation.getPoints()) {
            Marker marker = this.mapView.addMarker(new MarkerOptions().position(new LatLng(point.getLatitude(), point.getLongitude())).icon(BitmapDescriptorFactory.fromResource(R.drawable.airborne_icon)).title(point.getName()));
            // Kept so that onMarkerClick() can map a clicked marker back to its point.
            this.markerPersonMap.put(marker, point);
        }
        // The view extends (ordinal + 2) × 0.01 degrees on each side of the centre in both
        // latitude and longitude. For ordinal 0 that is ±0.02°, and for ordinal 2 it is ±0.04°.
        LatLng boundsFrom = new LatLng(centre.latitude - (((double) (this.situation.getDistance().ordinal() + 2)) * 0.01d), centre.longitude - (((double) (this.situation.getDistance().ordinal() + 2)) * 0.01d));
        LatLng boundsTo = new LatLng(centre.latitude + (((double) (this.situation.getDistance().ordinal() + 2)) * 0.01d), centre.longitude + (((double) (this.situation.getDistance().ordinal() + 2)) * 0.01d));
        // Padding 0 fits the box exactly. The map's size is known by now, because this runs after
        // loading.
        this.mapView.moveCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds(boundsFrom, boundsTo), 0));
        // Expands the two list groups by index, 0 and 1, the same values held in
        // groupIndexPersonnel and groupIndexOther.
        this.expandableList.expandGroup(0);
        this.expandableList.expandGroup(1);
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left_slide_in, R.anim.right_slide_out);
    }

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.situation_map);
        MessengerManager appInstance = MessengerManager.getInstance();
        // The message is looked up on every creation, a restored one too, as the intent keeps its
        // extras.
        Bundle extras = getIntent().getExtras();
        // A missing extra, an unknown id or a non-location message leaves situation null.
        if (extras != null && extras.containsKey("CONVERSATION_ID")) {
            Message msg = appInstance.findInboxItem(extras.getShort("CONVERSATION_ID"));
            if (msg instanceof DecodedLocationMessage) {
                this.situation = (DecodedLocationMessage) msg;
            }
        }
        Message message = this.situation;
        // A missing or partial report closes the screen before any list or map is set up.
        if (message == null || message.getCompleteness() != MessageCompleteness.MessageCompletenessFull) {
            onBackPressed();
            return;
        }
        // An empty report still opens, with a notice shown over the empty map.
        if (this.situation.getPoints().size() == 0) {
            new AlertDialog.Builder(this).setTitle("Situation Awareness Report").setMessage("No Personnel found in your search").setCancelable(true).setPositiveButton("OK", null).create().show();
        }
        this.expandableList = (ExpandableListView) findViewById(R.id.msgSituationList);
        this.expandableList.setAdapter(new SituationMapAdapter(this));
        this.expandableList.setOnChildClickListener(new SituationMapChildClickListener(this));
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.msgSituationMap)).getMapAsync(this);
        getSupportActionBar().setTitle("Generated: " + this.situation.getFormattedDate());
        getSupportActionBar().setSubtitle(this.situation.getCoordinatesText() + " / " + this.situation.getDistanceText() + " / " + this.situation.getTimeText());
    }
}
