// Stand-in for the Google Maps SDK of Google Play services (not to be had here): turns map points into view pixels and back, for one camera
// position and view size, in the web-mercator projection (256 dp wide world at zoom 0).
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final double scale;
    private final double[] center;
    private final int width;
    private final int height;
    private final float density;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.scale = 256 * Math.pow(2, camera.zoom);
        this.center = world(camera.target, scale);
        this.width = width;
        this.height = height;
        this.density = density;
    }

    /** World coordinates in dp of a point, for a world scale dp wide. */
    static double[] world(LatLng point, double scale) {
        double sinLat = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(point.latitude))));
        return new double[] {
                (point.longitude + 180) / 360 * scale,
                (0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI)) * scale};
    }

    static LatLng fromWorld(double x, double y, double scale) {
        double n = Math.PI - 2 * Math.PI * y / scale;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(n))), x / scale * 360 - 180);
    }

    public Point toScreenLocation(LatLng location) {
        double[] point = world(location, scale);
        return new Point((int) Math.round((point[0] - center[0]) * density + width / 2.0),
                (int) Math.round((point[1] - center[1]) * density + height / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        return fromWorld(center[0] + (point.x - width / 2.0) / density, center[1] + (point.y - height / 2.0) / density, scale);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng topLeft = fromScreenLocation(new Point(0, 0));
        LatLng bottomRight = fromScreenLocation(new Point(width, height));
        return new VisibleRegion(new LatLngBounds(new LatLng(bottomRight.latitude, topLeft.longitude),
                new LatLng(topLeft.latitude, bottomRight.longitude)));
    }
}
