package com.lanvavik.v1.ui.main;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * Passes each emitted item, which must be an ArrayList, to the MainPresenter target together with
 * the flag fixed at construction.
 */
final class MainPresenterConsumer implements Consumer {
    private final boolean flag;
    private final Object target;

    private void invoke(Object items) throws Exception {
        ((MainPresenter) this.target).onNearestPointsLoaded(this.flag, (ArrayList) items);
    }

    public MainPresenterConsumer(boolean flag, Object target) {
        this.flag = flag;
        this.target = target;
    }

    public final void accept(Object items) throws Exception {
        invoke(items);
    }
}
