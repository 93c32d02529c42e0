package com.lanvavik.v1.ui.main;

/**
 * The enable-location dialog's Yes: opens the location source settings.
 */
final class MainPresenterFourthRunnable implements Runnable {
    private final MainPresenter target;

    private void invoke() {
        this.target.openLocationSourceSettings();
    }

    public MainPresenterFourthRunnable(MainPresenter target) {
        this.target = target;
    }

    public final void run() {
        invoke();
    }
}
