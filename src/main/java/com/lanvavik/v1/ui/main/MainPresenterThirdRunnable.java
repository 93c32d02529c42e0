package com.lanvavik.v1.ui.main;

/**
 * The Google services dialog's No: quits the app.
 */
final class MainPresenterThirdRunnable implements Runnable {
    private final MainPresenter target;

    private void invoke() {
        this.target.quitApp();
    }

    public MainPresenterThirdRunnable(MainPresenter target) {
        this.target = target;
    }

    public final void run() {
        invoke();
    }
}
