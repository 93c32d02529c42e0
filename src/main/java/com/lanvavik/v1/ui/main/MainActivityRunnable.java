package com.lanvavik.v1.ui.main;

/**
 * Sets the panel's anchor point once the panel container has been laid out.
 */
final class MainActivityRunnable implements Runnable {
    private final MainActivity target;

    private void invoke() {
        this.target.updateAnchorPoint();
    }

    public MainActivityRunnable(MainActivity target) {
        this.target = target;
    }

    public final void run() {
        invoke();
    }
}
