/*
 * Commands the presenter gives the panel view: rebuild the list or the pager from a list of
 * points, or switch to the anchored, expanded or collapsed state at a point position.
 */
package com.lanvavik.v1.ui.pointpanel;

import com.lanvavik.v1.domain.Point;
import com.lanvavik.v1.ui.mvp.MvpView;

import java.util.List;

interface PointPanelView extends MvpView {

    /**
     * No-op implementation that PointPanelFragment passes to attachViews next to itself; each
     * method ignores its input.
     */
    PointPanelView emptyView = new PointPanelView() {
        @Override
        public void setupListView(List<Point> points) {
        }

        @Override
        public void setupViewPager(List<Point> points) {
        }

        @Override
        public void anchored(int position) {

        }

        @Override
        public void expanded(int position) {

        }

        @Override
        public void collapsed() {

        }
    };

    void setupListView(List<Point> points);

    void setupViewPager(List<Point> points);

    void anchored(int position);

    void expanded(int position);

    void collapsed();
}
