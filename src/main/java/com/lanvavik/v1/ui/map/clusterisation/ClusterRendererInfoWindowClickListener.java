/*
 * Routes an info window tap to the renderer's onItemInfoWindowClick, the item-level counterpart of
 * the Alt listener, which calls the cluster handler.
 */
package com.lanvavik.v1.ui.map.clusterisation;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Forwards info window clicks to the given renderer.
 */
final class ClusterRendererInfoWindowClickListener implements GoogleMap.OnInfoWindowClickListener {

    /**
     * Set once at construction, so every tap reaches the same renderer.
     */
    private final DefaultClusterRenderer<?> renderer;

    ClusterRendererInfoWindowClickListener(DefaultClusterRenderer<?> renderer) {
        this.renderer = renderer;
    }

    @Override
    public final void onInfoWindowClick(Marker marker) {
        forwardInfoWindowClick(marker);
    }

    private void forwardInfoWindowClick(Marker marker) {
        renderer.onItemInfoWindowClick(marker);
    }
}
