package com.lanvavik.v1.ui.main;

/**
 * The target must be a MainPresenter, or run() throws ClassCastException.
 */
final class MainPresenterThirdRunnable implements Runnable {
    private final Object target;

    private void invoke() {
        ((MainPresenter) this.target).quitApp();
    }

    public MainPresenterThirdRunnable(Object target) {
        this.target = target;
    }

    public final void run() {
        invoke();
    }
}
