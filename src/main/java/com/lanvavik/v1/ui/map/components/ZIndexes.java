/*
 * Ranks map layers by declaration order, each z-index being (ordinal + 1) / 6, so
 * MY_LOCATION_ACCURACY gets about 0.17 and SELECTED_POINT gets 1.
 */
package com.lanvavik.v1.ui.map.components;

enum ZIndexes {
    MY_LOCATION_ACCURACY,
    ROUTE_TO_POINT,
    MY_LOCATION_MARKER,
    POINT,
    POINT_CLUSTER,
    SELECTED_POINT;

    float getZIndex() {
        return (this.ordinal() + 1.0F) / values().length;
    }
}
