/*
 * Entry screen for the mobile tools. onCreate loads a large native ad into the nativead frame,
 * wires the back button and five menu ids, and asks for missing permissions at once, before any
 * tool is opened. Taps go through onClick's switch into launchWithAd. onResume requests an
 * interstitial each time the menu comes back to the front.
 */
package com.norbemex.howtocall.howtocallforward.MobileNumber.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.norbemex.howtocall.howtocallforward.HowToGet.SplashDemo.A_PreferenceManager;
import com.norbemex.howtocall.howtocallforward.MobileNumber.Compass_menu.MM__Standard_Compass;
import com.norbemex.howtocall.howtocallforward.MobileNumber.SearchNumber.MM_SearchNumberActivity;
import com.norbemex.howtocall.howtocallforward.MobileNumber.Trueidcaller.MM_Live_Location;
import com.norbemex.howtocall.howtocallforward.MobileNumber.bank.MM_Bank_service_activity;
import com.norbemex.howtocall.howtocallforward.MobileNumber.mobiletools.MM_device_info;
import com.norbemex.howtocall.howtocallforward.R;

import java.util.ArrayList;

/**
 * Menu of the mobile tools. Every entry opens its screen, then counts towards the shared
 * interstitial counter.
 */
public class MM_HomeActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The target activity is started first and the ad call comes after, so the tool opens whether
     * or not an ad appears.
     */
    private void launchWithAd(Intent intent) {
        startActivity(intent);
        A_PreferenceManager.showAdIfReady(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mm_activity_home);

        FrameLayout frameLayout = findViewById(R.id.nativead);
        A_PreferenceManager.loadNativeLarge(this, frameLayout);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.search_number).setOnClickListener(this);
        findViewById(R.id.live_location).setOnClickListener(this);
        findViewById(R.id.compass).setOnClickListener(this);
        findViewById(R.id.bank_service).setOnClickListener(this);
        findViewById(R.id.device_info).setOnClickListener(this);
        // Runs on every create, including after a configuration change recreates the activity.
        // When nothing is missing, it asks for nothing.
        requestToolPermissions();
    }

    // Location for live location, the compass and the map, contacts for the locator's names and
    // the camera for device info, asked in one request for those not yet granted.
    private void requestToolPermissions() {
        ArrayList<String> missing = new ArrayList<>();
        // Each of the four permissions is checked on its own, and only those not granted go into
        // the request. If location is already granted, only contacts and camera are asked for.
        for (String permission : new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_CONTACTS, Manifest.permission.CAMERA}) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            // Uses request code 1, the same code AppActions.dial uses for CALL_PHONE.
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), 1);
        }
    }

    public void onClick(View v) {
        // Each case returns after launching, and an unlisted id does nothing.
        switch (v.getId()) {
            case R.id.search_number:
                launchWithAd(new Intent(this, MM_SearchNumberActivity.class));
                return;
            case R.id.live_location:
                launchWithAd(new Intent(this, MM_Live_Location.class));
                return;
            case R.id.compass:
                launchWithAd(new Intent(this, MM__Standard_Compass.class));
                return;
            case R.id.bank_service:
                launchWithAd(new Intent(this, MM_Bank_service_activity.class));
                return;
            case R.id.device_info:
                launchWithAd(new Intent(this, MM_device_info.class));
                return;
            default:
                return;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requested on each resume, including the return from a tool screen.
        A_PreferenceManager.loadInterstitialAd(this);
    }
}
