// Stand-in for the Google Maps SDK of Google Play services (not to be had here): a circle drawn on a map.
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Circle {
    private final Collection<Circle> owner;
    private LatLng center;
    private double radius;

    public Circle(CircleOptions options, Collection<Circle> owner) {
        this.owner = owner;
        center = options.center;
        radius = options.radius;
    }

    public void remove() {
        owner.remove(this);
    }

    public LatLng getCenter() {
        return center;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public void setVisible(boolean visible) {
    }

    public void setZIndex(float zIndex) {
    }
}
