package com.lanvavik.v1.ui.map.clusterisation;

import android.content.res.Resources;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.algo.Algorithm;
import com.google.maps.android.clustering.algo.StaticCluster;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Groups the items whose markers would lie close together on the screen: each item not yet in a
 * cluster starts one and takes every free item within a fixed share of the screen's shorter side,
 * measured at the asked zoom (kept inside the map's zoom range).
 */
public class NonHierarchicalViewBasedAlgorithm<T extends ClusterItem> implements Algorithm<T> {

    /**
     * Items closer than this share of the screen's shorter side form one cluster.
     */
    private static final double CLUSTER_SHARE_OF_SCREEN = 0.15;

    private final Set<T> items = new LinkedHashSet<>();
    private final float minZoom;
    private final float maxZoom;
    private final double clusterDistanceInDp;

    public NonHierarchicalViewBasedAlgorithm(Resources resources, float minZoom, float maxZoom, int screenWidth, int screenHeight) {
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        this.clusterDistanceInDp = Math.min(screenWidth, screenHeight) / resources.getDisplayMetrics().density * CLUSTER_SHARE_OF_SCREEN;
    }

    @Override
    public synchronized void addItem(T item) {
        items.add(item);
    }

    @Override
    public synchronized void addItems(Collection<T> items) {
        this.items.addAll(items);
    }

    @Override
    public synchronized void clearItems() {
        items.clear();
    }

    @Override
    public synchronized void removeItem(T item) {
        items.remove(item);
    }

    @Override
    public synchronized Collection<T> getItems() {
        return new ArrayList<>(items);
    }

    @Override
    public synchronized Set<? extends Cluster<T>> getClusters(double zoom) {
        // The world is 256 dp wide at zoom 0 and doubles with each level.
        double worldSizeInDp = 256 * Math.pow(2, Math.max(minZoom, Math.min(maxZoom, zoom)));
        double clusterDistance = clusterDistanceInDp / worldSizeInDp;
        Set<StaticCluster<T>> clusters = new HashSet<>();
        Set<T> clustered = new HashSet<>();
        for (T item : items) {
            if (clustered.add(item)) {
                StaticCluster<T> cluster = new StaticCluster<>(item.getPosition());
                cluster.add(item);
                double[] seed = toWorld(item.getPosition());
                for (T other : items) {
                    double[] point = toWorld(other.getPosition());
                    if (!clustered.contains(other) && Math.hypot(point[0] - seed[0], point[1] - seed[1]) <= clusterDistance) {
                        clustered.add(other);
                        cluster.add(other);
                    }
                }
                clusters.add(cluster);
            }
        }
        return clusters;
    }

    /**
     * Web-mercator coordinates of a point, the world being 1 wide.
     */
    private static double[] toWorld(LatLng position) {
        double sinLatitude = Math.sin(Math.toRadians(position.latitude));
        return new double[] {
                (position.longitude + 180) / 360,
                0.5 - Math.log((1 + sinLatitude) / (1 - sinLatitude)) / (4 * Math.PI)};
    }
}
