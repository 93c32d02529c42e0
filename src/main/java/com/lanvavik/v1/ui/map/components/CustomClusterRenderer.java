/*
 * Styles how points and clusters of points are drawn on the map. The constructor builds one
 * IconGenerator around an inflated cluster layout, and every cluster icon is rendered from it with
 * a count label, while single points use a fixed drawable. Both are flat, anchored at bottom
 * centre and layered by ZIndexes, with clusters above points; marker changes are not animated.
 */
package com.lanvavik.v1.ui.map.components;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.ui.IconGenerator;
import com.lanvavik.v1.R;
import com.lanvavik.v1.domain.Point;
import com.lanvavik.v1.ui.map.clusterisation.ClusterManager;
import com.lanvavik.v1.ui.map.clusterisation.DefaultClusterRenderer;

class CustomClusterRenderer extends DefaultClusterRenderer<Point> {
    private final float density;
    private final IconGenerator clusterIconGenerator;

    CustomClusterRenderer(Context context, GoogleMap map, final ClusterManager<Point> clusterManager) {
        super(context.getResources(), map, clusterManager);

        clusterIconGenerator = new IconGenerator(context);
        // The layout is inflated and its text view renamed to amu_text before setContentView,
        // because IconGenerator looks up amu_text when the content view is set; after that,
        // makeIcon writes the count into it and setTextAppearance styles it.
        final View multiClusteredView = makeClusterView(LayoutInflater.from(context));
        clusterIconGenerator.setContentView(multiClusteredView);
        clusterIconGenerator.setTextAppearance(R.style.ClusterIcon_TextAppearance);
        // Null removes the generator's default bubble background, so only the inflated layout
        // shows.
        clusterIconGenerator.setBackground(null);

        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onBeforeClusterItemRendered(Point item, MarkerOptions markerOptions) {
        // Anchor (0.5, 1) puts the icon's bottom centre on the point's position.
        markerOptions
                .position(item.getPosition())
                .flat(true)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_point_default))
                .zIndex(ZIndexes.POINT.getZIndex())
                .anchor(0.5f, 1f);
    }

    @Override
    protected void onClusterItemRendered(Point clusterItem, Marker marker) {
    }

    @Override
    protected void onBeforeClusterRendered(Cluster<Point> cluster, MarkerOptions markerOptions) {
        markerOptions.flat(true)
                .icon(BitmapDescriptorFactory.fromBitmap(clusterIconGenerator.makeIcon(createClusterText(cluster))))
                .anchor(0.5f, 1f)
                .zIndex(ZIndexes.POINT_CLUSTER.getZIndex());
    }

    @Override
    protected void onClusterRendered(Cluster<Point> cluster, Marker marker) {
    }

    @Override
    protected boolean shouldRenderAsCluster(Cluster cluster) {
        // A group of one is drawn as its single point marker, not as a cluster icon.
        return cluster.getSize() > 1;
    }

    @Override
    public boolean shouldAnimate() {
        return false;
    }

    private View makeClusterView(LayoutInflater layoutInflater) {
        return inflateLayout(layoutInflater, R.layout.view_map_clustered_item);
    }

    @NonNull
    private String createClusterText(Cluster<Point> cluster) {
        // Counts from 100 up show as "99+", and a one-digit count is padded with a space on each
        // side, so 7 becomes " 7 ", 42 stays "42" and 250 becomes "99+".
        final String text = String.valueOf(Math.min(cluster.getSize(), 100) == 100 ? "99+" : Math.min(cluster.getSize(), 100));
        return text.length() == 1 ? " " + text + " " : text;
    }

    @NonNull
    private View inflateLayout(LayoutInflater layoutInflater, @LayoutRes int layoutResource) {
        final View view = layoutInflater.inflate(layoutResource, null);
        view.findViewById(R.id.cluster_text).setId(R.id.amu_text);

        return view;
    }

}
