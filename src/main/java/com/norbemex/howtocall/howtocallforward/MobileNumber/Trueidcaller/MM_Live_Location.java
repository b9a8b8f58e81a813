/*
 * Shows the device's current coordinates and the address the geocoder finds for them, refreshing
 * as the fused location provider delivers fixes. The lifecycle drives the flow: onCreate builds a
 * GoogleApiClient and a LocationRequest, onStart connects, onConnected and onResume request
 * updates, onPause removes them and onStop disconnects. Each fix reaches onLocationChanged, which
 * stores it in the location field, looks up the address on a worker thread through fetchAddresses,
 * and passes the result to updateUi on the main thread. The location and addresses fields are the
 * state these methods share. onResume binds the detail views and the map button only while the GPS
 * provider is enabled, and otherwise asks the user to turn it on.
 */
package com.norbemex.howtocall.howtocallforward.MobileNumber.Trueidcaller;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.norbemex.howtocall.howtocallforward.HowToGet.SplashDemo.A_PreferenceManager;
import com.norbemex.howtocall.howtocallforward.HowToGet.SplashDemo.AppActions;
import com.norbemex.howtocall.howtocallforward.R;
import com.github.clans.fab.FloatingActionButton;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * Registered as its own location listener and as the client's connection and failure callbacks, so
 * every fix and connection event arrives in the methods below.
 */
