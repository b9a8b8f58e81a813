/*
 * Registering itself in the constructor is what makes it work: every activity start in the app
 * reaches onActivityStarted. A start either uses up the cached ad or, when none is cached, begins
 * a load. A loaded ad is not shown when it arrives; it waits for the next activity start.
 */
package com.norbemex.howtocall.howtocallforward.HowToGet.SplashDemo;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * The app-open ad. Each activity start shows a loaded ad once and drops it, or else starts a load
 * when an open-ad id is stored.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    private final Application application;
    private AppOpenAd appOpenAd;
    /**
     * True while a load is in flight, so starts during that time do not send a second request.
     * Both callbacks clear it.
     */
    private boolean loading;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    private void fetchAd() {
        // When the stored open-ad id is empty, no load is started.
        if (loading || A_PreferenceManager.getOpenAdId().equals("")) {
            return;
        }
        loading = true;
        AppOpenAd.load(application, A_PreferenceManager.getOpenAdId(), new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                loading = false;
            }

            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("TAG", "App open ad: " + loadAdError.getMessage());
                loading = false;
            }
        });
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (appOpenAd == null) {
            fetchAd();
            return;
        }
        // The field is cleared before show, so this manager never shows the same ad object twice,
        // and the next start fetches a new one.
        AppOpenAd ad = appOpenAd;
        appOpenAd = null;
        ad.show(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
