/*
 * The map fragment's async callback drives everything. onCreate only wires Back and asks the
 * fragment for its map; onMapReady then reads the position and places the marker and the camera.
 */
package com.norbemex.howtocall.howtocallforward.MobileNumber.Trueidcaller;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.norbemex.howtocall.howtocallforward.MobileNumber.Compass_menu.LocationHelper;
import com.norbemex.howtocall.howtocallforward.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * A map with a marker at the device's last known position, and the camera on it.
 */
public class MM_MapDetails extends AppCompatActivity implements OnMapReadyCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mm_activity_map_details);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.frag_map)).getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The helper is made when the map is ready, so the fix is the one current at that moment.
        // With no fix or no permission, both coordinates are 0 and the marker sits at 0,0.
        LocationHelper locationHelper = new LocationHelper(this);
        LatLng latLng = new LatLng(locationHelper.getLatitude(), locationHelper.getLongitude());
        googleMap.addMarker(new MarkerOptions().title("You are here").position(latLng));
        // Zoom 15 is roughly street level. moveCamera jumps there without animation.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.0f));
    }
}
