/*
 * Adapts a Boolean-emitting RxJava stream to the splash presenter. Each emitted flag is passed
 * unchanged to onPermissionResult, so the presenter gets one call per emission.
 */
package com.lanvavik.v1.ui.splash;

import io.reactivex.functions.Consumer;

/**
 * Passes the all-granted flag to onPermissionResult.
 */
final class SplashPermissionConsumer implements Consumer<Boolean> {
    private final SplashScreenPresenter presenter;

    public SplashPermissionConsumer(SplashScreenPresenter presenter) {
        this.presenter = presenter;
    }

    private void invokePresenter(Boolean isAllPermissionGranted) {
        presenter.onPermissionResult(isAllPermissionGranted);
    }

    @Override
    public void accept(Boolean isAllPermissionGranted) {
        invokePresenter(isAllPermissionGranted);
    }
}
