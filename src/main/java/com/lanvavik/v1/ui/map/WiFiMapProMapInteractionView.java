/*
 * Commands a host sends to the map fragment; the fragment forwards most of them to its presenter.
 */
package com.lanvavik.v1.ui.map;

public interface WiFiMapProMapInteractionView {
    void downloadOffline();

    void setLocation(double latitude, double longitude, double accuracy);

    void setMapSelectedPoint();

    void setMapSelectedPoint(int id);

    void updateMapPoints(boolean clear);
}
