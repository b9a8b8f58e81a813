// Stand-in for Google Mobile Ads (ad service, not rebuilt).
package com.google.android.gms.ads;

/**
 * Declares only the video controller getter; the library's interface has more.
 */
public interface MediaContent {
    VideoController getVideoController();
}
