/*
 * Robolectric tests for the live-location, map and compass screens; each test sets up location
 * services, may feed a fix through the shadow LocationManager, and reads the views back through
 * Screens. The shadow geocoder answers every reverse lookup with one fixed address and records the
 * thread that called it. feed() polls for that thread so it can join the background lookup before
 * a last idle of the main looper. The @Before method grants location permissions and enables only
 * GPS, and tests that need the network provider or GPS off change that afterwards.
 */
package com.norbemex.howtocall.howtocallforward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.norbemex.howtocall.howtocallforward.MobileNumber.Compass_menu.MM__Standard_Compass;
import com.norbemex.howtocall.howtocallforward.MobileNumber.Trueidcaller.MM_Live_Location;
import com.norbemex.howtocall.howtocallforward.MobileNumber.Trueidcaller.MM_MapDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationCompassTest.AnsweringGeocoder.class)
public class LocationCompassTest {

    /** The geocoder answers with one address in Pune, and keeps the thread that asked. */
    @Implements(Geocoder.class)
    public static class AnsweringGeocoder {
        /**
         * volatile because the app's lookup thread writes it while feed() reads it on the test
         * thread; null means no lookup has happened since feed() cleared it.
         */
        static volatile Thread askedOn;
        static boolean lineZeroOnly;

