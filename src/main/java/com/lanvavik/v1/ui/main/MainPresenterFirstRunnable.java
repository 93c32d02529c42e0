package com.lanvavik.v1.ui.main;

/**
 * The Google services dialog's Yes: opens Play services' store page.
 */
final class MainPresenterFirstRunnable implements Runnable {
    private final MainPresenter target;

    private void invoke() {
        this.target.openGoogleServicesOnPlayStore();
    }

    public MainPresenterFirstRunnable(MainPresenter target) {
        this.target = target;
    }

    public final void run() {
        invoke();
    }
}
