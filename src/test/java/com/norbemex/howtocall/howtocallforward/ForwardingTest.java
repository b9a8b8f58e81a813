/*
 * Covers the call-forwarding screens: which screen each menu button opens, and which code each
 * activate, deactivate or status button dials. Every case uses the same code shape around its own
 * service number: "**n*number#" turns forwarding on, "##n#" turns it off and "*#n#" asks its
 * state. activate and tap build a screen, press one button and return what Screens.dialed reports,
 * which is null when nothing was dialed. The last tests cover how '#' is encoded, a blank number
 * and a missing CALL_PHONE permission.
 */
package com.norbemex.howtocall.howtocallforward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.norbemex.howtocall.howtocallforward.HowToGet.Always_Forward.Forward_Always_Active_Service;
import com.norbemex.howtocall.howtocallforward.HowToGet.Always_Forward.Forward_Always_Forward_Option;
import com.norbemex.howtocall.howtocallforward.HowToGet.Always_Forward.Forward_Always_Status_service;
import com.norbemex.howtocall.howtocallforward.HowToGet.Always_Forward.Forward_Always_Stop_service;
import com.norbemex.howtocall.howtocallforward.HowToGet.Always_Forward.Forward_Always_help;
import com.norbemex.howtocall.howtocallforward.HowToGet.Forward_Select_Option;
import com.norbemex.howtocall.howtocallforward.HowToGet.If_Busy.Forward_If_Busy_Forward_Option;
import com.norbemex.howtocall.howtocallforward.HowToGet.Not_Answered.Forward_Not_Answered_Forward_Option;
import com.norbemex.howtocall.howtocallforward.HowToGet.When_Busy.Forward_When_Busy_Forward_Option;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForwardingTest {

    private static Activity open(Class<? extends Activity> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /**
     * Types the number into the screen's field before pressing activate, so the dialed code
     * carries it.
     */
    private static String activate(Class<? extends Activity> type, String number) {
        Activity screen = open(type);
        ((EditText) screen.findViewById(R.id.forward_number)).setText(number);
        screen.findViewById(R.id.forward_activate).performClick();
        return Screens.dialed(screen);
    }

    private static String tap(Class<? extends Activity> type, int button) {
        Activity screen = open(type);
        screen.findViewById(button).performClick();
        return Screens.dialed(screen);
    }

    @Test
    public void menusOpenEveryCase() {
        Activity menu = open(Forward_Select_Option.class);
        // Screens.opens clicks the view and gives the class name of the screen that click started.
        assertEquals(Forward_Always_Forward_Option.class.getName(), Screens.opens(menu, R.id.always_forward));
        assertEquals(Forward_When_Busy_Forward_Option.class.getName(), Screens.opens(menu, R.id.when_busy));
        assertEquals(Forward_If_Busy_Forward_Option.class.getName(), Screens.opens(menu, R.id.if_busy));
        assertEquals(Forward_Not_Answered_Forward_Option.class.getName(), Screens.opens(menu, R.id.not_answered));

        Activity always = open(Forward_Always_Forward_Option.class);
        assertEquals(Forward_Always_help.class.getName(), Screens.opens(always, R.id.forward_help));
        assertEquals(Forward_Always_Active_Service.class.getName(), Screens.opens(always, R.id.forward_start_service));
        assertEquals(Forward_Always_Stop_service.class.getName(), Screens.opens(always, R.id.forward_stop_service));
        assertEquals(Forward_Always_Status_service.class.getName(), Screens.opens(always, R.id.status_check));
    }

    @Test
    public void eachCaseDialsItsCodes() {
        // Without this grant the screens ask for the permission instead of dialing, as the last
        // test shows.
        Screens.grant(Manifest.permission.CALL_PHONE);
        // The four cases differ only in their service number: 21, 67, 62 and 61.
        assertEquals("**21*9876543210#", activate(Forward_Always_Active_Service.class, "9876543210"));
        assertEquals("##21#", tap(Forward_Always_Stop_service.class, R.id.forward_deactivate));
        assertEquals("*#21#", tap(Forward_Always_Status_service.class, R.id.forward_status));
        assertEquals("**67*9876543210#", activate(Forward_When_Busy_Forward_Option.class, "9876543210"));
        assertEquals("**62*9876543210#", activate(Forward_If_Busy_Forward_Option.class, "9876543210"));
        assertEquals("**61*9876543210#", activate(Forward_Not_Answered_Forward_Option.class, "9876543210"));
        // The deactivate and status buttons on the other screens follow the same shape with their
        // own number.
        assertEquals("##61#", tap(Forward_Not_Answered_Forward_Option.class, R.id.forward_deactivate));
        assertEquals("*#62#", tap(Forward_If_Busy_Forward_Option.class, R.id.forward_status));
    }

    @Test
    public void hashReachesTheDialerEncoded() {
        Screens.grant(Manifest.permission.CALL_PHONE);
        Activity screen = open(Forward_When_Busy_Forward_Option.class);
        screen.findViewById(R.id.forward_status).performClick();
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // '#' is sent as %23 because a bare '#' in a tel: URI starts the fragment, and the text
        // after it would be lost.
        assertEquals("tel:*%2367%23", call.getData().toString());
    }

    @Test
    public void emptyNumberDialsNothing() {
        Screens.grant(Manifest.permission.CALL_PHONE);
        // A number of only spaces counts as empty, so the input is trimmed before the check.
        // Nothing is dialed, and a toast asks for the number.
        assertNull(activate(Forward_When_Busy_Forward_Option.class, "  "));
        assertEquals("Enter the number to forward calls to", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutCallPermissionItIsRequestedAndNothingDialed() {
        // This test grants nothing, so the click must ask for CALL_PHONE instead of dialing.
        Activity screen = open(Forward_Always_Stop_service.class);
        screen.findViewById(R.id.forward_deactivate).performClick();
        assertNull(Screens.dialed(screen));
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        // The request carries CALL_PHONE as its first entry and uses request code 1.
        assertEquals(1, shadowOf(screen).getLastRequestedPermission().requestCode);
    }
}
