/*
 * Creates its presenter directly in injectDependencies, then in onCreate attaches itself and
 * starts the presenter's start-up work.
 */
package com.lanvavik.v1.ui.splash;

import android.os.Bundle;

import com.lanvavik.v1.R;
import com.lanvavik.v1.ui.mvp.MvpActivity;

/**
 * The launcher activity: shows the app's name while SplashScreenPresenter prepares the database.
 */
public class SplashScreenActivity extends MvpActivity<SplashScreenView, SplashScreenPresenter> implements SplashScreenView {

    @Override
    public int getContentLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void injectDependencies() {
        presenter = new SplashScreenPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.attachViews(this, SplashScreenView.emptyView);
        presenter.initialize();
    }

    @Override
    protected void onDestroy() {
        // Detaching first clears the presenter's subscriptions, so no callback reaches the
        // activity after it is destroyed.
        presenter.detachView();
        super.onDestroy();
    }
}
