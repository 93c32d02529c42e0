/*
 * Contract for presenters: attach a view with a placeholder view, then detach it.
 */
package com.lanvavik.v1.ui.mvp;

public interface MvpPresenter<V extends MvpView> {

	void attachViews(V view, V emptyView);

	void detachView();
}
