package com.lanvavik.v1.ui.splash;

import io.reactivex.functions.Consumer;

/**
 * Forwards stream errors to onSplashError; a presenter that is not a SplashScreenPresenter fails
 * only when an error arrives.
 */
final class SplashErrorConsumer implements Consumer<Throwable> {
    private final Object presenter;

    public SplashErrorConsumer(Object presenter) {
        this.presenter = presenter;
    }

    private void invokePresenter(Throwable error) throws Exception {
        ((SplashScreenPresenter) presenter).onSplashError(error);
    }

    @Override
    public void accept(Throwable error) throws Exception {
        invokePresenter(error);
    }
}
