/*
 * Owns the GoogleMap, forwards its camera, click and cluster events to WiFiMapProMapPresenter, and
 * takes drawing and camera commands back through its view methods. injectDependencies builds the
 * component, which sets presenter. onCreate attaches the views and makes the hosting activity the
 * presenter's interaction listener. onViewCreated asks for the map asynchronously, and onMapReady
 * stores it and tells the presenter, after which initializeMap can configure it. Marker rendering
 * and clustering go to ItemsComponents, and the user's position goes to MyLocationComponents.
 */
package com.lanvavik.v1.ui.map;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;

import butterknife.OnClick;
import butterknife.Optional;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.Cluster;
import com.lanvavik.v1.R;
import com.lanvavik.v1.domain.Point;
import com.lanvavik.v1.ui.base.BaseMapFragment;
import com.lanvavik.v1.ui.map.components.ItemsComponents;
import com.lanvavik.v1.ui.map.components.MyLocationComponents;

import java.util.List;

import javax.inject.Inject;

public class WiFiMapProMapFragment extends BaseMapFragment implements WiFiMapProMapView, WiFiMapProMapListeners, WiFiMapProMapInteractionView {
    /**
     * Null until onMapReady and again after onDestroy. Most methods below check it, so calls
     * outside that window do nothing.
     */
    private GoogleMap googleMap;
    @Inject
    WiFiMapProMapPresenter presenter;
    private final MyLocationComponents myLocationComponents = new MyLocationComponents();
    private final ItemsComponents itemsComp = new ItemsComponents();

    public int getContentLayout() {
        return R.layout.view_map_controls;
    }

    public void injectDependencies() {
        DaggerWiFiMapProMapComponent.builder().applicationComponent(getApplicationComponent()).wiFiMapProMapModule(new WiFiMapProMapModule(this)).build().inject(this);
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getMapAsync(this);
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the hosting context to implement WiFiMapProMapInteractionListener;
        // otherwise it throws ClassCastException.
        this.presenter.attachViews(this, this.emptyView);
        this.presenter.setInteractionListener((WiFiMapProMapInteractionListener) getContext());
    }

    public void onDetach() {
        // The no-op listener goes in before detaching, so presenter callbacks that arrive
        // afterwards no longer reach the departing activity.
        this.presenter.setInteractionListener(WiFiMapProMapInteractionListener.emptyListener);
        super.onDetach();
    }

    /**
     * Drawn components are cleared while the map is still referenced. The presenter hears of the
     * destroy before the view is detached, and the map reference is dropped last so any later call
     * becomes a no-op.
     */
    public void onDestroy() {
        this.myLocationComponents.clear();
        this.itemsComp.reset();
        this.presenter.onMapDestroy();
        this.presenter.detachView();
        this.googleMap = null;
        super.onDestroy();
    }

    /**
     * initClusterRenderer hands googleMap over without a null check, so this runs only after
     * onMapReady has stored the map. The fragment's own listeners are registered last, once
     * appearance, padding, UI and gestures are set.
     */
    public void initializeMap(DisplayMetrics displayMetrics, int mapVisiblePaddingLeft, int mapVisiblePaddingTop, int mapVisiblePaddingRight, int mapVisiblePaddingBottom) {
        initClusterRenderer(displayMetrics);
        initGoogleMapVisualisation();
        initGoogleMapMyLocation();
        initGoogleMapPadding(mapVisiblePaddingLeft, mapVisiblePaddingTop, mapVisiblePaddingRight, mapVisiblePaddingBottom);
        initGoogleMapUI();
        initGoogleMapGestures();
        initGoogleMapListeners();
    }

    private void initClusterRenderer(@NonNull DisplayMetrics displayMetrics) {
        // The fragment is passed twice, once as the cluster click listener and once as the cluster
        // item click listener.
        this.itemsComp.init(displayMetrics, getContext(), this.googleMap, this, this);
    }

