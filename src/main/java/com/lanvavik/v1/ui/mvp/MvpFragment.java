/*
 * Base fragment that acts as an MVP view; subclasses supply its presenter through createPresenter.
 */
package com.lanvavik.v1.ui.mvp;

import com.lanvavik.v1.ui.base.BaseFragment;

public abstract class MvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends BaseFragment implements MvpView {

	protected P presenter;

	public abstract P createPresenter();
}
