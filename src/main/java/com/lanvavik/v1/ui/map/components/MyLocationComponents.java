/*
 * Draws the user's location as a rotated marker plus an accuracy circle and animates both to each
 * new fix. The first position draw creates the circle and the marker. Later draws set icon,
 * rotation, visibility and z-index at once and start a 400 ms eased animation from the current
 * on-screen value to the new one, whose frames come back through the two update listeners. The
 * bearing is kept in a field, so a bearing draw made before the first position draw is applied
 * when the marker is created. clear removes both shapes and resets the bearing to 0.
 */
package com.lanvavik.v1.ui.map.components;

import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.lanvavik.v1.R;

public class MyLocationComponents {

    /**
     * Degrees applied as marker rotation; 0 until draw(float) sets it, and reset to 0 by clear.
     */
    private float bearing = 0;

    /**
     * Both shapes are null until the first position draw and after clear; the animation callbacks
     * check for this.
     */
    private Marker myLocationMarker = null;
    private Circle myLocationAccuracy = null;

    @NonNull
    private CircleOptions buildMyLocationAccuracyOptions(@NonNull Resources resources, double latitude, double longitude, double accuracy, boolean visible) {
        // Negative accuracy is clamped to a zero radius, the same rule the animation frames apply.
        return new CircleOptions()
                .center(new LatLng(latitude, longitude))
                .radius(Math.max(accuracy, 0))
                .fillColor(resources.getColor(R.color.my_location_accuracy_fill))
                .strokeColor(resources.getColor(R.color.my_location_accuracy_stroke))
                .strokeWidth(resources.getDimensionPixelSize(R.dimen.accuracy_stroke_width))
                .visible(visible)
                .zIndex(ZIndexes.MY_LOCATION_ACCURACY.getZIndex());
    }

    @NonNull
    private MarkerOptions buildMyLocationMarkerOptions(double latitude, double longitude, double bearing, boolean isLocationAvailable, boolean isReportStarted) {
        return new MarkerOptions()
                .flat(true)
                .position(new LatLng(latitude, longitude))
                .icon(getActualMyLocationIcon(isLocationAvailable, isReportStarted))
                .rotation((float) bearing)
                .anchor(0.5f, 0.5f)
                .zIndex(ZIndexes.MY_LOCATION_MARKER.getZIndex());
    }

    private void clearMyLocationAccuracy() {
        if (myLocationAccuracy != null) {
            myLocationAccuracy.remove();
            myLocationAccuracy = null;
        }
    }

    private void clearMyLocationBearing() {
        this.bearing = 0;
    }

    private void clearMyLocationMarker() {
        if (myLocationMarker != null) {
            myLocationMarker.remove();
            myLocationMarker = null;
        }
    }

    private void drawMyLocationAccuracy(Resources resourcesProvider, @NonNull GoogleMap map, double latitude, double longitude, double accuracy, boolean isAvailable) {
        // The first call adds the circle with its final values; later calls animate the existing
        // one.
        if (myLocationAccuracy == null) {
            myLocationAccuracy = map.addCircle(
                    buildMyLocationAccuracyOptions(resourcesProvider, latitude, longitude, accuracy, isAvailable)
            );
        } else {
            updateMyLocationAccuracy(latitude, longitude, accuracy, isAvailable);
        }
    }

    private void drawMyLocationMarker(@NonNull GoogleMap map, double latitude, double longitude, boolean isLocationAvailable, boolean isReportStarted) {
        if (myLocationMarker == null) {
            myLocationMarker = map.addMarker(buildMyLocationMarkerOptions(latitude, longitude, bearing, isLocationAvailable, isReportStarted));
        } else {
            updateMyLocationMarker(latitude, longitude, isLocationAvailable, isReportStarted);
        }
    }

    @NonNull
    private BitmapDescriptor getActualMyLocationIcon(boolean isLocationAvailable, boolean isReportStarted) {
        return BitmapDescriptorFactory.fromResource(
                getActualMyLocationIconRes(isLocationAvailable, isReportStarted)
        );
    }

    /**
     * Both flags are ignored: every state gets the same default drawable.
     */
    private int getActualMyLocationIconRes(boolean isLocationAvailable, boolean isReportStarted) {
        return R.drawable.ic_marker_my_location_default;
    }

    private void updateMyLocationAccuracy(double latitude, double longitude, double accuracy, boolean isAvailable) {
        // Visibility and z-index change immediately; only centre and radius are animated.
        myLocationAccuracy.setVisible(isAvailable);
        myLocationAccuracy.setZIndex(ZIndexes.MY_LOCATION_ACCURACY.getZIndex());
        // Starts from the circle's current centre and radius, so a fix arriving mid-animation
        // continues from the frame on screen rather than jumping back.
        LatLngAccuracy oldValue = new LatLngAccuracy(myLocationAccuracy.getCenter(), myLocationAccuracy.getRadius());
        LatLngAccuracy newValue = new LatLngAccuracy(latitude, longitude, accuracy);
        ValueAnimator valueAnimator = ObjectAnimator.ofObject(new LatLngAccuracyEvaluator(), oldValue, newValue);
        valueAnimator.setDuration(400).setInterpolator(new AccelerateDecelerateInterpolator());
        // Each frame goes through the listener to updateAccuracyFromAnimation.
        valueAnimator.addUpdateListener(new MyLocationAccuracyUpdateListener(this));
        valueAnimator.start();
    }

