/*
 * Adapts RxJava's Consumer callback to the splash presenter: each error the stream delivers goes
 * straight to onSplashError, with no filtering or wrapping.
 */
package com.lanvavik.v1.ui.splash;

import io.reactivex.functions.Consumer;

/**
 * Forwards stream errors to onSplashError.
 */
final class SplashErrorConsumer implements Consumer<Throwable> {
    private final SplashScreenPresenter presenter;

    public SplashErrorConsumer(SplashScreenPresenter presenter) {
        this.presenter = presenter;
    }

    private void invokePresenter(Throwable error) throws Exception {
        presenter.onSplashError(error);
    }

    @Override
    public void accept(Throwable error) throws Exception {
        invokePresenter(error);
    }
}
