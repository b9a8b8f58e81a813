/*
 * Stateless static helpers called by the forwarding and bank screens. dial takes an Activity
 * because it may have to request a permission before it starts the call screen.
 */
package com.norbemex.howtocall.howtocallforward.HowToGet.SplashDemo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Actions shared by several screens: dialing a number or GSM code, and the network check.
 */
public class AppActions {

    // The code goes through Uri.fromParts, which encodes '#' so it reaches the dialer. Without
    // CALL_PHONE the permission is requested with code 1, as the locator does, and nothing is
    // dialed.
    public static void dial(Activity activity, String code) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 1);
            return;
        }
        // ACTION_CALL places the call at once instead of opening the dialer for confirmation,
        // which is why CALL_PHONE is checked first.
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", code, null)));
    }

    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // With no active network the info is null, and that is read as offline.
        return networkInfo != null && networkInfo.isConnected();
    }
}
