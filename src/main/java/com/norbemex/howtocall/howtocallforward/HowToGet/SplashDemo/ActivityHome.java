/*
 * Home screen with two image buttons: one opens the forwarding option menu
 * (Forward_Select_Option), the other opens MM_HomeActivity. Each click starts the target first and
 * then passes through the shared interstitial counter in showAdIfReady. A large native ad fills
 * the frame. onResume requests a fresh interstitial so one may be ready when the counter next
 * allows it.
 */
package com.norbemex.howtocall.howtocallforward.HowToGet.SplashDemo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.norbemex.howtocall.howtocallforward.HowToGet.Forward_Select_Option;
import com.norbemex.howtocall.howtocallforward.MobileNumber.Activity.MM_HomeActivity;
import com.norbemex.howtocall.howtocallforward.R;

public class ActivityHome extends AppCompatActivity {

    /**
     * Bound in onCreate from the howto and mobiletracker ids; they are only used to attach click
     * listeners.
     */
    ImageView howToButton, mobileTrackerButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        howToButton = findViewById(R.id.howto);
        mobileTrackerButton = findViewById(R.id.mobiletracker);

        FrameLayout frameLayout = findViewById(R.id.nativead);
        A_PreferenceManager.loadNativeLarge(this, frameLayout);

        howToButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Navigation happens first, then the ad check; with a loop count of 0 every tap
                // posts an interstitial 200 ms later.
                startActivity(new Intent(ActivityHome.this, Forward_Select_Option.class));
                A_PreferenceManager.showAdIfReady(ActivityHome.this);
            }
        });

        mobileTrackerButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                startActivity(new Intent(ActivityHome.this, MM_HomeActivity.class));
                A_PreferenceManager.showAdIfReady(ActivityHome.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        A_PreferenceManager.loadInterstitialAd(this);
    }
}
