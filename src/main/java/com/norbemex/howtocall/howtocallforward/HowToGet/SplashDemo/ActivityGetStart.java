/*
 * Start screen: it shows a large native ad and a button that opens ActivityHome, after which
 * showAdIfReady may show an interstitial. Back runs the default handling and then opens
 * Exit_Activity. onResume requests a fresh interstitial each time the screen comes to the
 * foreground.
 */
package com.norbemex.howtocall.howtocallforward.HowToGet.SplashDemo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.norbemex.howtocall.howtocallforward.R;

public class ActivityGetStart extends AppCompatActivity {
    ImageView getStartButton;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling, so Exit_Activity is launched from this activity as
        // it is being left.
        startActivity(new Intent(this, Exit_Activity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_getstart);
        getStartButton = findViewById(R.id.getstart);

        FrameLayout frameLayout = findViewById(R.id.nativead);
        A_PreferenceManager.loadNativeLarge(this, frameLayout);

        getStartButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                startActivity(new Intent(ActivityGetStart.this, ActivityHome.class));
                A_PreferenceManager.showAdIfReady(ActivityGetStart.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        A_PreferenceManager.loadInterstitialAd(this);
    }
}
