/*
 * Hosts BankListFragment in its container and implements the fragment's listener interface, which
 * the fragment requires on attach. onCreate sets the layout, loads a native banner into the
 * nativead frame, makes the back image finish the activity and swaps a new fragment in. The
 * replace runs on every onCreate, so after re-creation a restored fragment is replaced by a fresh
 * one.
 */
package com.norbemex.howtocall.howtocallforward.MobileNumber.bank;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.norbemex.howtocall.howtocallforward.HowToGet.SplashDemo.A_PreferenceManager;
import com.norbemex.howtocall.howtocallforward.R;

public class MM_Bank_service_activity extends AppCompatActivity implements BankListFragment.OnFragmentInteractionListener {
ImageView backButton;
    @Override
    public void onBackPressed() {
        super.onBackPressed();


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mm_activity_bank_service_activity);
        A_PreferenceManager.loadNativeBanner(this, (FrameLayout) this.findViewById(R.id.nativead));



        // Tapping this image just finishes the activity, returning to whatever screen started it.
        backButton = (ImageView) findViewById(R.id.Iv_back5);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        FragmentTransaction fragmentUpdate = getSupportFragmentManager().beginTransaction();
        fragmentUpdate.replace(R.id.fragment_container_bank, BankListFragment.newInstance());
        fragmentUpdate.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fragment also loads an interstitial in its own onResume, so both ask for an ad each
        // time the screen resumes.
        A_PreferenceManager.loadInterstitialAd(this);
    }
}
