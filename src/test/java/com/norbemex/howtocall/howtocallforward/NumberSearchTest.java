/*
 * Robolectric tests for the number search screen, the phone number locator it opens and the
 * country-code dialog. search() types a number and reports which activity the start button opens;
 * locate() grants READ_PHONE_STATE and builds the locator with the number in the "items" extra;
 * map() reads the text the map fragment shows. IsdCodeStore holds the selected country code, and
 * the locator puts it in front of the number in its name and SMS texts, with +91 expected when
 * none has been set.
 */
package com.norbemex.howtocall.howtocallforward;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.norbemex.howtocall.howtocallforward.MobileNumber.SearchNumber.MM_PhoneNumberLocatorActivity;
import com.norbemex.howtocall.howtocallforward.MobileNumber.SearchNumber.MM_SearchNumberActivity;
import com.norbemex.howtocall.howtocallforward.MobileNumber.SearchNumber.model.MM_Number_ISD_Codes_Model;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import utils.IsdCodeStore;

@RunWith(RobolectricTestRunner.class)
public class NumberSearchTest {

    /**
     * Builds a fresh search screen, types the number and taps start; returns the started
     * activity's class name, or null when nothing was started.
     */
    private static String search(String number) {
        Activity screen = Robolectric.buildActivity(MM_SearchNumberActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.tv_edPad)).setText(number);
        return Screens.opens(screen, R.id.btnstart);
    }

    private static Activity locate(String number) {
        Screens.grant(Manifest.permission.READ_PHONE_STATE);
        return locateWithoutGrant(number);
    }

    /**
     * Passes the number under "items", the key the search screen sets; the idle runs work posted
     * during setup so the texts are filled before the test reads them.
     */
    private static Activity locateWithoutGrant(String number) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MM_PhoneNumberLocatorActivity.class).putExtra("items", number);
        Activity locator = Robolectric.buildActivity(MM_PhoneNumberLocatorActivity.class, intent).setup().get();
        Screens.idle();
        return locator;
    }

    private static String map(Activity locator) {
        // Assumes frag_map's view is a TextView; any other view type throws ClassCastException.
        return ((TextView) ((FragmentActivity) locator).getSupportFragmentManager().findFragmentById(R.id.frag_map).getView()).getText().toString();
    }

    @Test
    public void searchChecksTheNumberThenOpensTheLocator() {
        Activity empty = Robolectric.buildActivity(MM_SearchNumberActivity.class).setup().get();
        empty.findViewById(R.id.btnstart).performClick();
        // The main looper is advanced 200 ms between the taps, and each tap on the empty field is
        // expected to toast, giving a count of 2.
        ShadowLooper.idleMainLooper(200, MILLISECONDS);
        empty.findViewById(R.id.btnstart).performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Enter Number First", ShadowToast.getTextOfLatestToast());
        assertFalse(empty.isFinishing());
        // Nine digits is one short of the ten required, so nothing starts and the length toast
        // shows.
        assertNull(search("987654321"));
        assertEquals("Enter Valid Phone Number of 10 digit", ShadowToast.getTextOfLatestToast());

        // Built here rather than through search() so the started intent's extra can be checked as
        // well as its class.
        Activity screen = Robolectric.buildActivity(MM_SearchNumberActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.tv_edPad)).setText("9810123456");
        screen.findViewById(R.id.btnstart).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MM_PhoneNumberLocatorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9810123456", next.getStringExtra("items"));
    }

    @Test
    public void locatorShowsOperatorStateAndMarkerOfAKnownSeries() {
        // The 9810 series is expected to resolve to Airtel in Delhi, with the marker at Delhi's
        // coordinates and the default +91 code.
        Activity locator = locate("9810123456");
        assertEquals("Operator Name: Airtel", Screens.text(locator, R.id.txtOperator));
        assertEquals("Location: Delhi", Screens.text(locator, R.id.txtLocation));
        assertEquals("User Name: Unknown", Screens.text(locator, R.id.txtName));
        assertEquals("+91", Screens.text(locator, R.id.txt_Codes));
        assertTrue(map(locator), map(locator).startsWith("Marker Delhi at lat/lng: (28.6139,77.209)"));
    }

    @Test
    public void locatorFallsBackToTheNumberWithItsCountryCode() {
        // A series with no match keeps operator and location Unknown, names the user by the number
        // with +91 in front, and puts the marker at 20.594, 78.963.
        Activity unknown = locate("1234567890");
        assertEquals("User Number: +911234567890", Screens.text(unknown, R.id.txtName));
        assertEquals("Operator Name: Unknown", Screens.text(unknown, R.id.txtOperator));
        assertEquals("Location: Unknown", Screens.text(unknown, R.id.txtLocation));
        assertTrue(map(unknown), map(unknown).startsWith("Marker Location at lat/lng: (20.594,78.963)"));

        // Selecting Nepal's 977 changes the prefix, and 9810123456, found under +91, then gives
        // Location Unknown; even the three-digit 123 is prefixed, giving +977123.
        IsdCodeStore.setSelectedCode(RuntimeEnvironment.getApplication(), new MM_Number_ISD_Codes_Model("Nepal", 977));
        Activity abroad = locate("9810123456");
        assertEquals("User Number: +9779810123456", Screens.text(abroad, R.id.txtName));
        assertEquals("Location: Unknown", Screens.text(abroad, R.id.txtLocation));
        assertEquals("User Number: +977123", Screens.text(locate("123"), R.id.txtName));
    }

    @Test
    public void locatorWithoutPhoneStateAsksForIt() {
        Activity locator = locateWithoutGrant("9810123456");
        // Without the grant the locator asks for the permission with request code 33 and leaves
        // the operator text empty.
        assertEquals(33, shadowOf(locator).getLastRequestedPermission().requestCode);
        assertEquals("", Screens.text(locator, R.id.txtOperator));
    }

    @Test
    public void locatorWithoutANumberShowsEachMessage() {
        // An empty number toasts when the locator starts and again when the SMS icon is tapped,
        // two toasts in all.
        Activity locator = locate("");
        assertEquals("Something When Wrong", ShadowToast.getTextOfLatestToast());
        locator.findViewById(R.id.iv_sms).performClick();
        assertEquals("enter nos first", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void smsGoesToTheNumberWithItsCode() {
        Activity locator = locate("9810123456");
        locator.findViewById(R.id.iv_sms).performClick();
        Intent sms = shadowOf(locator).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        // The sms: URI carries the number with the selected code, here the default +91.
        assertEquals("sms:+919810123456", sms.getData().toString());
    }

    @Test
    public void countryDialogListsFiltersAndPicks() throws InterruptedException {
        Activity screen = Robolectric.buildActivity(MM_SearchNumberActivity.class).setup().get();
        screen.findViewById(R.id.ll_top).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView list = dialog.findViewById(R.id.rv_countryList);
        // 38 countries are expected in the unfiltered list.
        assertEquals(38, list.getAdapter().getItemCount());

        ((EditText) dialog.findViewById(R.id.et_Country)).setText("Ind");
        // The filter may finish off the main thread, so the loop idles the main looper every 10 ms
        // until "Ind" narrows the list to 2 entries or the uptime deadline passes.
        long until = SystemClock.uptimeMillis() + 5000;
        while (list.getAdapter().getItemCount() != 2 && SystemClock.uptimeMillis() < until) {
            Thread.sleep(10);
            Screens.idle();
        }
        assertEquals(2, list.getAdapter().getItemCount());

        // A RecyclerView creates no view holders until it is measured and laid out, so it gets a
        // 1000 by 1000 layout before position 1 is looked up.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        assertEquals("Indonesia", ((TextView) second.itemView.findViewById(R.id.country_name)).getText().toString());
        assertEquals("+62", ((TextView) second.itemView.findViewById(R.id.country_code)).getText().toString());
        second.itemView.performClick();
        Screens.idle();
        assertTrue(!dialog.isShowing());
        // Picking Indonesia closes the dialog and writes the code and the lower-cased name into
        // txt_Codes.
        assertEquals("+62 indonesia", Screens.text(screen, R.id.txt_Codes));
    }
}
