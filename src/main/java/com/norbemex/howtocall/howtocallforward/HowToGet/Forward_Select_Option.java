/*
 * Menu screen listing four forwarding cases (always, when busy, if busy and not answered), each
 * opening that case's option screen. It shows a native banner ad in the frame. Every button starts
 * the next activity and then runs the shared interstitial counter through launchWithAd. onResume
 * requests a fresh interstitial so one can be ready for the next navigation.
 */
package com.norbemex.howtocall.howtocallforward.HowToGet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.norbemex.howtocall.howtocallforward.HowToGet.Always_Forward.Forward_Always_Forward_Option;
import com.norbemex.howtocall.howtocallforward.HowToGet.If_Busy.Forward_If_Busy_Forward_Option;
import com.norbemex.howtocall.howtocallforward.HowToGet.Not_Answered.Forward_Not_Answered_Forward_Option;
import com.norbemex.howtocall.howtocallforward.HowToGet.SplashDemo.A_PreferenceManager;
import com.norbemex.howtocall.howtocallforward.HowToGet.When_Busy.Forward_When_Busy_Forward_Option;
import com.norbemex.howtocall.howtocallforward.R;

public class Forward_Select_Option extends AppCompatActivity {

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Same order as the other option screens: start the activity, then let showAdIfReady decide
     * from the stored counters whether an interstitial follows 200 ms later.
     */
    public void launchWithAd(Intent intent) {
        startActivity(intent);
        A_PreferenceManager.showAdIfReady(this);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forward_forward__select__option);

        FrameLayout frameLayout = findViewById(R.id.nativead);
        // The banner variant leaves the frame unchanged when the ad fails to load, unlike
        // loadNativeLarge, which shows a fallback layout.
        A_PreferenceManager.loadNativeBanner(this, frameLayout);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });


        findViewById(R.id.always_forward).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Forward_Select_Option.this is used as the Context because a bare this inside the
                // anonymous listener refers to the listener.
                launchWithAd(new Intent(Forward_Select_Option.this, Forward_Always_Forward_Option.class));
            }

        });

        findViewById(R.id.when_busy).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                launchWithAd(new Intent(Forward_Select_Option.this, Forward_When_Busy_Forward_Option.class));
            }
        });

        findViewById(R.id.if_busy).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                launchWithAd(new Intent(Forward_Select_Option.this, Forward_If_Busy_Forward_Option.class));
            }
        });

        findViewById(R.id.not_answered).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                launchWithAd(new Intent(Forward_Select_Option.this, Forward_Not_Answered_Forward_Option.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes the activity as context, where the option screens pass the application context.
        A_PreferenceManager.loadInterstitialAd(this);
    }
}
