package com.lanvavik.v1.ui.map.clusterisation;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Forwards info window clicks to the given renderer. The cast runs on each click, so a renderer
 * that is not a DefaultClusterRenderer fails only then.
 */
final class ClusterRendererInfoWindowClickAltListener implements GoogleMap.OnInfoWindowClickListener {

    private final Object renderer;

    ClusterRendererInfoWindowClickAltListener(Object renderer) {
        this.renderer = renderer;
    }

    @Override
    public final void onInfoWindowClick(Marker marker) {
        forwardInfoWindowClick(marker);
    }

    private void forwardInfoWindowClick(Marker marker) {
        ((DefaultClusterRenderer) renderer).onClusterInfoWindowClick(marker);
    }
}
