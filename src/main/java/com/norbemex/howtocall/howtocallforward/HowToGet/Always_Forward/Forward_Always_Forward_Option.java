/*
 * Screen for the "always forward" choice: it shows a large native ad and sends four buttons to the
 * help, start, stop and status screens. Every route starts the target activity first, then calls
 * showAdIfReady, which advances a shared counter and shows an interstitial only on some calls.
 * onResume requests a new interstitial each time the screen comes back to the foreground.
 */
package com.norbemex.howtocall.howtocallforward.HowToGet.Always_Forward;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.norbemex.howtocall.howtocallforward.HowToGet.SplashDemo.A_PreferenceManager;
import com.norbemex.howtocall.howtocallforward.R;

public class Forward_Always_Forward_Option extends AppCompatActivity implements View.OnClickListener{
    public void onBackPressed() {
        super.onBackPressed();
    }
    /**
     * The activity is started before the ad check; any interstitial is posted 200 ms later by
     * showAdIfReady.
     */
    private void launchWithAd(Intent intent) {
        startActivity(intent);
        A_PreferenceManager.showAdIfReady(this);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.forward_always_forward_option);


        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }

        });

        FrameLayout frameLayout = findViewById(R.id.nativead);
        // Does nothing when no native ad id is stored; on failure it swaps the frame content for a
        // fallback layout.
        A_PreferenceManager.loadNativeLarge(this, frameLayout);

        findViewById(R.id.forward_start_service).setOnClickListener(this);
        findViewById(R.id.forward_stop_service).setOnClickListener(this);
        findViewById(R.id.status_check).setOnClickListener(this);
        findViewById(R.id.forward_help).setOnClickListener(this);
    }

    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids not listed fall to default and are ignored.
        switch (v.getId()) {
            case R.id.forward_help:
                launchWithAd(new Intent(getApplicationContext(), Forward_Always_help.class));
                return;
            case R.id.forward_start_service:
                launchWithAd(new Intent(getApplicationContext(), Forward_Always_Active_Service.class));
                return;
            case R.id.forward_stop_service:
                launchWithAd(new Intent(getApplicationContext(), Forward_Always_Stop_service.class));
                return;
            case R.id.status_check:
                launchWithAd(new Intent(getApplicationContext(), Forward_Always_Status_service.class));
                return;
            default:
                return;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads again on every resume, because the stored interstitial is cleared once it has been
        // dismissed or has failed to show.
        A_PreferenceManager.loadInterstitialAd(getApplicationContext());
    }
}
