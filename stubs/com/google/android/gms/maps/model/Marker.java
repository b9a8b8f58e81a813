// Stand-in for Google Maps (a renderer, not rebuilt): a marker on the map.
package com.google.android.gms.maps.model;

public final class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    @Override
    public String toString() {
        return "Marker " + options.getTitle() + " at " + options.getPosition();
    }
}
