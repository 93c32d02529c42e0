// Stand-in for the Google Maps SDK of Google Play services (not to be had here): a marker drawn on a map.
package com.google.android.gms.maps.model;

import java.util.Collection;

/**
 * Unlike the SDK's marker, the title cannot change after creation, and the anchor and z-index are
 * ignored.
 */
public final class Marker {
    private final Collection<Marker> owner;
    private LatLng position;
    private BitmapDescriptor icon;
    private final String title;
    private boolean visible;
    private float rotation;

    public Marker(MarkerOptions options, Collection<Marker> owner) {
        this.owner = owner;
        position = options.position;
        icon = options.icon;
        title = options.title;
        visible = options.visible;
        rotation = options.rotation;
    }

    public void remove() {
        owner.remove(this);
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setAnchor(float u, float v) {
    }

    public void setZIndex(float zIndex) {
    }
}
