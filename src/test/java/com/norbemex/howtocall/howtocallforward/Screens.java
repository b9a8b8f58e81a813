/*
 * Static helpers the screen tests share for tapping views, reading started intents and view text,
 * granting permissions and running the main looper. opens and dialed read Robolectric's queue of
 * started activities, and each call takes the next intent off it, so a second call sees the
 * following start, not the same one.
 */
package com.norbemex.howtocall.howtocallforward;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

/** What a tap on a screen leads to. */
final class Screens {
    private Screens() {
    }

    /** Taps the view and names the activity it started, or null. */
    static String opens(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Assumes the started intent names a component; an intent without one makes getComponent
        // null and throws here.
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The number or code of the next ACTION_CALL the activity started, or null. */
    static String dialed(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null || !Intent.ACTION_CALL.equals(next.getAction())) {
            return null;
        }
        // For a tel: URI the scheme-specific part is the number itself: "tel:123" gives "123".
        return next.getData().getSchemeSpecificPart();
    }

    static String text(Activity activity, int id) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the view shows text, for work that ends on another thread. */
    static String awaitText(Activity activity, int id) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds, stopping as soon as the text is
        // non-empty; if it never fills, the empty text is returned.
        for (int tries = 0; tries < 500 && text(activity, id).isEmpty(); tries++) {
            Thread.sleep(10);
            idle();
        }
        return text(activity, id);
    }

    static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    static void idle() {
        // Runs every task already due on the main looper without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
