/*
 * Callback through which the panel tells its host which point id the pager now shows;
 * emptyListener is a no-op default.
 */
package com.lanvavik.v1.ui.pointpanel;

public interface PointPanelInteractionListener {

    PointPanelInteractionListener emptyListener = new PointPanelInteractionListener() {

        @Override
        public void onPointSelected(int pointId) {

        }
    };

    void onPointSelected(int pointId);
}
