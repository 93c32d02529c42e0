/*
 * Success callback for an RxJava stream of Void that forwards each item to onSplashSuccess. Void
 * cannot be instantiated, so the forwarded value can only be null.
 */
package com.lanvavik.v1.ui.splash;

import io.reactivex.functions.Consumer;

final class SplashSuccessConsumer implements Consumer<Void> {
    private final SplashScreenPresenter presenter;

    public SplashSuccessConsumer(SplashScreenPresenter presenter) {
        this.presenter = presenter;
    }

    private void invokePresenter(Void result) throws Exception {
        presenter.onSplashSuccess(result);
    }

    @Override
    public void accept(Void result) throws Exception {
        invokePresenter(result);
    }
}
