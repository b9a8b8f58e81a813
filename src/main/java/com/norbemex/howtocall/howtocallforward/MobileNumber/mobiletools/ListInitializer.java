/*
 * Has a single constructor that takes an Activity and keeps no state.
 */
package com.norbemex.howtocall.howtocallforward.MobileNumber.mobiletools;

import android.app.Activity;

public class ListInitializer {

    public ListInitializer(Activity activity) {
    }
}
