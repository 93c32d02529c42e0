/*
 * Base activity that acts as an MVP view and holds a typed presenter.
 */
package com.lanvavik.v1.ui.mvp;

import com.lanvavik.v1.ui.base.BaseActivity;

public abstract class MvpActivity<V extends MvpView, P extends MvpPresenter<V>> extends BaseActivity implements MvpView {

	protected P presenter;
}
