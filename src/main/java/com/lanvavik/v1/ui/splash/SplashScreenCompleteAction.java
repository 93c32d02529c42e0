/*
 * Completion callback for an RxJava stream: when the stream completes, run calls the presenter's
 * onSplashComplete.
 */
package com.lanvavik.v1.ui.splash;

import io.reactivex.functions.Action;

/**
 * Runs onSplashComplete on completion.
 */
final class SplashScreenCompleteAction implements Action {
    private final SplashScreenPresenter presenter;

    public SplashScreenCompleteAction(SplashScreenPresenter presenter) {
        this.presenter = presenter;
    }

    private void invokePresenter() {
        presenter.onSplashComplete();
    }

    @Override
    public void run() {
        invokePresenter();
    }
}
