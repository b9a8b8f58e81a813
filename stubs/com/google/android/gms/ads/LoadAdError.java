// Stand-in for Google Mobile Ads (ad service, not rebuilt): every load fails with no fill.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError extends AdError {
    /**
     * Holds only a message; the library's error also carries a code, domain and response info.
     */
    public LoadAdError(String message) {
        super(message);
    }

    /** Runs a failure callback on the main looper, as a real load would answer later. */
    public static void noFill(final String what, final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                callback.failed(new LoadAdError("No fill: the ad service stand-in has no " + what));
            }
        });
    }

    /** Where a stand-in hands its failure. */
    public interface Callback {
        void failed(LoadAdError error);
    }

}
