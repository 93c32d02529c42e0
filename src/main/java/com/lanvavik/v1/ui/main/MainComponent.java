/*
 * Dagger component for one activity's scope: builds MainModule bindings on top of
 * ApplicationComponent, injects MainActivity and exposes its context and presenter.
 */
package com.lanvavik.v1.ui.main;

import android.content.Context;

import com.lanvavik.v1.ui.ApplicationComponent;
import com.lanvavik.v1.ui.mvp.PerActivityScope;

import dagger.Component;

@PerActivityScope
@Component(modules = MainModule.class, dependencies = ApplicationComponent.class)
interface MainComponent {
    Context getContext(); //activity context

    MainPresenter getPresenter();

    void inject(MainActivity activity);
}
