/*
 * Dagger component for the point panel: it depends on the application component and
 * PointPanelModule, exposes Context and the presenter, and injects PointPanelFragment.
 */
package com.lanvavik.v1.ui.pointpanel;

import android.content.Context;

import com.lanvavik.v1.ui.ApplicationComponent;
import com.lanvavik.v1.ui.mvp.PerActivityScope;

import dagger.Component;

@PerActivityScope
@Component(dependencies = {
		ApplicationComponent.class }, modules = { PointPanelModule.class })
interface PointPanelComponent {
	Context getContext();

	PointPanelPresenter getPresenter();

	void inject(PointPanelFragment fragment);
}
