package com.lanvavik.v1.ui.map;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.lanvavik.v1.ui.ApplicationDataProvider;
import com.lanvavik.v1.ui.mvp.MvpBasePresenter;

/**
 * Draws the user's location and the visible points on the map, keeps the selected point, and
 * tells the host about clicks and about camera moves the user made.
 */
class WiFiMapProMapPresenter extends MvpBasePresenter<WiFiMapProMapView> {

    /**
     * Space kept around a cluster's points when the camera fits them, in dp.
     */
    private static final int CLUSTER_BOUNDS_PADDING = 48;

    private final Activity activity;
    private final Resources resources;
    private final DisplayMetrics displayMetrics;
    private final ApplicationDataProvider applicationDataProvider;

    private WiFiMapProMapInteractionListener interactionListener = WiFiMapProMapInteractionListener.emptyListener;

    private LatLng myLocation;
    private double myLocationAccuracy;
    private Integer selectedPointId;
    private boolean isMapReady;
    private boolean isMovedByUser;

    WiFiMapProMapPresenter(Activity activity, Resources resources, DisplayMetrics displayMetrics, ApplicationDataProvider applicationDataProvider) {
        this.activity = activity;
        this.resources = resources;
        this.displayMetrics = displayMetrics;
        this.applicationDataProvider = applicationDataProvider;
    }

    void setInteractionListener(WiFiMapProMapInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    /**
     * Sets the map up, then draws what was known before it was ready.
     */
    void onMapReady() {
        isMapReady = true;
        getView().initializeMap(displayMetrics, 0, 0, 0, 0);
        if (myLocation != null) {
            getView().drawMyLocation(resources, myLocation.latitude, myLocation.longitude, myLocationAccuracy);
            getView().moveCameraTo(myLocation);
        }
        updateMapPoints(false, true);
        if (selectedPointId != null) {
            setSelectedPoint(selectedPointId);
        }
    }

    void onMapDestroy() {
        isMapReady = false;
        getView().resetMap();
    }

    /**
     * Draws the user's location; the camera moves there on the first fix only.
     */
    void setLocation(double latitude, double longitude, double accuracy) {
        boolean isFirstFix = myLocation == null;
        myLocation = new LatLng(latitude, longitude);
        myLocationAccuracy = accuracy;
        if (isMapReady) {
            getView().drawMyLocation(resources, latitude, longitude, accuracy);
            if (isFirstFix) {
                getView().moveCameraTo(myLocation);
            }
        }
    }

    void onMyLocationClick() {
        if (myLocation != null) {
            getView().moveCameraTo(myLocation);
        }
    }

    /**
     * Draws the visible points again. With clear, the previous selection goes first.
     */
    void updateMapPoints(boolean clear, boolean redraw) {
        if (clear) {
            setSelectedPoint();
        }
        if (redraw && isMapReady) {
            getView().drawPoints(resources, applicationDataProvider.getVisiblePointsOnMap());
            getView().cluster();
        }
    }

    void setSelectedPoint() {
        selectedPointId = null;
        getView().deselectPoint();
    }

    void setSelectedPoint(int pointId) {
        selectedPointId = pointId;
        getView().selectPoint(applicationDataProvider.getVisiblePointOnMapById(pointId));
    }

    void onMapClick() {
        interactionListener.onMapClick();
    }

    void onPointMarkerClick(int pointId) {
        interactionListener.onPointMarkerClick(pointId);
    }

    void onClusterMarkerClick(LatLngBounds bounds) {
        getView().moveCameraTo(bounds, (int) (CLUSTER_BOUNDS_PADDING * displayMetrics.density));
    }

    void onCameraMoveStarted(int reason) {
        isMovedByUser = reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE;
    }

    void onCameraMove(LatLngBounds bounds) {
    }

    /**
     * Clusters again for the new view; after the user's own move, the host reloads the points
     * around the new centre.
     */
    void onCameraIdle(LatLngBounds bounds) {
        getView().cluster();
        if (isMovedByUser) {
            isMovedByUser = false;
            LatLng center = bounds.getCenter();
            interactionListener.onCameraMoved(center.latitude, center.longitude, zoomOf(bounds));
        }
    }

    /**
     * The zoom level at which the bounds fill the screen's width.
     */
    private double zoomOf(LatLngBounds bounds) {
        double widthInDp = displayMetrics.widthPixels / displayMetrics.density;
        double longitudeSpan = bounds.northeast.longitude - bounds.southwest.longitude;
        return Math.log(widthInDp * 360 / (256 * longitudeSpan)) / Math.log(2);
    }
}
