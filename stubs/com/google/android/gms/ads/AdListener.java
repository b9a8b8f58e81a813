// Stand-in for Google Mobile Ads (ad service, not rebuilt).
package com.google.android.gms.ads;

/**
 * Only the load-failure callback exists here; the library's class also has loaded, opened, closed,
 * clicked and impression callbacks.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
