/*
 * Shows a compass screen. Orientation sensor readings rotate a compass image and fill two text
 * views with the heading in degrees plus a compass point, and a location helper supplies latitude
 * and longitude for two more text views. onCreate builds the views, fetches the sensor service and
 * reads the location. onResume reads the location again and registers for sensor events, and
 * onPause unregisters them, so headings arrive only while the screen is in front. Each sensor
 * event goes to onSensorChanged, which calls getDirection for the compass point and chains image
 * rotations through currentDegree.
 */
package com.norbemex.howtocall.howtocallforward.MobileNumber.Compass_menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norbemex.howtocall.howtocallforward.R;

public class MM__Standard_Compass extends Activity implements SensorEventListener, LocationListener {
    private ImageView compassImage;
    private TextView headerText;

    private TextView latitudeText;
    private LocationHelper locationHelper;
    private TextView longitudeText;

    private TextView angleText;

    private SensorManager sensorManager;

    /**
     * Angle the compass image was left at by the last animation. The next rotation starts from it,
     * so the image turns on from where it stopped instead of jumping back to 0.
     */
    private float currentDegree = 0.0f;
    double latitude;
    double longitude;
    StringBuilder directionBuilder;
    float azimuth;

    @SuppressLint({"WrongConstant"})
    private void initViews() {
        this.compassImage = (ImageView) findViewById(R.id.CompassimageView);
        this.headerText = (TextView) findViewById(R.id.tvHeader);
        this.latitudeText = (TextView) findViewById(R.id.tv_latitude);
        this.longitudeText = (TextView) findViewById(R.id.tv_longitude);
        this.angleText = (TextView) findViewById(R.id.tv_angle);
        // A device without a compass feature only gets a long toast here, and the rest of setup
        // continues.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)) {
            getResources().getString(R.string.sensor);
            getResources().getString(R.string.devicehave);
            Toast.makeText(this, getResources().getString(R.string.notsuppor), Toast.LENGTH_LONG).show();
        }
        ((ImageView) findViewById(R.id.ivToolbarIcon)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MM__Standard_Compass.this.onBackPressed();
            }
        });
        // Fetched in onCreate so it is set before onResume registers and onPause unregisters
        // through it.
        this.sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    }

    @SuppressLint({"MissingPermission"})
    public void updateLocation() {
        // A new helper is made on every call, from onCreate and again from each onResume, and it
        // replaces the stored one.
        LocationHelper helper = new LocationHelper(MM__Standard_Compass.this);
        this.locationHelper = helper;

        if (helper.canGetLocation()) {
            this.latitude = this.locationHelper.getLatitude();
            this.longitude = this.locationHelper.getLongitude();
            this.latitudeText.setText(String.valueOf(this.latitude));
            this.longitudeText.setText(String.valueOf(this.longitude));
            return;
        }
        // When no location can be read, the text views keep their earlier values and the helper is
        // asked to prompt instead.
        this.locationHelper.promptEnableLocation();
    }


    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Has to be called before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mm_activity_compass);
        initViews();
        updateLocation();
    }

    public void onLocationChanged(Location location) {
        ((TextView) null).setText(getResources().getString(R.string.lat) + location.getLatitude() + getResources().getString(R.string.long1) + location.getLongitude());
    }

    public void onPause() {
        super.onPause();
        this.sensorManager.unregisterListener(this);
    }

    public void onProviderDisabled(String provider) {
        getResources().getString(R.string.lat);
        getResources().getString(R.string.dis);
    }

    public void onProviderEnabled(String provider) {
        getResources().getString(R.string.lat);
        getResources().getString(R.string.ena);
    }

    public void onResume() {
        super.onResume();
        updateLocation();
        // The orientation sensor's values[0] is the azimuth in degrees. This must stay paired with
        // unregisterListener in onPause.
        this.sensorManager.registerListener(this, this.sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
    }

    public void onSensorChanged(SensorEvent event) {
        // Math.round gives a whole number of degrees, which the whole-degree bands in getDirection
        // are written around. For example, 44.6 becomes 45.0.
        azimuth = Math.round(event.values[0]);

        // Built fresh for each event. A reading of 44.6 gives the text " 45.0°NE", which is shown
        // in both the angle view and the header view.
        directionBuilder = new StringBuilder();
        directionBuilder.append(" ");
        directionBuilder.append(Float.toString(azimuth));
        directionBuilder.append("°");
        directionBuilder.append(getDirection(azimuth));
        angleText.setText(directionBuilder.toString());
        headerText.setText(directionBuilder.toString());
        // The image turns opposite to the heading, so facing 90 rotates it to -90 and keeps its
        // north mark pointing north. Pivot 0.5/0.5 is the image centre, and fillAfter holds the
        // end angle after the 210 ms animation.
        float degree = -azimuth;
        RotateAnimation rotateAnimation = new RotateAnimation(currentDegree, degree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(210);
        rotateAnimation.setFillAfter(true);
        compassImage.startAnimation(rotateAnimation);
        currentDegree = degree;
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void onStatusChanged(String provider, int status, Bundle extras) {
        getResources().getString(R.string.lat);
        getResources().getString(R.string.sta);
    }

    /**
     * Maps a whole-degree heading to one of eight points in 45-degree bands: 0-22 and 338 up are
     * N, 23-67 NE, 68-112 E, 113-157 SE, 158-202 S, 203-247 SW, 248-292 W, and 293-337 NW. Each
     * check pairs a bound one below the band's start with the next band's start. For example, 100
     * fails the N and NE checks, then passes !(100 <= 67 || 100 >= 113) and gives E.
     */
    private String getDirection(float angle) {
        if (angle < 23.0f || angle > 337.0f) {
            return "N";
        }
        if (!(angle <= 22.0f || angle >= 68.0f)) {
            return "NE";
        }
        return !(angle <= 67.0f || angle >= 113.0f) ? "E" : !(angle <= 112.0f || angle >= 158.0f) ? "SE" : !(angle <= 157.0f || angle >= 203.0f) ? "S" : !(angle <= 202.0f || angle >= 248.0f) ? "SW" : !(angle <= 247.0f || angle >= 293.0f) ? "W" : !(angle <= 292.0f || angle >= 338.0f) ? "NW" : "";
    }
}
