package com.lanvavik.v1.ui.splash;

import io.reactivex.functions.Consumer;

/**
 * Passes the all-granted flag to onPermissionResult; the presenter cast is checked at each
 * delivery, not when this is created.
 */
final class SplashPermissionConsumer implements Consumer<Boolean> {
    private final Object presenter;

    public SplashPermissionConsumer(Object presenter) {
        this.presenter = presenter;
    }

    private void invokePresenter(Boolean isAllPermissionGranted) {
        ((SplashScreenPresenter) presenter).onPermissionResult(isAllPermissionGranted);
    }

    @Override
    public void accept(Boolean isAllPermissionGranted) {
        invokePresenter(isAllPermissionGranted);
    }
}
