package com.lanvavik.v1.ui.splash;

import io.reactivex.functions.Consumer;

final class SplashSuccessConsumer implements Consumer<Void> {
    private final Object presenter;

    public SplashSuccessConsumer(Object presenter) {
        this.presenter = presenter;
    }

    /**
     * The cast runs on every call, so a presenter of another type fails only when a result
     * arrives, not at construction.
     */
    private void invokePresenter(Void result) throws Exception {
        ((SplashScreenPresenter) presenter).onSplashSuccess(result);
    }

    @Override
    public void accept(Void result) throws Exception {
        invokePresenter(result);
    }
}
