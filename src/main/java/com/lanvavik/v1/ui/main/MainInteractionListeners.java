/*
 * Joins the map and point panel listener contracts so a single object can implement both.
 */
package com.lanvavik.v1.ui.main;

import com.lanvavik.v1.ui.map.WiFiMapProMapInteractionListener;
import com.lanvavik.v1.ui.pointpanel.PointPanelInteractionListener;

public interface MainInteractionListeners extends WiFiMapProMapInteractionListener, PointPanelInteractionListener {
}
