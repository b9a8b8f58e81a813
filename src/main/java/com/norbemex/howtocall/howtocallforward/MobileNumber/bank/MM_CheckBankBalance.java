/*
 * Shows one bank from four intent extras (enquiry, customer, bankName and image), plus a native
 * banner. The two numbers are held as final locals, so the call buttons dial exactly the strings
 * shown. Dialing goes through AppActions.dial, which requests CALL_PHONE first when it is missing.
 */
package com.norbemex.howtocall.howtocallforward.MobileNumber.bank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norbemex.howtocall.howtocallforward.HowToGet.SplashDemo.A_PreferenceManager;
import com.norbemex.howtocall.howtocallforward.HowToGet.SplashDemo.AppActions;
import com.norbemex.howtocall.howtocallforward.R;

/**
 * One bank: its name, logo, balance-enquiry and customer-care numbers, each with a call button.
 */
public class MM_CheckBankBalance extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mm_activity_check_bank_balance);
        // The banner is loaded before the extras are read and does not depend on them.
        A_PreferenceManager.loadNativeBanner(this, (FrameLayout) findViewById(R.id.nativead));

        Intent intent = getIntent();
        final String enquiry = intent.getStringExtra("enquiry");
        final String customer = intent.getStringExtra("customer");
        ((TextView) findViewById(R.id.bank_name)).setText(intent.getStringExtra("bankName"));
        ((TextView) findViewById(R.id.enquiry_number)).setText(enquiry);
        ((TextView) findViewById(R.id.customer_number)).setText(customer);

        // "image" names the logo drawable; an unknown name leaves the placeholder.
        int logo = getResources().getIdentifier(intent.getStringExtra("image"), "drawable", getPackageName());
        if (logo != 0) {
            ((ImageView) findViewById(R.id.bank_logo)).setImageResource(logo);
        }

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Back only finishes this screen, returning to whichever screen started it.
                finish();
            }
        });
        findViewById(R.id.call_enquiry).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Dials the enquiry number exactly as it came in the extra, with no formatting.
                AppActions.dial(MM_CheckBankBalance.this, enquiry);
            }
        });
        findViewById(R.id.call_customer).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppActions.dial(MM_CheckBankBalance.this, customer);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requested on each resume, as on the other tool screens.
        A_PreferenceManager.loadInterstitialAd(this);
    }
}
