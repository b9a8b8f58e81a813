/*
 * Application subclass that, on creation, opens the "news" SharedPreferences, initializes Mobile
 * Ads, creates an AppOpenManager and loads the first interstitial. Static helpers store the ad
 * unit ids and two counters in those preferences, load native, banner and interstitial ads into
 * static fields or given frames, and space out interstitials with a counter. prefs and editor are
 * assigned only in onCreate, and every getter and setter dereferences them, so none may run before
 * this onCreate. Screens call loadInterstitialAd in onResume and showAdIfReady right after
 * starting another activity.
 */
package com.norbemex.howtocall.howtocallforward.HowToGet.SplashDemo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbemex.howtocall.howtocallforward.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.startapp.sdk.adsbase.StartAppAd;

import androidx.multidex.MultiDex;

@SuppressLint({"CommitPrefEdits"})
public class A_PreferenceManager extends Application {
    // Last interstitial that loaded; it is cleared when a load fails, the ad is dismissed or it
    // fails to show. While it is null, showInterstitialAd falls back to StartAppAd.
    private static InterstitialAd interstitialAd;
    // Shared by both native loaders and every screen: each newly loaded ad replaces and destroys
    // the one stored here.
    public static NativeAd nativeAd;
    // One shared editor; every setter commits through it synchronously.
    static SharedPreferences.Editor editor;
    static SharedPreferences prefs;