        /**
         * Ignores the coordinates and maxResults and always returns one address; askedOn is
         * written last, after the address is built, so by the time feed() sees it the lookup is
         * nearly done and the join waits only for the rest.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.ENGLISH);
            address.setAddressLine(0, "1 Main Road, Pune");
            if (!lineZeroOnly) {
                address.setAddressLine(1, "Shivajinagar");
                address.setAddressLine(2, "Pune 411005");
                address.setAddressLine(3, "India");
            }
            address.setLocality("Pune");
            address.setAdminArea("Maharashtra");
            address.setCountryName("India");
            askedOn = Thread.currentThread();
            return Collections.singletonList(address);
        }
    }

    private LocationManager locationManager;

    /**
     * Runs before each test: grants both location permissions, turns location on with GPS enabled
     * and the network provider disabled, and restores the full four-line geocoder answer.
     */
    @Before
    public void gpsOnWithPermission() {
        Context app = RuntimeEnvironment.getApplication();
        Screens.grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLocationEnabled(true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        AnsweringGeocoder.lineZeroOnly = false;
    }

    /**
     * A GPS fix stamped with the current wall time; its elapsed-realtime stays at 0 unless a test
     * sets it.
     */
    private static Location pune() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(18.5204);
        location.setLongitude(73.8567);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /** Feeds the fix, then waits for its address lookup and runs what that hands back. */
    private void feed(Location fix) throws InterruptedException {
        // Cleared first so the thread of an earlier lookup is not taken for this fix's.
        AnsweringGeocoder.askedOn = null;
        shadowOf(locationManager).simulateLocation(fix);
        // Up to 300 rounds of 10 ms, about three seconds, idling the main looper each round so
        // posted work runs; once a thread other than the test thread has called the geocoder it is
        // joined for up to 5 s, and if no lookup comes the loop simply runs out.
        for (int tries = 0; tries < 300; tries++) {
            Screens.idle();
            Thread lookup = AnsweringGeocoder.askedOn;
            if (lookup != null && lookup != Thread.currentThread()) {
                lookup.join(5000);
                break;
            }
            Thread.sleep(10);
        }
        // Runs whatever the lookup thread posted back to the main looper, which is where the
        // address views get filled.
        Screens.idle();
    }

    private Activity liveLocation() throws InterruptedException {
        // setup() drives the activity through create, start and resume; the idle then runs work
        // posted during setup before any fix is fed.
        Activity screen = Robolectric.buildActivity(MM_Live_Location.class).setup().get();
        Screens.idle();
        feed(pune());
        return screen;
    }

    @Test
    public void aLocationFillsThePositionAndItsAddress() throws InterruptedException {
        Activity screen = liveLocation();
        // The geocoder must have been called off the main thread.
        assertNotSame(Looper.getMainLooper().getThread(), AnsweringGeocoder.askedOn);
        assertEquals("18.5204", Screens.text(screen, R.id.latitude));
        assertEquals("73.8567", Screens.text(screen, R.id.longitude));
        assertEquals("Pune", Screens.text(screen, R.id.fieldCity));
        assertEquals("Maharashtra", Screens.text(screen, R.id.fieldState));
        assertEquals("India", Screens.text(screen, R.id.fieldCountry));
        assertEquals("1 Main Road, Pune", Screens.text(screen, R.id.curradd));
        assertEquals("Shivajinagar\nPune 411005 [India].", Screens.text(screen, R.id.fieldAddressLine));

        AnsweringGeocoder.lineZeroOnly = true;
        Location later = pune();
        later.setElapsedRealtimeNanos(TimeUnit.MINUTES.toNanos(10));
        feed(later);
        assertEquals("1 Main Road, Pune", Screens.text(screen, R.id.fieldAddressLine));
    }

    @Test
    public void withoutNetworkTheToastShows() throws InterruptedException {
        // With no active network the screen is expected to toast and leave latitude empty even
        // though a fix is fed.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity screen = liveLocation();
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals("", Screens.text(screen, R.id.latitude));
    }

    @Test
    public void withGpsOffTheEnableDialogShows() {
        // The network provider is still disabled from setup, so turning GPS off leaves no provider
        // enabled.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Robolectric.buildActivity(MM_Live_Location.class).setup();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void showMapOpensTheMapWithAMarkerAtTheNewestFix() throws InterruptedException {
        // Enabled before the activity is built, since the second fix below comes from the network
        // provider.
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Activity screen = liveLocation();
        Location later = new Location(LocationManager.NETWORK_PROVIDER);
        later.setLatitude(28.6315);
        later.setLongitude(77.2167);
        // One minute later than the GPS fix, and the screen is expected to show this newer fix.
        later.setTime(System.currentTimeMillis() + 60000);
        feed(later);
        assertEquals("28.6315", Screens.text(screen, R.id.latitude));
        assertEquals(MM_MapDetails.class.getName(), Screens.opens(screen, R.id.showMap));

        // Built with no intent extras, so the marker it shows can only come from state the
        // live-location screen left behind.
        FragmentActivity map = Robolectric.buildActivity(MM_MapDetails.class).setup().get();
        Screens.idle();
        // frag_map's view is expected to be a TextView that describes the marker and camera.
        String shown = ((TextView) map.getSupportFragmentManager().findFragmentById(R.id.frag_map).getView()).getText().toString();
        // Passing shown as the message puts the whole text into any failure report.
        assertTrue(shown, shown.startsWith("Marker You are here at lat/lng: (28.6315,77.2167)"));
        assertTrue(shown, shown.contains("Camera at lat/lng: (28.6315,77.2167)"));
    }

    @Test
    public void compassShowsHeadingAndLastKnownPosition() {
        // The compass takes its position from the last known GPS location, not from a simulated
        // fix.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, pune());
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The orientation sensor is registered before the compass starts so the screen finds one;
        // no event is sent until after the position checks.
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(sensors).addSensor(orientation);
        Activity compass = Robolectric.buildActivity(MM__Standard_Compass.class).setup().get();
        assertEquals("18.5204", Screens.text(compass, R.id.tv_latitude));
        assertEquals("73.8567", Screens.text(compass, R.id.tv_longitude));

        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(orientation).setValues(new float[]{123.6f, 0, 0}).build());
        // 123.6 degrees is expected to show as 124.0 with a leading space and the direction SE,
        // the same text in both views.
        assertEquals(" 124.0°SE", Screens.text(compass, R.id.tv_angle));
        assertEquals(" 124.0°SE", Screens.text(compass, R.id.tvHeader));
    }

    @Test
    public void compassWithNoProviderPrompts() {
        // With both providers off the compass is expected to prompt with a dialog and leave
        // latitude empty.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Activity compass = Robolectric.buildActivity(MM__Standard_Compass.class).setup().get();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", Screens.text(compass, R.id.tv_latitude));
    }
}
