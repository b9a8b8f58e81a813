/*
 * Walks the app's navigation and its shared helpers under Robolectric: the launcher entry, the two
 * menus and every screen they open, the back and exit flow, and the ad rules kept by
 * A_PreferenceManager. One test grants the tools' permissions, then feeds a GPS fix to the
 * live-location screen and a contact through OneContact to the number locator. The ad tests set
 * the loop count and the ad ids through A_PreferenceManager's static setters. They read the
 * outcome from log lines under the tag "TAG", which are cleared first so that earlier messages are
 * not counted.
 */
package com.norbemex.howtocall.howtocallforward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norbemex.howtocall.howtocallforward.HowToGet.Forward_Select_Option;
import com.norbemex.howtocall.howtocallforward.HowToGet.SplashDemo.A_PreferenceManager;
import com.norbemex.howtocall.howtocallforward.HowToGet.SplashDemo.ActivityGetStart;
import com.norbemex.howtocall.howtocallforward.HowToGet.SplashDemo.ActivityHome;
import com.norbemex.howtocall.howtocallforward.HowToGet.SplashDemo.Exit_Activity;
import com.norbemex.howtocall.howtocallforward.MobileNumber.Activity.MM_HomeActivity;
import com.norbemex.howtocall.howtocallforward.MobileNumber.Compass_menu.MM__Standard_Compass;
import com.norbemex.howtocall.howtocallforward.MobileNumber.SearchNumber.MM_PhoneNumberLocatorActivity;
import com.norbemex.howtocall.howtocallforward.MobileNumber.SearchNumber.MM_SearchNumberActivity;
import com.norbemex.howtocall.howtocallforward.MobileNumber.Trueidcaller.MM_Live_Location;
import com.norbemex.howtocall.howtocallforward.MobileNumber.bank.MM_Bank_service_activity;
import com.norbemex.howtocall.howtocallforward.MobileNumber.mobiletools.MM_device_info;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    @Test
    public void launcherOpensGetStartThenHomeThenBothMenus() {
        Context app = RuntimeEnvironment.getApplication();
        // The application object must be A_PreferenceManager, the class the manifest names.
        assertTrue(app instanceof A_PreferenceManager);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher intent must point at the get-started screen, not at home.
        assertEquals(ActivityGetStart.class.getName(), launch.getComponent().getClassName());

        // Built with the launcher intent, so it starts just as a launch from the home screen
        // would.
        Activity start = Robolectric.buildActivity(ActivityGetStart.class, launch).setup().get();
        assertEquals(ActivityHome.class.getName(), Screens.opens(start, R.id.getstart));

        Activity home = open(ActivityHome.class);
        assertEquals(Forward_Select_Option.class.getName(), Screens.opens(home, R.id.howto));
        assertEquals(MM_HomeActivity.class.getName(), Screens.opens(home, R.id.mobiletracker));
    }

    @Test
    public void toolsMenuOpensEachTool() {
        Activity menu = open(MM_HomeActivity.class);
        assertEquals(MM_SearchNumberActivity.class.getName(), Screens.opens(menu, R.id.search_number));
        assertEquals(MM_Live_Location.class.getName(), Screens.opens(menu, R.id.live_location));
        assertEquals(MM__Standard_Compass.class.getName(), Screens.opens(menu, R.id.compass));
        assertEquals(MM_Bank_service_activity.class.getName(), Screens.opens(menu, R.id.bank_service));
        assertEquals(MM_device_info.class.getName(), Screens.opens(menu, R.id.device_info));
    }

    /** A contacts provider that holds Asha under 9810123456. */
    public static class OneContact extends ContentProvider {
        /**
         * The provider is read-only: onCreate accepts the registration, and every write method
         * does nothing.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Columns come from the caller's projection, and the row is fixed as name, number and
            // a null photo, the order IsdCodeStore.loadContacts asks for. Selection and sort are
            // ignored, so every query returns this one row.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"Asha", "9810123456", null});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * LocationCompassTest's AnsweringGeocoder shadow applies to this test only.
     */
    @Test
    @Config(shadows = LocationCompassTest.AnsweringGeocoder.class)
    public void toolsMenuAsksForThePermissionsTheToolsNeed() throws InterruptedException {
        // The menu asks for all four permissions at once when it opens, in this order. The check
        // compares lists, so the order matters.
        String[] tools = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_CONTACTS, Manifest.permission.CAMERA};
        Activity menu = open(MM_HomeActivity.class);
        assertEquals(Arrays.asList(tools), Arrays.asList(shadowOf(menu).getLastRequestedPermission().requestedPermissions));
        // Granted only after the request is checked, so the screens opened next run as if the user
        // allowed everything.
        Screens.grant(tools);
        Screens.grant(Manifest.permission.READ_PHONE_STATE);

        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // GPS is enabled before the live screen is built, and the fix is sent only after setup.
        // That way the screen's listener is already registered when simulateLocation delivers the
        // fix.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        menu.findViewById(R.id.live_location).performClick();
        Activity live = Robolectric.buildActivity(MM_Live_Location.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(18.5204);
        fix.setLongitude(73.8567);
        shadowOf(locations).simulateLocation(fix);
        Screens.idle();
        assertEquals("18.5204", Screens.awaitText(live, R.id.latitude));

        // Registered under the contacts authority, so a Phone.CONTENT_URI query reaches
        // OneContact.
        Robolectric.setupContentProvider(OneContact.class, ContactsContract.AUTHORITY);
        Activity search = open(MM_SearchNumberActivity.class);
        ((EditText) search.findViewById(R.id.tv_edPad)).setText("9810123456");
        search.findViewById(R.id.btnstart).performClick();
        // The locator is built from the intent the search button started, so it receives the typed
        // number.
        Activity locator = Robolectric.buildActivity(MM_PhoneNumberLocatorActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        Screens.idle();
        // The typed number equals the provider's number string exactly, so an exact match finds
        // the name.
        assertEquals("Asha", Screens.text(locator, R.id.txtName));
    }

    @Test
    public void backFromGetStartAsksBeforeLeaving() {
        Activity start = open(ActivityGetStart.class);
        // Back finishes the screen and opens the exit prompt instead of leaving at once.
        start.onBackPressed();
        assertTrue(start.isFinishing());
        assertEquals(Exit_Activity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        Activity stay = open(Exit_Activity.class);
        // "No" returns to the get-started screen and closes the prompt.
        assertEquals(ActivityGetStart.class.getName(), Screens.opens(stay, R.id.exit_no));
        assertTrue(stay.isFinishing());

        Activity leave = open(Exit_Activity.class);
        leave.findViewById(R.id.exit_yes).performClick();
        assertTrue(leave.isFinishing());
        // "Yes" only finishes; no screen is started.
        assertEquals(null, shadowOf(leave).getNextStartedActivity());
    }

    @Test
    public void loopCountDecidesWhichClickShowsAnAd() {
        Context app = RuntimeEnvironment.getApplication();
        // With no loop count set, every call is due.
        assertTrue(A_PreferenceManager.shouldShowAd(app));
        assertTrue(A_PreferenceManager.shouldShowAd(app));

        // With a loop count of 2, two calls pass and the third is due. The count then restarts, so
        // the fourth is not due.
        A_PreferenceManager.setLoopCount(2);
        assertFalse(A_PreferenceManager.shouldShowAd(app));
        assertFalse(A_PreferenceManager.shouldShowAd(app));
        assertTrue(A_PreferenceManager.shouldShowAd(app));
        assertFalse(A_PreferenceManager.shouldShowAd(app));
    }

    @Test
    public void dueAdFallsBackWhenNoInterstitialLoaded() {
        Activity home = open(ActivityHome.class);
        Screens.idle();
        // A loop count of 1 makes the first call not due and the second due. The log is cleared so
        // messages from opening home do not count.
        A_PreferenceManager.setLoopCount(1);
        ShadowLog.clear();
        A_PreferenceManager.showAdIfReady(home);
        // 250 ms pass with no fallback message, so the first call did nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertFalse(logged("setLoadAds: no"));

        // The due call finds no interstitial loaded and logs the fallback after a delay: not by
        // 150 ms, but by 250 ms.
        A_PreferenceManager.showAdIfReady(home);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertFalse(logged("setLoadAds: no"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(logged("setLoadAds: no"));
    }

    @Test
    public void appOpenAdIsRequestedOnActivityStartOnlyWithAnId() {
        ShadowLog.clear();
        // Without an app-open ad id, starting a screen requests no app-open ad, so the no-fill
        // message is absent.
        open(ActivityHome.class);
        Screens.idle();
        assertFalse(logged("App open ad: No fill: the ad service stand-in has no app-open ad"));

        // With an id set, the next activity start requests an app-open ad and logs the failed
        // load.
        A_PreferenceManager.setOpenAdId("open-ad-id");
        open(ActivityHome.class);
        Screens.idle();
        assertTrue(logged("App open ad: No fill: the ad service stand-in has no app-open ad"));
    }

    @Test
    public void failedNativeAdsLeaveTheAdSpaceOrNothing() {
        // With a native id set, the home screen's container keeps one text child showing the
        // ad_space string. The menu screen's container is left empty.
        A_PreferenceManager.setNativeId("native-id");
        Activity home = open(ActivityHome.class);
        Activity menu = open(Forward_Select_Option.class);
        Screens.idle();
        ViewGroup large = home.findViewById(R.id.nativead);
        assertEquals(1, large.getChildCount());
        assertEquals(home.getString(R.string.ad_space), ((TextView) large.getChildAt(0)).getText().toString());
        assertEquals(0, ((ViewGroup) menu.findViewById(R.id.nativead)).getChildCount());
    }

    /**
     * Matches whole messages only, under the tag "TAG".
     */
    private static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TAG")) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }
}
