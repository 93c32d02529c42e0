package com.lanvavik.v1.ui.main;

/**
 * The target must be a MainActivity, or run() throws ClassCastException.
 */
final class MainActivityRunnable implements Runnable {
    private final Object target;

    private void invoke() {
        ((MainActivity) this.target).updateAnchorPoint();
    }

    public MainActivityRunnable(Object target) {
        this.target = target;
    }

    public final void run() {
        invoke();
    }
}