    // A quarter of the way from the maximum zoom level towards the minimum.
    private float calculateOptimalZoom() {
        // With a minimum of 2 and a maximum of 21, this gives (2 - 21) / 4 + 21 = 16.25.
        return ((this.googleMap.getMinZoomLevel() - this.googleMap.getMaxZoomLevel()) / 4.0f) + this.googleMap.getMaxZoomLevel();
    }

    private void initGoogleMapVisualisation() {
        if (this.googleMap != null) {
            this.googleMap.setBuildingsEnabled(true);
            this.googleMap.setIndoorEnabled(false);
            this.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        }
    }

    private void initGoogleMapMyLocation() {
        if (this.googleMap != null) {
            // The map's built-in location layer stays off; the user's position is drawn by
            // myLocationComponents instead.
            this.googleMap.setMyLocationEnabled(false);
        }
    }

    private void initGoogleMapPadding(int mapVisiblePaddingLeft, int mapVisiblePaddingTop, int mapVisiblePaddingRight, int mapVisiblePaddingBottom) {
        if (this.googleMap != null) {
            // The padding moves the map's UI controls inward and shifts the centre used by camera
            // updates, so targets land in the part of the map left visible around the controls.
            this.googleMap.setPadding(mapVisiblePaddingLeft, mapVisiblePaddingTop, mapVisiblePaddingRight, mapVisiblePaddingBottom);
        }
    }

    private void initGoogleMapUI() {
        if (this.googleMap != null) {
            this.googleMap.getUiSettings().setCompassEnabled(false);
            this.googleMap.getUiSettings().setMapToolbarEnabled(false);
            this.googleMap.getUiSettings().setMyLocationButtonEnabled(false);
            this.googleMap.getUiSettings().setZoomControlsEnabled(false);
        }
    }

    private void initGoogleMapGestures() {
        if (this.googleMap != null) {
            this.googleMap.getUiSettings().setRotateGesturesEnabled(false);
            this.googleMap.getUiSettings().setTiltGesturesEnabled(false);
            this.googleMap.getUiSettings().setZoomGesturesEnabled(true);
            this.googleMap.getUiSettings().setScrollGesturesEnabled(true);
        }
    }

    /**
     * Only map click and camera listeners are cleared; the marker click listener set in
     * initGoogleMapListeners stays in place.
     */
    private void resetGoogleMapListeners() {
        if (this.googleMap != null) {
            this.googleMap.setOnMapClickListener(null);
            this.googleMap.setOnCameraIdleListener(null);
            this.googleMap.setOnCameraMoveCanceledListener(null);
            this.googleMap.setOnCameraMoveListener(null);
            this.googleMap.setOnCameraMoveStartedListener(null);
        }
    }

    private void initGoogleMapListeners() {
        if (this.googleMap != null) {
            // The fragment registers itself for every callback; marker clicks are passed on to
            // itemsComp.
            this.googleMap.setOnMarkerClickListener(this);
            this.googleMap.setOnMapClickListener(this);
            this.googleMap.setOnCameraIdleListener(this);
            this.googleMap.setOnCameraMoveListener(this);
            this.googleMap.setOnCameraMoveStartedListener(this);
        }
    }

    @OnClick({R.id.my_location_button})
    @Optional
    void onMyLocationClick() {
        this.presenter.onMyLocationClick();
    }

    public void zoomIn() {
        if (this.googleMap != null) {
            this.googleMap.animateCamera(CameraUpdateFactory.zoomIn());
        }
    }

    public void zoomOut() {
        if (this.googleMap != null) {
            this.googleMap.animateCamera(CameraUpdateFactory.zoomOut());
        }
    }

    public void downloadOffline() {
    }

    public void setLocation(double latitude, double longitude, double accuracy) {
        this.presenter.setLocation(latitude, longitude, accuracy);
    }

    public void updateMapPoints(boolean clear) {
        // The presenter's second argument is always true on this path.
        this.presenter.updateMapPoints(clear, true);
    }

