/*
 * Splash view contract; adds only a shared empty instance to MvpView.
 */
package com.lanvavik.v1.ui.splash;

import com.lanvavik.v1.ui.mvp.MvpView;

/* package */interface SplashScreenView extends MvpView {
    SplashScreenView emptyView = new SplashScreenView() {
    };
}
