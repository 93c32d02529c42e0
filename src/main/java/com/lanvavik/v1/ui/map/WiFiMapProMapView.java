/*
 * Declares the drawing calls the map presenter makes on the map fragment, plus emptyView, whose
 * methods all return without effect. The presenter calls initializeMap once the map is ready, then
 * draws the location, points and selection, and calls resetMap when the map is destroyed.
 */
package com.lanvavik.v1.ui.map;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.lanvavik.v1.domain.Point;
import com.lanvavik.v1.ui.mvp.MvpView;

import java.util.List;

/**
 * What WiFiMapProMapPresenter draws on the map through the fragment.
 */
interface WiFiMapProMapView extends MvpView {
    /**
     * Ignores every call, for the presenter to use while no fragment is attached.
     */
    WiFiMapProMapView emptyView = new WiFiMapProMapView() {
        @Override
        public void initializeMap(DisplayMetrics displayMetrics, int left, int top, int right, int bottom) {
        }

        @Override
        public void moveCameraTo(LatLng position) {
        }

        @Override
        public void moveCameraTo(LatLngBounds boundaries, int padding) {
        }

        @Override
        public void drawMyLocation(Resources resources, double lat, double lng, double accuracy) {
        }

        @Override
        public void deselectPoint() {
        }

        @Override
        public void selectPoint(Point point) {
        }

        @Override
        public void drawPoints(Resources resources, List<Point> points) {
        }

        @Override
        public void cluster() {
        }

        @Override
        public void resetMap() {
        }
    };

    /**
     * The presenter passes zero for all four paddings.
     */
    void initializeMap(DisplayMetrics displayMetrics, int mapVisiblePaddingLeft, int mapVisiblePaddingTop, int mapVisiblePaddingRight, int mapVisiblePaddingBottom);

    void moveCameraTo(LatLng position);

    /**
     * The presenter passes 48 dp scaled by the screen density as padding, for example 144 at
     * density 3.
     */
    void moveCameraTo(LatLngBounds boundaries, int padding);

    /**
     * The presenter passes latitude, longitude and accuracy on as it received them in setLocation.
     */
    void drawMyLocation(Resources resources, double lat, double lng, double accuracy);

    void deselectPoint();

    void selectPoint(Point point);

    /**
     * The presenter follows each drawPoints call with cluster(), so the new points are grouped
     * straight away.
     */
    void drawPoints(Resources resources, List<Point> points);

    void cluster();

    /**
     * After this, the presenter skips drawing until the next onMapReady, which calls initializeMap
     * again before anything is drawn.
     */
    void resetMap();
}
