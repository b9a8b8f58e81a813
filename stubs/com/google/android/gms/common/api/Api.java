// Stand-in for Google Play services (the services app, which no machine here has): names an API.
package com.google.android.gms.common.api;

public final class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }
}
