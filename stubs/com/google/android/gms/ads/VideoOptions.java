// Stand-in for Google Mobile Ads (ad service, not rebuilt).
package com.google.android.gms.ads;

public final class VideoOptions {
    /**
     * Stored but never read; there is no getter, unlike the library's getStartMuted.
     */
    private final boolean startMuted;

    VideoOptions(boolean startMuted) {
        this.startMuted = startMuted;
    }

    public static final class Builder {
        private boolean startMuted;

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(startMuted);
        }
    }
}
