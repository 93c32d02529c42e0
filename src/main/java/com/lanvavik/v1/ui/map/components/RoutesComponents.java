/*
 * Draws at most one route polyline on the map: each draw removes the previous line before adding
 * the new one, and clear removes it outright.
 */
package com.lanvavik.v1.ui.map.components;

import android.content.res.Resources;
import android.support.annotation.NonNull;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.lanvavik.v1.R;

import java.util.List;

public class RoutesComponents {

    private Polyline routeLine;

    @NonNull
    private PolylineOptions buildRouteLineOptions(Resources resourcesProvider, @NonNull List<LatLng> routePoints) {
        // Geodesic segments follow great-circle arcs instead of straight screen lines.
        return new PolylineOptions()
                .width(resourcesProvider.getDimensionPixelSize(R.dimen.route_width))
                .color(resourcesProvider.getColor(R.color.blue_outline))
                .geodesic(true)
                .addAll(routePoints)
                .zIndex(ZIndexes.ROUTE_TO_POINT.getZIndex());
    }

    public void clear() {
        if (routeLine != null) {
            routeLine.remove();
            routeLine = null;
        }
    }

    public void draw(Resources resourcesProvider, @NonNull GoogleMap map, List<LatLng> routePoints) {
        clear();
        // A null list leaves no route, while an empty list still adds a line with no points.
        if (routePoints != null) {
            routeLine = map.addPolyline(buildRouteLineOptions(resourcesProvider, routePoints));
        }
    }
}
