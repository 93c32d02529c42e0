/*
 * Presenter base that holds its view weakly and falls back to a placeholder view, so a caller of
 * getView gets an object to call on instead of a missing view.
 */
package com.lanvavik.v1.ui.mvp;

import android.support.annotation.NonNull;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class MvpBasePresenter<V extends MvpView> implements MvpPresenter<V> {

    private Reference<V> viewReference;
    private V emptyView;

    @Override
    public void attachViews(V view, V emptyView) {
        // A weak reference lets the view be garbage collected even if detachView is never called.
        viewReference = new WeakReference<>(view);
        this.emptyView = emptyView;
    }

    @Override
    public void detachView() {
        if (viewReference != null) {
            viewReference.clear();
            viewReference = null;
        }
    }

    @NonNull
    public V getView() {
        if (viewReference != null) {
            V view = viewReference.get();
            if (view != null) {
                return view;
            }
        }
        // Reached before attachViews, after detachView, or once the view has been collected;
        // detachView keeps the placeholder.
        return emptyView;
    }
}
