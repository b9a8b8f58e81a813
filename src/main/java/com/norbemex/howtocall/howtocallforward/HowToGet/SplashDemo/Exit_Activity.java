/*
 * Two buttons, and each one ends this screen. No state is kept.
 */
package com.norbemex.howtocall.howtocallforward.HowToGet.SplashDemo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.norbemex.howtocall.howtocallforward.R;

/**
 * Asks whether to leave. Yes closes every screen of the app; No goes back to the get-start screen.
 */
public class Exit_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        findViewById(R.id.exit_yes).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // finishAffinity finishes this activity and every activity below it in the task
                // that shares its affinity, not only this one.
                finishAffinity();
            }
        });

        findViewById(R.id.exit_no).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // This screen finishes right after starting the get-start screen, so Back from
                // there does not return here.
                startActivity(new Intent(Exit_Activity.this, ActivityGetStart.class));
                finish();
            }
        });
    }
}
