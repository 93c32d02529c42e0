/*
 * Renders clusters with no animation of its own. On every onClustersChanged it clears both of the
 * manager's marker collections and two lookup maps, then adds one marker per cluster of two or
 * more items, or one marker per item otherwise. The lookup maps turn a clicked Marker back into
 * its item or cluster for the listeners the manager sets. onAdd wires click and info-window
 * listeners into both collections, and onRemove unhooks them.
 */
package com.lanvavik.v1.ui.map.clusterisation;

import android.content.res.Resources;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.view.ClusterRenderer;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Draws each cluster the manager hands over as one marker, or its points as a marker each, through
 * the manager's two marker collections, and passes clicks on those markers to the manager's
 * listeners. Subclasses style the markers through the on...Rendered hooks.
 */
public class DefaultClusterRenderer<T extends ClusterItem> implements ClusterRenderer<T> {
    /**
     * A cluster with at least this many items gets one marker; a single-item cluster draws its
     * item's own marker.
     */
    private static final int MIN_CLUSTER_SIZE = 2;

    private final ClusterManager<T> clusterManager;
    /**
     * Holds only markers from the current render; a marker from an earlier render looks up as
     * null.
     */
    private final Map<Marker, T> markerToItem = new HashMap<>();
    private final Map<Marker, Cluster<T>> markerToCluster = new HashMap<>();
    private boolean animate = true;

    private ClusterManager.OnClusterClickListener<T> clusterClickListener;
    private ClusterManager.OnClusterInfoWindowClickListener<T> clusterInfoWindowClickListener;
    private ClusterManager.OnClusterItemClickListener<T> itemClickListener;
    private ClusterManager.OnClusterItemInfoWindowClickListener<T> itemInfoWindowClickListener;

    public DefaultClusterRenderer(Resources resources, GoogleMap map, ClusterManager<T> clusterManager) {
        this.clusterManager = clusterManager;
    }

    @Override
    public void onAdd() {
        // Item markers and cluster markers live in separate collections, so each collection gets
        // its own click and info-window listener that calls back into this renderer.
        clusterManager.getMarkerCollection().setOnMarkerClickListener(new ClusterRendererMarkerClickListener(this));
        clusterManager.getMarkerCollection().setOnInfoWindowClickListener(new ClusterRendererInfoWindowClickListener(this));
        clusterManager.getClusterMarkerCollection().setOnMarkerClickListener(new ClusterRendererMarkerClickAltListener(this));
        clusterManager.getClusterMarkerCollection().setOnInfoWindowClickListener(new ClusterRendererInfoWindowClickAltListener(this));
    }

    @Override
    public void onRemove() {
        // Setting null stops both collections from calling back into this renderer.
        clusterManager.getMarkerCollection().setOnMarkerClickListener(null);
        clusterManager.getMarkerCollection().setOnInfoWindowClickListener(null);
        clusterManager.getClusterMarkerCollection().setOnMarkerClickListener(null);
        clusterManager.getClusterMarkerCollection().setOnInfoWindowClickListener(null);
    }

    /**
     * Replaces every marker drawn before with the new clusters.
     */
    @Override
    public void onClustersChanged(Set<? extends Cluster<T>> clusters) {
        // Clearing both collections and both maps first means no marker from the previous set of
        // clusters survives.
        clusterManager.getMarkerCollection().clear();
        clusterManager.getClusterMarkerCollection().clear();
        markerToItem.clear();
        markerToCluster.clear();
        for (Cluster<T> cluster : clusters) {
            // For example, a cluster of 3 points gets one marker at the cluster's position, while
            // a cluster of 1 falls to the else branch and gets a marker for its single item.
            if (shouldRenderAsCluster(cluster)) {
                MarkerOptions markerOptions = new MarkerOptions().position(cluster.getPosition());
                // Subclasses may change the options, such as the icon, before the marker is
                // created; the after-hook then gets the created Marker.
                onBeforeClusterRendered(cluster, markerOptions);
                Marker marker = clusterManager.getClusterMarkerCollection().addMarker(markerOptions);
                // The marker is recorded before onClusterRendered runs, so a click on it can
                // already be resolved to its cluster.
                markerToCluster.put(marker, cluster);
                onClusterRendered(cluster, marker);
            } else {
                for (T item : cluster.getItems()) {
                    // Title and snippet come from the item, so for a Point they are its title and
                    // address.
                    MarkerOptions markerOptions = new MarkerOptions().position(item.getPosition()).title(item.getTitle()).snippet(item.getSnippet());
                    onBeforeClusterItemRendered(item, markerOptions);
                    Marker marker = clusterManager.getMarkerCollection().addMarker(markerOptions);
                    markerToItem.put(marker, item);
                    onClusterItemRendered(item, marker);
                }
            }
        }
    }

    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
    }

    protected void onClusterItemRendered(T clusterItem, Marker marker) {
    }

    protected void onBeforeClusterRendered(Cluster<T> cluster, MarkerOptions markerOptions) {
    }

    protected void onClusterRendered(Cluster<T> cluster, Marker marker) {
    }

    /**
     * Overridable, so a subclass can choose which clusters stay as one marker.
     */
    protected boolean shouldRenderAsCluster(Cluster<T> cluster) {
        return cluster.getSize() >= MIN_CLUSTER_SIZE;
    }

    @Override
    public void setAnimation(boolean animate) {
        this.animate = animate;
    }

    public boolean shouldAnimate() {
        return animate;
    }

    @Override
    public void setOnClusterClickListener(ClusterManager.OnClusterClickListener<T> listener) {
        clusterClickListener = listener;
    }

    @Override
    public void setOnClusterInfoWindowClickListener(ClusterManager.OnClusterInfoWindowClickListener<T> listener) {
        clusterInfoWindowClickListener = listener;
    }

    @Override
    public void setOnClusterItemClickListener(ClusterManager.OnClusterItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    @Override
    public void setOnClusterItemInfoWindowClickListener(ClusterManager.OnClusterItemInfoWindowClickListener<T> listener) {
        itemInfoWindowClickListener = listener;
    }

    boolean onItemMarkerClick(Marker marker) {
        // Returns false when no listener is set; otherwise the listener's answer is returned for
        // the item behind the marker.
        return itemClickListener != null && itemClickListener.onClusterItemClick(markerToItem.get(marker));
    }

    /**
     * Info-window clicks return nothing, and without a listener they are ignored.
     */
    void onItemInfoWindowClick(Marker marker) {
        if (itemInfoWindowClickListener != null) {
            itemInfoWindowClickListener.onClusterItemInfoWindowClick(markerToItem.get(marker));
        }
    }

    /**
     * Same as onItemMarkerClick, but the marker is resolved through the cluster map.
     */
    boolean onClusterMarkerClick(Marker marker) {
        return clusterClickListener != null && clusterClickListener.onClusterClick(markerToCluster.get(marker));
    }

    /**
     * Without a listener, a click on a cluster's info window does nothing.
     */
    void onClusterInfoWindowClick(Marker marker) {
        if (clusterInfoWindowClickListener != null) {
            clusterInfoWindowClickListener.onClusterInfoWindowClick(markerToCluster.get(marker));
        }
    }
}
