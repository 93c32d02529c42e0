/*
 * Geographic helpers that project a point a given distance and bearing away on a sphere, measure
 * distance in meters through Android's Location, and turn distance into minutes at a fixed 5 km/h.
 */
package com.lanvavik.v1.utils;

import android.location.Location;
import android.support.v4.util.Pair;

import com.google.android.gms.maps.model.LatLng;

public class LocationUtils {

    private static final double EARTH_RADIUS = 6371000;

    private LocationUtils() {
    }

    /**
     * Range in meters divided by the 6371000 m radius gives the angular distance, so 6371 m
     * becomes 0.001 rad; a bearing of 0 degrees moves north.
     */
    public static Pair<Float, Float> calculateDerivedPosition(float latitude, float longitude, double range, double bearing) {
        double latA = Math.toRadians(latitude);
        double lonA = Math.toRadians(longitude);
        double angDist = range / EARTH_RADIUS;
        double trueCourse = Math.toRadians(bearing);

        double latB = Math.asin(
                Math.sin(latA) * Math.cos(angDist) +
                        Math.cos(latA) * Math.sin(angDist) * Math.cos(trueCourse));

        double dlon = Math.atan2(
                Math.sin(trueCourse) * Math.sin(angDist) * Math.cos(latA),
                Math.cos(angDist) - Math.sin(latA) * Math.sin(latB));

        // Wraps longitude past the antimeridian: 179° plus 2° is 181°, shifted to 361°, reduced
        // mod 360° to 1°, then back to -179°.
        double lonB = ((lonA + dlon + Math.PI) % (Math.PI * 2)) - Math.PI;

        return Pair.create((float) Math.toDegrees(latB), (float) Math.toDegrees(lonB));
    }

    public static float calculateDistance(double latA, double lngA, double latB, double lngB) {
        float[] results = new float[3];
        Location.distanceBetween(latA, lngA, latB, lngB, results);
        // Slot 0 holds the distance in meters.
        return results[0];
    }

    public static float calculateDistance(LatLng from, LatLng to) {
        return calculateDistance(from.latitude, from.longitude, to.latitude, to.longitude);
    }

    /**
     * Returns truncated minutes: 1000 m is 1 km, divided by 5 km/h is 0.2 h, times 60 gives 12. A
     * destination of exactly 0,0 yields 0.
     */
    public static int getEstimatedTimeToPoint(double sourceLatitude, double sourceLongitude, double destinationLatitude, double destinationLongitude) {
        if (destinationLatitude == 0 && destinationLongitude == 0) {
            return 0;
        }
        int speed = 5; // km/h
        return (int) (((calculateDistance((float) sourceLatitude, (float) sourceLongitude, (float) destinationLatitude, (float) destinationLongitude) / 1000) / speed) * 60);
    }
}
