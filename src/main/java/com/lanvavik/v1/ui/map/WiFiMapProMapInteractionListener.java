/*
 * Callbacks the map screen sends to its host: camera movement, map clicks and point-marker clicks.
 */
package com.lanvavik.v1.ui.map;

public interface WiFiMapProMapInteractionListener {
    /**
     * No-op instance the fragment installs on detach, so the presenter can keep calling a listener
     * without null checks.
     */
    public static final WiFiMapProMapInteractionListener emptyListener = new WiFiMapProMapInteractionListener() {
        public void onCameraMoved(double latitude, double longitude, double zoom) {
        }

        public void onPointMarkerClick(int pointId) {
        }

        public void onMapClick() {
        }
    };

    void onCameraMoved(double latitude, double longitude, double zoom);

    void onMapClick();

    void onPointMarkerClick(int pointId);
}
