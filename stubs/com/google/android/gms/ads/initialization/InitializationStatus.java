// Stand-in for Google Mobile Ads (ad service, not rebuilt).
package com.google.android.gms.ads.initialization;

/**
 * An empty class; the library's InitializationStatus is an interface with an adapter status map.
 */
public class InitializationStatus {
}
