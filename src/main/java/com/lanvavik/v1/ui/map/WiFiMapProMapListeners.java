/*
 * Groups the Google Map camera, click, marker and map-ready callbacks with this app's
 * ClusterManager cluster and cluster-item click listeners, so the fragment can be handed over as
 * one listener object.
 */
package com.lanvavik.v1.ui.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.lanvavik.v1.domain.Point;
import com.lanvavik.v1.ui.map.clusterisation.ClusterManager;

interface WiFiMapProMapListeners extends GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnMapClickListener, OnMapReadyCallback, GoogleMap.OnMarkerClickListener, ClusterManager.OnClusterClickListener<Point>, ClusterManager.OnClusterItemClickListener<Point> {
}
