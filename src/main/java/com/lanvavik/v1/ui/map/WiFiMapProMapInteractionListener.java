package com.lanvavik.v1.ui.map;

public interface WiFiMapProMapInteractionListener {
    /**
     * No-op implementation installed while the fragment is detached, so the presenter never needs
     * a null check on its listener.
     */
    public static final WiFiMapProMapInteractionListener emptyListener = new WiFiMapProMapInteractionListener() {
        public void onCameraMoved(double southWestBorderLatitude, double northWestBorderLongitude, double averageLivePointsInVisualBounds) {
        }

        public void onPointMarkerClick(int pointId) {
        }

        public void onMapClick() {
        }
    };

    void onCameraMoved(double southWestBorderLatitude, double northWestBorderLongitude, double averageLivePointsInVisualBounds);

    void onMapClick();

    void onPointMarkerClick(int pointId);
}