    // Every id looked up here must exist in the inflated layout. A missing body or call to action
    // becomes INVISIBLE and keeps its space. A missing icon becomes GONE.
    public static void populateNativeAdView(NativeAd nativeAd, NativeAdView nativeAdView) {
        MediaView mediaView = nativeAdView.findViewById(R.id.ad_media);
        nativeAdView.setMediaView(mediaView);
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        nativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        if (nativeAd.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        nativeAdView.setNativeAd(nativeAd);
        nativeAd.getMediaContent().getVideoController();
    }

    // Skips loading entirely when the stored native id is empty. A loaded ad is inflated into
    // ad_unified_banner and replaces whatever the frame holds.
    public static void loadNativeBanner(final Activity activity, final FrameLayout frameLayout) {
        if (!getNativeId().equals("")) {
            AdLoader.Builder builder = new AdLoader.Builder(activity, getNativeId());
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    // isDestroyed is only checked from API 17 (JELLY_BEAN_MR1) on. If the activity
                    // is gone, finishing or being recreated, the new ad is destroyed instead of
                    // being attached to that activity's frame.
                    if (((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) ? !activity.isDestroyed() : true) && !activity.isFinishing() && !activity.isChangingConfigurations()) {

                        // Because this field is shared by all screens, this destroys whichever
                        // native ad was stored last, even one placed by another activity.
                        NativeAd previousAd = A_PreferenceManager.nativeAd;
                        if (previousAd != null) {
                            previousAd.destroy();
                        }

                        A_PreferenceManager.nativeAd = nativeAd;
                        NativeAdView nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified_banner, null);
                        A_PreferenceManager.populateNativeAdView(nativeAd, nativeAdView);
                        // Clearing first keeps at most one ad view in the frame when the loader
                        // fires again.
                        frameLayout.removeAllViews();
                        frameLayout.addView(nativeAdView);
                        return;
                    }
                    nativeAd.destroy();
                }
            });
            // Video assets in the native ad start muted.
            VideoOptions.Builder builder2 = new VideoOptions.Builder();
            builder2.setStartMuted(true);
            VideoOptions build = builder2.build();
            NativeAdOptions.Builder builder3 = new NativeAdOptions.Builder();
            builder3.setVideoOptions(build);
            builder.withNativeAdOptions(builder3.build());
            builder.withAdListener(new AdListener() {
                public void onAdFailedToLoad(LoadAdError loadAdError) {

                }
            });
            builder.build().loadAd(new AdRequest.Builder().build());
        }
    }

    // Same flow as loadNativeBanner with the ad_unified_big layout. A load failure replaces the
    // frame content with ad_layout instead of leaving it unchanged.
    public static void loadNativeLarge(final Activity activity, final FrameLayout frameLayout) {
        if (!getNativeId().equals("")) {
            AdLoader.Builder builder = new AdLoader.Builder(activity, getNativeId());
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    if (((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) ? !activity.isDestroyed() : true) && !activity.isFinishing() && !activity.isChangingConfigurations()) {

                        NativeAd previousAd = A_PreferenceManager.nativeAd;
                        if (previousAd != null) {
                            previousAd.destroy();
                        }

                        A_PreferenceManager.nativeAd = nativeAd;
                        NativeAdView nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified_big, null);
                        A_PreferenceManager.populateNativeAdView(nativeAd, nativeAdView);
                        frameLayout.removeAllViews();
                        frameLayout.addView(nativeAdView);
                        return;
                    }
                    nativeAd.destroy();
                }
            });
            VideoOptions.Builder builder2 = new VideoOptions.Builder();
            builder2.setStartMuted(true);
            VideoOptions build = builder2.build();
            NativeAdOptions.Builder builder3 = new NativeAdOptions.Builder();
            builder3.setVideoOptions(build);
            builder.withNativeAdOptions(builder3.build());
            builder.withAdListener(new AdListener() {
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    frameLayout.removeAllViews();
                    frameLayout.addView(activity.getLayoutInflater().inflate(R.layout.ad_layout, null));
                }
            });
            builder.build().loadAd(new AdRequest.Builder().build());
        }
    }

    // Each id getter returns "" when nothing is stored under its key. An empty native or banner id
    // makes the matching load method return without requesting anything.
    public static String getBannerId() {
        return prefs.getString("BAD", "");
    }

    // Together with the load count, this sets how many showAdIfReady calls pass between
    // interstitials; it defaults to 0.
    public static int getLoopCount() {
        return prefs.getInt("loopcount", 0);
    }

    public static String getInterstitialId() {
        return prefs.getString("IAD", "");
    }

    public static int getLoadCount() {
        return prefs.getInt("loadcount", 0);
    }

    public static String getNativeId() {
        return prefs.getString("NAD", "");
    }

    public static String getOpenAdId() {
        return prefs.getString("OAD", "");
    }

    // Shows the stored interstitial if one is loaded, otherwise a StartApp ad; the logs only
    // record which branch ran.
    public static void showInterstitialAd(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.show(activity);
            Log.d("TAG", "setLoadAds: yes");
            return;
        }
        StartAppAd.showAd(activity);
        Log.d("TAG", "setLoadAds: no");
    }

    // The setters use commit, which writes to disk before returning, so a value is readable right
    // after the call.
    public static void setBannerId(String str) {
        editor.putString("BAD", str).commit();
    }

    public static void setLoopCount(int i) {
        editor.putInt("loopcount", i).commit();
    }

    public static void setInterstitialId(String str) {
        editor.putString("IAD", str).commit();
    }

    public static void setLoadCount(int i) {
        editor.putInt("loadcount", i).commit();
    }

    public static void setNativeId(String str) {
        editor.putString("NAD", str).commit();
    }

    public static void setOpenAdId(String str) {
        editor.putString("OAD", str).commit();
    }

    // The AdView is created before the id check. With an empty id nothing is added to the frame;
    // otherwise the new view is added without removing existing children.
    public static void loadBannerAd(Activity activity, FrameLayout frameLayout) {
        AdView adView = new AdView(activity);
        if (getBannerId().equals("")) {

            return;
        }
        adView.setAdUnitId(getBannerId());
        adView.setAdSize(AdSize.BANNER);
        adView.loadAd(new AdRequest.Builder().build());
        frameLayout.addView(adView);
    }


    // The load is asynchronous: the field changes only later, in these callbacks. Each successful
    // load replaces any interstitial still stored.
    public static void loadInterstitialAd(Context context) {
        InterstitialAd.load(context, getInterstitialId(), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("TAG", loadAdError.getMessage());
                A_PreferenceManager.interstitialAd = null;
            }

            public void onAdLoaded(InterstitialAd interstitialAd) {
                A_PreferenceManager.interstitialAd = interstitialAd;
                Log.i("TAG", "onAdLoaded");
                // Clearing the field on dismiss or show failure makes showInterstitialAd use the
                // fallback until a later loadInterstitialAd succeeds.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    public void onAdDismissedFullScreenContent() {
                        Log.d("TAG", "The ad was dismissed.");
                        A_PreferenceManager.interstitialAd = null;
                    }

                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d("TAG", "The ad failed to show.");
                        A_PreferenceManager.interstitialAd = null;
                    }

                    public void onAdShowedFullScreenContent() {
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }
        });
    }

    // A persisted counter decides: with loopcount 2 and loadcount 0, calls go 0→1 false, 1→2
    // false, then 2 equals 2, so it resets to 0 and returns true. So every (loopcount+1)-th call
    // returns true, and every call does when loopcount is 0. The context argument is not used.
    public static boolean shouldShowAd(Context context) {
        int loadCount = getLoadCount();
        Log.d("TAG", "setLoadAds: ");
        if (loadCount == getLoopCount()) {
            setLoadCount(0);
            return true;
        }
        setLoadCount(loadCount + 1);
        return false;
    }

    // The counter advances on every call, even when no ad follows. The Handler is bound to the
    // calling thread's Looper and posts showInterstitialAd 200 ms after the caller has already
    // issued its startActivity.
    public static void showAdIfReady(final Activity activity) {
        if (!shouldShowAd(activity)) {
            return;
        }
        new Handler().postDelayed(new Runnable() {
            public void run() {
                A_PreferenceManager.showInterstitialAd(activity);
            }
        }, 200);
    }

    public void onCreate() {
        super.onCreate();
        // prefs and editor must be assigned before loadInterstitialAd below, which reads the
        // interstitial id through prefs.
        prefs = getSharedPreferences("news", Context.MODE_PRIVATE);
        editor = prefs.edit();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        new AppOpenManager(this);
        loadInterstitialAd(this);
        MultiDex.install(this);
    }
}
