// Stand-in for the Google Maps SDK of Google Play services (not to be had here): makes camera changes.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Each update is worked out only when a map applies it, from that map's current camera and size,
 * and its zoom is clamped to the map's range, which is fixed here.
 */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate zoomIn() {
        return zoomBy(1);
    }

    public static CameraUpdate zoomOut() {
        return zoomBy(-1);
    }

    private static CameraUpdate zoomBy(float amount) {
        return new CameraUpdate(map -> at(map, map.getCameraPosition().target, map.getCameraPosition().zoom + amount));
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate(map -> at(map, target, map.getCameraPosition().zoom));
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(map -> at(map, target, zoom));
    }

    /** The highest zoom that shows the whole of bounds inside the map less padding on each side. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(map -> {
            double[] southWest = Projection.world(bounds.southwest, 256);
            double[] northEast = Projection.world(bounds.northeast, 256);
            double width = Math.max(1, map.width() - 2 * padding) / map.density();
            double height = Math.max(1, map.height() - 2 * padding) / map.density();
            double zoom = Math.min(log2(width / (northEast[0] - southWest[0])), log2(height / (southWest[1] - northEast[1])));
            LatLng center = Projection.fromWorld((southWest[0] + northEast[0]) / 2, (southWest[1] + northEast[1]) / 2, 256);
            return at(map, center, (float) zoom);
        });
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    private static CameraPosition at(GoogleMap map, LatLng target, float zoom) {
        return new CameraPosition(target, Math.max(map.getMinZoomLevel(), Math.min(map.getMaxZoomLevel(), zoom)), 0, 0);
    }
}
