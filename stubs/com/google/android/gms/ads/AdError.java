// Stand-in for Google Mobile Ads (ad service, not rebuilt): the error an ad call reports.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    /**
     * Takes only a message; the library's constructor also takes an error code and a domain.
     */
    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