    public void setMapSelectedPoint() {
        this.presenter.setSelectedPoint();
    }

    public void setMapSelectedPoint(int id) {
        this.presenter.setSelectedPoint(id);
    }

    public void moveCameraTo(LatLng position) {
        if (this.googleMap != null) {
            // Animates to the position at the zoom from calculateOptimalZoom, which falls between
            // the map's current zoom limits.
            float zoom = calculateOptimalZoom();
            this.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(position, zoom));
        }
    }

    public void moveCameraTo(LatLngBounds boundaries, int padding) {
        if (this.googleMap != null) {
            // The padding, in pixels, is kept clear between the bounds and the map's edges.
            this.googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundaries, padding));
        }
    }

    public void drawMyLocation(double accuracy) {
        if (this.googleMap != null) {
            // This overload only updates the accuracy of an already drawn location; the overload
            // below places it on the map from coordinates.
            this.myLocationComponents.draw((float) accuracy);
        }
    }

    public void drawMyLocation(Resources resources, double lat, double lng, double accuracy) {
        if (this.googleMap != null) {
            this.myLocationComponents.draw(resources, this.googleMap, lat, lng, accuracy, true, false);
        }
    }

    public void deselectPoint() {
        if (this.googleMap != null) {
            this.itemsComp.deselect();
        }
    }

    public void selectPoint(Point point) {
        if (this.googleMap != null) {
            this.itemsComp.select(this.googleMap, point);
        }
    }

    public void drawPoints(Resources resources, List<Point> points) {
        if (this.googleMap != null) {
            this.itemsComp.draw(points);
        }
    }

    public void clearPoints() {
        if (this.googleMap != null) {
            this.itemsComp.clear();
        }
    }

    public void cluster() {
        if (this.googleMap != null) {
            this.itemsComp.cluster(this.googleMap);
        }
    }

    public void clearMyLocation() {
        if (this.googleMap != null) {
            this.myLocationComponents.clear();
        }
    }

    public void resetMap() {
        resetGoogleMapListeners();
    }

    public void onMapClick(LatLng position) {
        this.presenter.onMapClick();
    }

    public boolean onMarkerClick(Marker marker) {
        // Returning true consumes the click, so the map's own marker behaviour, such as centering
        // and the info window, does not run.
        this.itemsComp.click(marker);
        return true;
    }

    public void onCameraMove() {
        if (this.googleMap != null) {
            // Fires repeatedly while the camera moves and reports the current visible bounds each
            // time.
            this.presenter.onCameraMove(this.googleMap.getProjection().getVisibleRegion().latLngBounds);
        }
    }

    public void onCameraMoveStarted(int reason) {
        this.presenter.onCameraMoveStarted(reason);
    }

    public void onCameraIdle() {
        if (this.googleMap != null) {
            // Fires once the camera comes to rest and reports the final visible bounds.
            this.presenter.onCameraIdle(this.googleMap.getProjection().getVisibleRegion().latLngBounds);
        }
    }

    public boolean onClusterClick(Cluster<Point> cluster) {
        if (this.googleMap != null) {
            // Builds the smallest bounds that hold every item. For example, points at (10, 20) and
            // (11, 22) give a south-west corner of (10, 20) and a north-east corner of (11, 22).
            LatLngBounds.Builder builder = LatLngBounds.builder();
            for (Point point : cluster.getItems()) {
                builder.include(point.getPosition());
            }
            this.presenter.onClusterMarkerClick(builder.build());
        }
        // The click is consumed even when the map is gone and nothing was forwarded.
        return true;
    }

    public boolean onClusterItemClick(Point point) {
        // Only the point's id reaches the presenter.
        this.presenter.onPointMarkerClick(point.getId());
        return true;
    }

    public void onMapReady(GoogleMap googleMap) {
        // The map is stored before the presenter is told, so any view method the presenter calls
        // from onMapReady finds it set.
        this.googleMap = googleMap;
        this.presenter.onMapReady();
    }
}
