package com.lanvavik.v1.ui.main;

/**
 * The target must be a MainPresenter, or run() throws ClassCastException.
 */
final class MainPresenterFourthRunnable implements Runnable {
    private final Object target;

    private void invoke() {
        ((MainPresenter) this.target)._lambda$_com_lanvavik_v1_ui_main_MainPresenter_lambda$4();
    }

    public MainPresenterFourthRunnable(Object target) {
        this.target = target;
    }

    public final void run() {
        invoke();
    }
}
