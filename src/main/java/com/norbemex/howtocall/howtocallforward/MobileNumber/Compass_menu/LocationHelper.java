/*
 * Wraps LocationManager for callers such as the map. The constructor reads a single fix, and the
 * getters only return that stored fix's coordinates. canGetLocation asks about provider settings,
 * not about the stored fix, so it can be true while the getters still return 0.
 * promptEnableLocation is the dialog a caller can show when canGetLocation is false.
 */
package com.norbemex.howtocall.howtocallforward.MobileNumber.Compass_menu;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * The last known position, read once when the helper is made: the newer of the GPS and network
 * fixes. It registers no listener, so the position does not update.
 */
public class LocationHelper {
    private final Context context;
    private final LocationManager locationManager;
    private final Location location;

    public LocationHelper(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Read once here. A helper made before any provider had a fix keeps null for its whole
        // life, because the field is final.
        this.location = lastKnownLocation();
    }

    @SuppressLint("MissingPermission")
    private Location lastKnownLocation() {
        try {
            Location gps = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            Location network = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            // The GPS fix is kept unless it is missing or the network fix is newer. With GPS at
            // time 1000 and network at 2000, the network fix wins. With both null, the result is
            // null.
            return gps == null || (network != null && network.getTime() > gps.getTime()) ? network : gps;
        } catch (SecurityException e) {
            // Without location permission the read throws SecurityException. That becomes null, so
            // both getters return 0.
            return null;
        }
    }

    public boolean canGetLocation() {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    // 0 when no provider has a last known position.
    public double getLatitude() {
        return location == null ? 0 : location.getLatitude();
    }

    public double getLongitude() {
        return location == null ? 0 : location.getLongitude();
    }

    public void promptEnableLocation() {
        new AlertDialog.Builder(context)
                .setTitle("Location is off")
                .setMessage("Turn on GPS or network location to show your position.")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the system location settings. Nothing here re-reads the fix when
                        // the user comes back.
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
