package com.lanvavik.v1.ui.map.clusterisation;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.ClusterItem;

/**
 * The app's name for android-maps-utils' cluster manager, which groups the points and hands the
 * groups to the renderer.
 */
public class ClusterManager<T extends ClusterItem> extends com.google.maps.android.clustering.ClusterManager<T> {

    public ClusterManager(Context context, GoogleMap map) {
        super(context, map);
    }
}
