/*
 * Contract for the main screen that MainPresenter drives. It joins the map and point panel view
 * contracts and adds anchor and collapsed, which the presenter calls on marker taps and map
 * clicks. emptyView implements every method with an empty body, for use wherever a MainView is
 * required but no screen is attached.
 */
package com.lanvavik.v1.ui.main;

import com.lanvavik.v1.ui.map.WiFiMapProMapInteractionView;
import com.lanvavik.v1.ui.mvp.MvpView;
import com.lanvavik.v1.ui.pointpanel.PointPanelInteractionView;

interface MainView extends MvpView, WiFiMapProMapInteractionView, PointPanelInteractionView {
    /**
     * Every override here is empty, so calls made through it change nothing and need no null
     * check.
     */
    MainView emptyView = new MainView() {
        @Override
        public void anchor() {

        }

        @Override
        public void collapsed() {

        }

        @Override
        public void downloadOffline() {

        }

        @Override
        public void setLocation(double lat, double lng, double accuracy) {

        }

        @Override
        public void setMapSelectedPoint() {

        }

        @Override
        public void setMapSelectedPoint(int pointId) {

        }

        @Override
        public void setPanelPointAnchored(int pointId) {

        }

        @Override
        public void setPanelPointCollapsed() {

        }

        @Override
        public void setPanelPointExpanded(int pointId) {

        }

        @Override
        public void setPanelPointsSelectedPoint() {

        }

        @Override
        public void setPanelPointsSelectedPoint(int pointId) {

        }

        @Override
        public void updateMapPoints(boolean isAutoSelectEnabled) {

        }

        @Override
        public void updatePanelPoints() {

        }
    };

    void anchor();

    void collapsed();
}
