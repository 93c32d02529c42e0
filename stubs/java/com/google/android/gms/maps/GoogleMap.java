// Stand-in for the Google Maps SDK of Google Play services (not to be had here): keeps the markers, circles, lines and camera of one map and
// calls its listeners. Camera changes take effect at once and report the reason they were made;
// MapView turns a drag into a gesture move and a tap into a marker or map click. The map tiles
// themselves (the renderer) are not drawn.
package com.google.android.gms.maps;

import android.graphics.Point;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Shapes sit in plain lists that each shape removes itself from, and every listener is called at
 * once on the calling thread; the setters for buildings, indoor maps, map type and my-location
 * store nothing, unlike the SDK, which acts on them.
 */
public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    /** How far from a marker's point a tap still hits it, in dp. */
    private static final float MARKER_TOUCH_RADIUS = 24;

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraMoveCanceledListener {
        void onCameraMoveCanceled();
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    private OnCameraIdleListener cameraIdleListener;
    private OnCameraMoveListener cameraMoveListener;
    private OnCameraMoveCanceledListener cameraMoveCanceledListener;
    private OnCameraMoveStartedListener cameraMoveStartedListener;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;

    GoogleMap(View view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options, circles);
        circles.add(circle);
        return circle;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines);
        polylines.add(polyline);
        return polyline;
    }

    /** What the map shows now (this stand-in's own, for its callers to see what was drawn). */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public List<Circle> getCircles() {
        return new ArrayList<>(circles);
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public void moveCamera(CameraUpdate update) {
        changeCamera(update.change.apply(this), OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
        idle();
    }

    public void animateCamera(CameraUpdate update) {
        // Unlike the SDK, the camera is not animated over time.
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, width(), height(), density());
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Fixed here, whereas in the SDK the zoom range depends on the map type and the place shown.
     */
    public float getMinZoomLevel() {
        return 2;
    }

    public float getMaxZoomLevel() {
        return 21;
    }

    public void setBuildingsEnabled(boolean enabled) {
    }

    public void setIndoorEnabled(boolean enabled) {
    }

    public void setMapType(int type) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    /**
     * Ignored, whereas in the SDK padding shifts the camera's centre and the map controls.
     */
    public void setPadding(int left, int top, int right, int bottom) {
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListener = listener;
    }

    public void setOnCameraMoveCanceledListener(OnCameraMoveCanceledListener listener) {
        cameraMoveCanceledListener = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        cameraMoveStartedListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    int width() {
        // Before layout the display size is used, whereas in the SDK a bounds update applied
        // before layout throws.
        return view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
    }

    int height() {
        return view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
    }

    float density() {
        return view.getResources().getDisplayMetrics().density;
    }

    private void changeCamera(CameraPosition next, int reason) {
        if (cameraMoveStartedListener != null) {
            cameraMoveStartedListener.onCameraMoveStarted(reason);
        }
        camera = next;
        if (cameraMoveListener != null) {
            cameraMoveListener.onCameraMove();
        }
    }

    private void idle() {
        if (cameraIdleListener != null) {
            cameraIdleListener.onCameraIdle();
        }
    }

    /** A finger dragged the map by dx, dy pixels: the camera follows it. */
    void onDrag(float dx, float dy, boolean first) {
        if (first && cameraMoveStartedListener != null) {
            cameraMoveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_GESTURE);
        }
        LatLng target = getProjection().fromScreenLocation(new Point(Math.round(width() / 2f - dx), Math.round(height() / 2f - dy)));
        camera = new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing);
        if (cameraMoveListener != null) {
            cameraMoveListener.onCameraMove();
        }
    }

    void onDragEnd() {
        idle();
    }

    /** A tap: the visible marker nearest the finger, within reach, is clicked, else the map. */
    void onTap(float x, float y) {
        Projection projection = getProjection();
        Marker hit = null;
        double nearest = MARKER_TOUCH_RADIUS * density();
        for (Marker marker : markers) {
            Point point = projection.toScreenLocation(marker.getPosition());
            double distance = Math.hypot(point.x - x, point.y - y);
            if (marker.isVisible() && distance <= nearest) {
                hit = marker;
                nearest = distance;
            }
        }
        if (hit != null) {
            if (markerClickListener != null) {
                // The returned value is ignored; in the SDK, false or no listener centres the
                // camera on the marker and opens its info window.
                markerClickListener.onMarkerClick(hit);
            }
        } else if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new Point(Math.round(x), Math.round(y))));
        }
    }
}
