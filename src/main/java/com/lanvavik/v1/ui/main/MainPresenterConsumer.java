package com.lanvavik.v1.ui.main;

import com.lanvavik.v1.domain.Point;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * Passes each list of nearest points to the presenter, together with the auto-select flag fixed
 * at construction.
 */
final class MainPresenterConsumer implements Consumer<ArrayList<Point>> {
    private final boolean isAutoSelectEnabled;
    private final MainPresenter target;

    private void invoke(ArrayList<Point> points) throws Exception {
        this.target.onNearestPointsLoaded(this.isAutoSelectEnabled, points);
    }

    public MainPresenterConsumer(boolean isAutoSelectEnabled, MainPresenter target) {
        this.isAutoSelectEnabled = isAutoSelectEnabled;
        this.target = target;
    }

    public final void accept(ArrayList<Point> points) throws Exception {
        invoke(points);
    }
}
