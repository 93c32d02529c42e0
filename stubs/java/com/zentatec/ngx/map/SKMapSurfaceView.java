// Stand-in for the (unavailable) map SDK: not a view, only the conversions between
// GPS degrees and spherical web-mercator metres that SKWorldLayerManager uses.
package com.zentatec.ngx.map;

import com.zentatec.ngx.SKCoordinate;

public class SKMapSurfaceView {

    private static final double EARTH_RADIUS = 6378137.0;

    public SKMapSurfaceView() {
    }

    /** Returns {x, y} in metres: x from longitude, y from latitude. */
    public double[] gpsToMercator(SKCoordinate coordinate) {
        double x = EARTH_RADIUS * Math.toRadians(coordinate.getLongitude());
        double y = EARTH_RADIUS * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(coordinate.getLatitude()) / 2));
        return new double[] {x, y};
    }

    /** Inverse of gpsToMercator, taking x then y, as SKWorldLayerManager passes them. */
    public SKCoordinate mercatorToGps(int x, int y) {
        double longitude = Math.toDegrees(x / EARTH_RADIUS);
        double latitude = Math.toDegrees(2 * Math.atan(Math.exp(y / EARTH_RADIUS)) - Math.PI / 2);
        return new SKCoordinate(latitude, longitude);
    }
}
