/*
 * A base activity that turns three answers from a subclass (code, help text and button list) into
 * a working forwarding screen. onCreate reads helpText and shownButtons once to set up the views
 * and listeners. onClick reads forwardCode on every tap to build the string it passes to
 * AppActions.dial.
 */
package com.norbemex.howtocall.howtocallforward.HowToGet;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.norbemex.howtocall.howtocallforward.HowToGet.SplashDemo.A_PreferenceManager;
import com.norbemex.howtocall.howtocallforward.HowToGet.SplashDemo.AppActions;
import com.norbemex.howtocall.howtocallforward.R;

/**
 * One forwarding case: its explanation, a number field and the buttons that dial the case's GSM
 * code. Activate dials **NN*number#, deactivate ##NN#, status *#NN#. A screen shows only the
 * buttons that shownButtons lists, and the number field only with Activate.
 */
public abstract class Forward_Case_Option extends AppCompatActivity implements View.OnClickListener {
    EditText numberField;

    protected abstract int forwardCode();

    protected abstract int helpText();

    /**
     * The default shows all three buttons. The if-busy, not-answered and when-busy screens use it
     * unchanged.
     */
    protected int[] shownButtons() {
        return new int[]{R.id.forward_activate, R.id.forward_deactivate, R.id.forward_status};
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forward_case_option);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        FrameLayout frameLayout = findViewById(R.id.nativead);
        A_PreferenceManager.loadNativeLarge(this, frameLayout);

        ((TextView) findViewById(R.id.forward_help_text)).setText(helpText());
        numberField = findViewById(R.id.forward_number);
        numberField.setVisibility(View.GONE);
        // Only listed buttons get this activity as their listener, so onClick only sees listed
        // ids. An empty list leaves just the help text.
        for (int id : shownButtons()) {
            findViewById(id).setVisibility(View.VISIBLE);
            findViewById(id).setOnClickListener(this);
            if (id == R.id.forward_activate) {
                numberField.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forward_activate:
                // The text is trimmed, so a field holding only spaces counts as empty and nothing
                // is dialed.
                String number = numberField.getText().toString().trim();
                if (number.isEmpty()) {
                    Toast.makeText(this, "Enter the number to forward calls to", Toast.LENGTH_SHORT).show();
                    return;
                }
                // With code 61 and number 5551234, this dials **61*5551234#.
                AppActions.dial(this, "**" + forwardCode() + "*" + number + "#");
                return;
            case R.id.forward_deactivate:
                AppActions.dial(this, "##" + forwardCode() + "#");
                return;
            case R.id.forward_status:
                AppActions.dial(this, "*#" + forwardCode() + "#");
                return;
            default:
                return;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requested on every resume, including the return from the call screen.
        A_PreferenceManager.loadInterstitialAd(this);
    }
}
