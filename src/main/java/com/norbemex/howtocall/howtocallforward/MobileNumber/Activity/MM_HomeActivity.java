package com.norbemex.howtocall.howtocallforward.MobileNumber.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.norbemex.howtocall.howtocallforward.HowToGet.SplashDemo.A_PreferenceManager;
import com.norbemex.howtocall.howtocallforward.MobileNumber.Compass_menu.MM__Standard_Compass;
import com.norbemex.howtocall.howtocallforward.MobileNumber.SearchNumber.MM_SearchNumberActivity;
import com.norbemex.howtocall.howtocallforward.MobileNumber.Trueidcaller.MM_Live_Location;
import com.norbemex.howtocall.howtocallforward.MobileNumber.bank.MM_Bank_service_activity;
import com.norbemex.howtocall.howtocallforward.MobileNumber.mobiletools.MM_device_info;
import com.norbemex.howtocall.howtocallforward.R;

/**
 * Menu of the mobile tools. Every entry opens its screen, then counts towards the shared
 * interstitial counter.
 */
public class MM_HomeActivity extends AppCompatActivity implements View.OnClickListener {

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
    }

    public void onClick(View v) {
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
        A_PreferenceManager.loadInterstitialAd(this);
    }
}
