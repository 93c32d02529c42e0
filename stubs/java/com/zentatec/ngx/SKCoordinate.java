// Stand-in for the (unavailable) map SDK: an immutable latitude/longitude pair in degrees.
package com.zentatec.ngx;

public class SKCoordinate {

    private final double latitude;
    private final double longitude;

    public SKCoordinate(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
