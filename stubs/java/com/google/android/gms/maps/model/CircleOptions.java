// Stand-in for the Google Maps SDK of Google Play services (not to be had here): what a new circle looks like.
package com.google.android.gms.maps.model;

public final class CircleOptions {
    LatLng center;
    double radius;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions fillColor(int color) {
        return this;
    }

    public CircleOptions strokeColor(int color) {
        return this;
    }

    public CircleOptions strokeWidth(float width) {
        return this;
    }

    public CircleOptions visible(boolean visible) {
        return this;
    }

    public CircleOptions zIndex(float zIndex) {
        return this;
    }
}
