package com.lanvavik.v1.ui.main;

/**
 * The target must be a MainPresenter, or run() throws ClassCastException.
 */
final class MainPresenterFirstRunnable implements Runnable {
    private final Object target;

    private void invoke() {
        ((MainPresenter) this.target).openGoogleServicesOnPlayStore();
    }

    public MainPresenterFirstRunnable(Object target) {
        this.target = target;
    }

    public final void run() {
        invoke();
    }
}
