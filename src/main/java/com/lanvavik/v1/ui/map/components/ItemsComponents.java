/*
 * Keeps the map's point markers in one ClusterManager and shows a selected point as its own marker
 * outside it. init creates and wires the manager, and reset detaches it; while it is null, the
 * methods that check it do nothing. draw replaces all points, select pulls one point out of
 * clustering and draws it above everything else, and deselect puts it back.
 */
package com.lanvavik.v1.ui.map.components;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.lanvavik.v1.R;
import com.lanvavik.v1.domain.Point;
import com.lanvavik.v1.ui.map.clusterisation.ClusterManager;
import com.lanvavik.v1.ui.map.clusterisation.NonHierarchicalViewBasedAlgorithm;

import java.util.List;

public class ItemsComponents {

    private ClusterManager<Point> clusterManager;
    private Marker selectedMarker;
    /**
     * Set only while the point is held out of the manager; deselect re-adds it.
     */
    private Point selectedItem;
    /**
     * Camera zoom recorded by the last cluster call; null until the first one.
     */
    private Float previousClusteredZoom = null;

    public void clear() {
        if (clusterManager != null) {
            clusterManager.clearItems();
        }
        if (selectedMarker != null) {
            selectedMarker.remove();
            selectedMarker = null;
        }
        selectedItem = null;
    }

    public void click(Marker marker) {
        if (clusterManager != null) {
            clusterManager.onMarkerClick(marker);
        }
    }

    public void cluster(@NonNull GoogleMap map) {
        if (clusterManager != null) {
            clusterManager.onCameraIdle();
            // Unboxes and compares exactly. The first call only records the zoom, and a later call
            // at the same zoom, say 12.0 after 12.0, also forces cluster(); a call after a zoom
            // change does only onCameraIdle.
            if (previousClusteredZoom != null && previousClusteredZoom == map.getCameraPosition().zoom) {
                clusterManager.cluster();
            }

            previousClusteredZoom = map.getCameraPosition().zoom;
        }
    }

    public void deselect() {
        if (clusterManager != null) {
            if (selectedItem != null) {
                // Returns the previously selected point to clustering and reclusters, so it is
                // drawn as a normal pin again.
                clusterManager.addItem(selectedItem);
                clusterManager.cluster();
                selectedItem = null;
            }
            if (selectedMarker != null) {
                selectedMarker.remove();
                selectedMarker = null;
            }
        }
    }

    public void draw(List<Point> items) {
        clear();
        // Null or empty input leaves the map cleared; otherwise each point is added and the
        // manager is reclustered after every addition.
        if (items != null && !items.isEmpty() && clusterManager != null) {
            for (Point item : items) {
                clusterManager.addItem(item);
                clusterManager.cluster();
            }
        }
    }

    public Marker getSelectedMarker() {
        return selectedMarker;
    }

    public void init(@NonNull DisplayMetrics displayMetrics, @NonNull Context context, @NonNull GoogleMap map, ClusterManager.OnClusterItemClickListener<Point> pointClickListener, ClusterManager.OnClusterClickListener<Point> pointClusterClickListener) {
        clusterManager = new ClusterManager<>(context, map);
        clusterManager.setAlgorithm(new NonHierarchicalViewBasedAlgorithm<Point>(context.getResources(), map.getMinZoomLevel(), map.getMaxZoomLevel(), displayMetrics.widthPixels, displayMetrics.heightPixels));
        clusterManager.setRenderer(new CustomClusterRenderer(context, map, clusterManager));
        clusterManager.setOnClusterItemClickListener(pointClickListener);
        clusterManager.setOnClusterClickListener(pointClusterClickListener);
    }

    public void reset() {
        if (clusterManager != null) {
            // Listeners are cleared before the reference is dropped, so the manager no longer
            // holds the callers' listeners.
            clusterManager.setOnClusterClickListener(null);
            clusterManager.setOnClusterItemClickListener(null);
            clusterManager = null;
        }
    }

    public void select(@NonNull GoogleMap map, Point point) {
        // Clears any previous selection first. When a manager exists, this also nulls
        // selectedItem, so the equals check then compares against null and passes for any non-null
        // point.
        deselect();
        if (point != null && !point.equals(selectedItem)) {
            // Removing the point from the manager and reclustering drops its normal pin, so it
            // appears only as the selected marker.
            clusterManager.removeItem(point);
            selectedMarker = map.addMarker(createMarkerOptionsForItem(point));
            selectedItem = point;
            clusterManager.cluster();
        }
    }

    @NonNull
    private MarkerOptions createMarkerOptionsForItem(Point item) {
        return createSelectedMarkerOptions(item);
    }

    @NonNull
    private MarkerOptions createSelectedMarkerOptions(Point item) {
        return new MarkerOptions()
                .position(item.getPosition())
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_point_selected))
                .flat(false)
                .anchor(0.5f, 1f)
                .zIndex(ZIndexes.SELECTED_POINT.getZIndex());
    }
}
