// Stand-in for the StartApp ad SDK (ad service, not rebuilt): showing an ad shows nothing.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {
    public static void showAd(Context context) {
    }
}