public class MM_Live_Location extends AppCompatActivity implements LocationListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    public boolean mapOpened;
    ImageView backButton;
    Button showMapButton;
    TextView addressView;
    GoogleApiClient googleApiClient;
    TextView latitudeView;
    Location location;
    LocationManager locationManager;
    Geocoder geocoder;
    TextView longitudeView;
    TextView addressLineView;
    TextView cityView;
    TextView stateView;
    /**
     * The geocoder is asked for at most one address, and only index 0 of the result is ever read.
     */
    int maxResults = 1;
    TextView countryView;
    List<Address> addresses;
    LocationRequest locationRequest;
    FloatingActionButton fabButton;


    /**
     * A result other than SUCCESS shows the Play services error dialog and returns false. onCreate
     * ignores the return value, so setup goes on either way.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        Log.d("LocationDetails", "onStart fired .google play .............");
        if (resultCode == ConnectionResult.SUCCESS) {
            return true;
        } else {
            GooglePlayServicesUtil.getErrorDialog(resultCode, this, 0).show();
            return false;
        }
    }

    /**
     * The dialog can't be dismissed without choosing. Enable opens the system location settings,
     * and on return onResume checks the provider again. Cancel closes this screen.
     */
    private void showGpsDisabledDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("GPS is disabled. Would you like to enable it?");
        builder.setCancelable(false);
        builder.setPositiveButton("Enable", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.cancel();
                finish();
            }
        });

        builder.create().show();

    }

    // Runs on the main thread once the address lookup for the current fix has set addresses.
    private void updateUi() {
        // With no connection, nothing is written to the views and only a toast is shown.
        if (AppActions.isInternetAvailable(this)) {
            Log.d("LocationDetails", "UI update initiated .............");
            if (null != location) {
                String lat = String.valueOf(location.getLatitude());
                String lng = String.valueOf(location.getLongitude());
                // addresses is null when there was no fix or the lookup failed, and can be empty
                // when the geocoder found nothing. In both cases no text is set.
                if (addresses != null && addresses.size() > 0) {
                    Address addr = addresses.get(0);
                    String address = addr.getAddressLine(0);
                    String city = addr.getLocality();
                    String country = addr.getCountryName();
                    String state = addr.getAdminArea();
                    String formattedAddress = formatAddress(this);
                    if (null != address && null != latitudeView && null != longitudeView && null != cityView &&
                            null != countryView && null != stateView && null != addressLineView) {
                        latitudeView.setText(lat);
                        longitudeView.setText(lng);
                        countryView.setText(country);
                        cityView.setText(city);
                        addressView.setText(address);
                        stateView.setText(state);
                        addressLineView.setText(formattedAddress);
                    }
                }
                // The geocoder may return nothing and the views are only bound while GPS is on
                if (addresses != null && addresses.size() > 0
                        && cityView != null && stateView != null && countryView != null) {
                    String country = addresses.get(0).getCountryName();
                    String state = addresses.get(0).getAdminArea();
                    cityView.setText(addresses.get(0).getLocality());
                    addressView.setText(addresses.get(0).getAddressLine(0));
                    stateView.setText(state);
                    countryView.setText(country);
                    addressView.setSelected(true);
                }
            }
        } else {
            Toast.makeText(MM_Live_Location.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A failed connection is only logged. No fixes arrive, so the views keep their layout text.
     */
    @Override
    public void onConnectionFailed(final @NonNull ConnectionResult connectionResult) {

        Log.d("LocationDetails", "Connection failed: " + connectionResult.toString());

    }

    @SuppressLint("RestrictedApi")
    public void createLocationRequest() {
        // The request must exist before onConnected runs, because startLocationUpdates passes it
        // to the fused provider.
        locationRequest = new LocationRequest();
        // 1000 * 60 is 60,000 ms. With the fastest interval set to the same value, fixes come
        // about once a minute and never faster.
        locationRequest.setInterval(1000 * 60);
        locationRequest.setFastestInterval(1000 * 60);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
    }

    public String formatAddress(Context context) {
        if (addresses != null && addresses.size() > 0) {
            Address address = addresses.get(0);

            // Collect the address lines; lines 1 to 3 make up the formatted address. Lines the
            // geocoder did not give are dropped, and with fewer than four (often line 0 alone) the
            // formatted address is the lines there are, one a row.
            LinkedHashMap<String, String> addressFragments = new LinkedHashMap<String, String>();

            addressFragments.put("Address Line 0", address.getAddressLine(0));
            addressFragments.put("Address Line 1", address.getAddressLine(1));
            addressFragments.put("Address Line 2", address.getAddressLine(2));
            addressFragments.put("Address Line 3", address.getAddressLine(3));
            // Removing through the values view deletes each whole entry whose line is null, so the
            // map's size counts only the lines present. LinkedHashMap keeps insertion order, so
            // the joined text keeps the line order.
            addressFragments.values().removeAll(Collections.singleton(null));
            if (addressFragments.size() < 4) {
                return TextUtils.join("\n", addressFragments.values());
            }

            String fullAddress = addressFragments.get("Address Line 1") + "\n" +
                    addressFragments.get("Address Line 2") + " [" +
                    addressFragments.get("Address Line 3") + "]." ;
            return fullAddress;
        }
        return null;
    }

    /**
     * Uses the location field set by onLocationChanged. Returns null when there is no fix yet or
     * when the lookup throws an IOException. On success, it also stores the list in addresses.
     */
    public List<Address> fetchAddresses(Context context) {

        if (null == location) {
            return null;
        } else {
            try {
                // Locale.ENGLISH makes the place names come back in English whatever the device
                // language is. getFromLocation blocks on the network, which is why callers run
                // this off the main thread.
                geocoder = new Geocoder(getApplicationContext(), Locale.ENGLISH);
                addresses = geocoder.getFromLocation(
                        location.getLatitude(),
                        location.getLongitude(),
                        maxResults);
                Log.d("LocationDetails", "Address in Geocoder" + addresses);
                return addresses;
            } catch (IOException ioException) {

                // Catch network or other I/O problems.
                String errorMessage = "Impossible to connect to Geocoder";
                Log.e("LocationDetails", errorMessage, ioException);
                return null;

            }
        }
    }

    /**
     * Either fine or coarse permission is enough. With neither, the request is skipped silently
     * and no fixes arrive.
     */
    public void startLocationUpdates() {

        // requestLocationUpdates needs a connected client, so callers check isConnected or call
        // this from onConnected.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
            Log.d("LocationDetails", "Location update started ..............: ");
        }
    }

    /**
     * Removes this activity as the listener. It is called from onPause only while the client is
     * connected.
     */
    public void stopLocationUpdates() {
        LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
        Log.d("LocationDetails", "Location update stopped .......................");
    }

    /**
     * Updates start here on the first connect after onStart. onResume alone can't start them
     * before the client has connected.
     */
    @Override
    public void onConnected(final Bundle bundle) {

        Log.d("LocationDetails", "onConnected - isConnected ...............: " +
                googleApiClient.isConnected());
        startLocationUpdates();
    }


    /**
     * Nothing is done on suspension; onConnected starts updates again if the client reconnects.
     */
    @Override
    public void onConnectionSuspended(final int i) {

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mm_activity_live__location);
        // The native banner is loaded into the nativead frame before the rest of the screen is
        // wired up.
        FrameLayout fl = (FrameLayout) findViewById(R.id.nativead);
        A_PreferenceManager.loadNativeBanner(this, fl);
        backButton = (ImageView) findViewById(R.id.back);
        addressView = (TextView) findViewById(R.id.curradd);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        checkPlayServices();
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // The API client is built only when the SDK level is at least Gingerbread. onStart,
        // onStop, onPause and onResume all use it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
            builder.addApi(LocationServices.API);
            builder.addConnectionCallbacks(this);
            builder.addOnConnectionFailedListener(this);
            googleApiClient = builder.build();
        }
        // Built here so that it exists before onStart connects the client and onConnected requests
        // updates.
        createLocationRequest();
        fabButton = (FloatingActionButton) findViewById(R.id.fab1);

        fabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppActions.isInternetAvailable(MM_Live_Location.this)) {
                    // Calling onResume directly restarts location updates if the client is
                    // connected, checks the GPS provider again and rebinds the detail views.
                    onResume();
                } else {
                    Toast.makeText(MM_Live_Location.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();

                }

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs for each fix the fused provider delivers, at most about once a minute under the request
     * built in createLocationRequest.
     */
    @Override
    public void onLocationChanged(Location location) {
        Log.d("LocationDetails", "Firing onLocationChanged..............................................");
        // The new location must be stored before the address lookup and updateUi, which read the
        // field rather than a parameter.
        this.location = location;
        // The address lookup waits on the network, so it runs on its own thread, and the views
        // are updated back on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The result can be null, either with no fix or after a geocoder I/O error. That
                // null then reaches updateUi, whose checks skip every view update.
                final List<Address> found = fetchAddresses(MM_Live_Location.this);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // updateUi reads the field, not a parameter, so the lookup result is
                        // stored there before the call.
                        addresses = found;
                        updateUi();
                    }
                });
            }
        }).start();
    }

    /**
     * Updates are removed while the screen is hidden. The isConnected check matters because
     * removal needs a connected client.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (googleApiClient.isConnected()) {
            stopLocationUpdates();
        }
    }

    /**
     * Also called from the floating button's click handler, not only by the lifecycle.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (googleApiClient.isConnected()) {
            startLocationUpdates();
            Log.d("LocationDetails", "Location update resumed .....................");
        }
        // The detail views and the map button are bound only while the GPS provider is on. Until
        // then they stay null, and updateUi skips writing to them.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            latitudeView = (TextView) findViewById(R.id.latitude);
            longitudeView = (TextView) findViewById(R.id.longitude);
            cityView = (TextView) findViewById(R.id.fieldCity);
            stateView = (TextView) findViewById(R.id.fieldState);
            addressLineView = (TextView) findViewById(R.id.fieldAddressLine);
            countryView = (TextView) findViewById(R.id.fieldCountry);
            showMapButton = (Button) findViewById(R.id.showMap);
            showMapButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppActions.isInternetAvailable(MM_Live_Location.this)) {
                        startActivity(new Intent(getApplicationContext(), MM_MapDetails.class));
                        // Records that the map screen was launched before the ad is shown.
                        mapOpened = true;
                        A_PreferenceManager.showAdIfReady(MM_Live_Location.this);
                    } else {
                        Toast.makeText(MM_Live_Location.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            // The interstitial ad is loaded while the user decides in the GPS dialog.
            showGpsDisabledDialog();
            A_PreferenceManager.loadInterstitialAd(this);
        }
    }

    /**
     * Connecting here leads to onConnected, which starts the updates.
     */
    @Override
    public void onStart() {
        super.onStart();
        Log.d("LocationDetails", "onStart fired ..............");
        googleApiClient.connect();
    }

    /**
     * Disconnecting pairs with the connect in onStart, so the next start reconnects and
     * onConnected requests updates again.
     */
    @Override
    public void onStop() {
        super.onStop();
        Log.d("LocationDetails", "onStop fired ..............");
        googleApiClient.disconnect();
        Log.d("LocationDetails", "isConnected ...............: " + googleApiClient.isConnected());
    }

}
