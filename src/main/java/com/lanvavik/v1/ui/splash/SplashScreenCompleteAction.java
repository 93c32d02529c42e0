package com.lanvavik.v1.ui.splash;

import io.reactivex.functions.Action;

/**
 * Runs onSplashComplete on completion; the presenter is cast on every run, so a wrong type fails
 * there, not at construction.
 */
final class SplashScreenCompleteAction implements Action {
    private final Object presenter;

    public SplashScreenCompleteAction(Object presenter) {
        this.presenter = presenter;
    }

    private void invokePresenter() {
        ((SplashScreenPresenter) presenter).onSplashComplete();
    }

    @Override
    public void run() {
        invokePresenter();
    }
}
