// Stand-in for Google Maps (a renderer, not rebuilt).
package com.google.android.gms.maps.model;

/**
 * Holds only a title and a position, while the Maps class also carries icon, anchor, visibility
 * and other marker settings that this stub has no setters for.
 */
public final class MarkerOptions {
    private String title;
    private LatLng position;

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public LatLng getPosition() {
        return position;
    }
}
