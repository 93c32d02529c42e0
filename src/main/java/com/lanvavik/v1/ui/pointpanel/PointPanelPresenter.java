/*
 * Sits between the panel view and the map data. It turns point ids into positions in the list of
 * points visible on the map, and positions back into ids, then drives the view state or notifies
 * the host. Calls from the host arrive through PointPanelFragment, which also supplies the
 * interaction listener. Methods that use getView rely on the view registered through attachViews.
 */
package com.lanvavik.v1.ui.pointpanel;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.lanvavik.v1.ui.ApplicationDataProvider;
import com.lanvavik.v1.ui.mvp.MvpBasePresenter;

import javax.inject.Inject;

class PointPanelPresenter extends MvpBasePresenter<PointPanelView> {

    private final Activity activity;
    private final Resources resources;
    private final DisplayMetrics displayMetrics;
    private final ApplicationDataProvider applicationDataProvider;
    /**
     * Starts as the no-op listener, so onPageSelected works before any listener is set.
     */
    private PointPanelInteractionListener interactionListener = PointPanelInteractionListener.emptyListener;

    @Inject
    PointPanelPresenter(Activity activity, Resources resources, DisplayMetrics displayMetrics, ApplicationDataProvider applicationDataProvider) {
        this.activity = activity;
        this.resources = resources;
        this.displayMetrics = displayMetrics;
        this.applicationDataProvider = applicationDataProvider;
    }

    void onPageSelected(int position) {
        // Position 0 is the first visible point; the id looked up for that position is what the
        // host receives.
        interactionListener.onPointSelected(applicationDataProvider.getVisiblePointIdOnMapByPosition(position));
    }

    void setInteractionListener(PointPanelInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    void setPanelPointAnchored(int pointId) {
        getView().anchored(applicationDataProvider.getVisiblePointPositionOnMapById(pointId));
    }

    void setPanelPointExpanded(int pointId) {
        getView().expanded(applicationDataProvider.getVisiblePointPositionOnMapById(pointId));
    }

    void setPanelPointCollapsed() {
        getView().collapsed();
    }

    void setPanelPointsSelectedPoint() {
        // Without an id, the selection call collapses the panel.
        getView().collapsed();
    }

    void setPanelPointsSelectedPoint(int pointId) {
        // With an id, it behaves like setPanelPointAnchored.
        getView().anchored(applicationDataProvider.getVisiblePointPositionOnMapById(pointId));
    }

    void updatePanelPoints() {
        // The visible points are fetched separately for the list and for the pager.
        getView().setupListView(applicationDataProvider.getVisiblePointsOnMap());
        getView().setupViewPager(applicationDataProvider.getVisiblePointsOnMap());
    }
}
