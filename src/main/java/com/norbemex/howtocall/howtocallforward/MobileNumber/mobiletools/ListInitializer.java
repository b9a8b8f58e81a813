package com.norbemex.howtocall.howtocallforward.MobileNumber.mobiletools;

import android.app.Activity;

import java.util.ArrayList;

public class ListInitializer {

    public ListInitializer(Activity activity) {

        new ArrayList<>();
        new ArrayList<>();
    }
}
