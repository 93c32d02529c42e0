/*
 * Routes a marker tap to onItemMarkerClick on the renderer and returns its answer unchanged, so
 * the renderer alone decides whether the map's default tap handling still runs.
 */
package com.lanvavik.v1.ui.map.clusterisation;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

final class ClusterRendererMarkerClickListener implements GoogleMap.OnMarkerClickListener {

    private final DefaultClusterRenderer<?> renderer;

    ClusterRendererMarkerClickListener(DefaultClusterRenderer<?> renderer) {
        this.renderer = renderer;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        return forwardMarkerClick(marker);
    }

    private boolean forwardMarkerClick(Marker marker) {
        return renderer.onItemMarkerClick(marker);
    }
}