    private void updateMyLocationMarker(double latitude, double longitude, boolean isLocationAvailable, boolean isReportStarted) {
        myLocationMarker.setIcon(
                getActualMyLocationIcon(isLocationAvailable, isReportStarted)
        );
        // Rotation uses the stored bearing, not one taken from this fix.
        myLocationMarker.setRotation(bearing);
        myLocationMarker.setAnchor(0.5f, 0.5f);
        myLocationMarker.setZIndex(ZIndexes.MY_LOCATION_MARKER.getZIndex());
        // Interpolates from the marker's current position; frames reach updateMarkerFromAnimation
        // through the listener.
        LatLng oldValue = myLocationMarker.getPosition();
        LatLng newValue = new LatLng(latitude, longitude);
        ValueAnimator valueAnimator = ObjectAnimator.ofObject(new LatLngEvaluator(), oldValue, newValue);
        valueAnimator.setDuration(400).setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new MyLocationMarkerUpdateListener(this));
        valueAnimator.start();
    }

    /**
     * Keeps the bearing for later draws and turns the marker, once the first position draw has
     * created it.
     */
    private void updateMyLocationMarker(float bearing) {
        this.bearing = bearing;
        if (myLocationMarker != null) {
            myLocationMarker.setRotation(bearing);
        }
    }

    /**
     * Leaves the object ready for a fresh first draw: both shapes will be re-created and the
     * bearing starts from 0.
     */
    public void clear() {
        clearMyLocationMarker();
        clearMyLocationAccuracy();
        clearMyLocationBearing();
    }

    public void draw(float bearing) {
        updateMyLocationMarker(bearing);
    }

    /**
     * Circle first, then marker. Both get the same availability flag, which sets the circle's
     * visibility and is passed to the marker's icon choice.
     */
    public void draw(Resources resourcesProvider, @NonNull GoogleMap map, double latitude, double longitude, double accuracy, boolean isAvailable, boolean isReportStarted) {
        drawMyLocationAccuracy(resourcesProvider, map, latitude, longitude, accuracy, isAvailable);
        drawMyLocationMarker(map, latitude, longitude, isAvailable, isReportStarted);
    }

    public Marker getMyLocationMarker() {
        return myLocationMarker;
    }

    /**
     * Called on each animation frame; the frame value is applied only if the circle still exists,
     * so frames arriving after clear do nothing.
     */
    void updateAccuracyFromAnimation(ValueAnimator animation) {
        LatLngAccuracy value = (LatLngAccuracy) animation.getAnimatedValue();
        if (myLocationAccuracy != null) {
            // The clamp is needed because interpolation can cross zero: from radius 10 to accuracy
            // -5, fraction 0.5 gives 2.5 and fraction 1 gives -5, which is drawn as 0.
            myLocationAccuracy.setRadius(Math.max(value.accuracy, 0));
            myLocationAccuracy.setCenter(value.latLng);
        }
    }

    /**
     * Same pattern for the marker: frames arriving after clear are ignored.
     */
    void updateMarkerFromAnimation(ValueAnimator animation) {
        LatLng currentLocation = (LatLng) animation.getAnimatedValue();
        if (myLocationMarker != null) {
            myLocationMarker.setPosition(currentLocation);
        }
    }

    private class LatLngEvaluator implements TypeEvaluator<LatLng> {

        @Override
        public LatLng evaluate(float fraction, LatLng startValue, LatLng endValue) {
            double lat = (endValue.latitude - startValue.latitude) * fraction + startValue.latitude;
            double lngDelta = endValue.longitude - startValue.longitude;

            // Take the shortest path across the 180th meridian.
            if (Math.abs(lngDelta) > 180) {
                // Example: from 179 to -179 the delta is -358, which becomes 2, so fraction 0.5
                // gives longitude 180; LatLng normalises values outside the range back into [-180,
                // 180).
                lngDelta -= Math.signum(lngDelta) * 360;
            }
            double lng = lngDelta * fraction + startValue.longitude;

            return new LatLng(lat, lng);
        }
    }

    /**
     * Pairs a position with an accuracy radius in metres, so one animator can move the circle's
     * centre and size together.
     */
    private class LatLngAccuracy {
        final LatLng latLng;
        final double accuracy;

        LatLngAccuracy(double lat, double lng, double accuracy) {
            this.latLng = new LatLng(lat, lng);
            this.accuracy = accuracy;
        }

        LatLngAccuracy(LatLng latLng, double accuracy) {
            this.latLng = latLng;
            this.accuracy = accuracy;
        }
    }

    private class LatLngAccuracyEvaluator implements TypeEvaluator<LatLngAccuracy> {

        @Override
        public LatLngAccuracy evaluate(float fraction, LatLngAccuracy startValue, LatLngAccuracy endValue) {
            double lat = (endValue.latLng.latitude - startValue.latLng.latitude) * fraction + startValue.latLng.latitude;
            double lngDelta = endValue.latLng.longitude - startValue.latLng.longitude;

            // Take the shortest path across the 180th meridian.
            if (Math.abs(lngDelta) > 180) {
                lngDelta -= Math.signum(lngDelta) * 360;
            }
            double lng = lngDelta * fraction + startValue.latLng.longitude;

            // Radius interpolates linearly, for example 20 to 10 at fraction 0.25 gives 17.5;
            // longitude uses the same wrap rule as LatLngEvaluator.
            double accuracy = startValue.accuracy + (endValue.accuracy - startValue.accuracy) * fraction;

            return new LatLngAccuracy(lat, lng, accuracy);
        }
    }
}
