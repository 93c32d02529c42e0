/*
 * Dagger component for the map screen, in per-activity scope, built from ApplicationComponent and
 * WiFiMapProMapModule; it injects WiFiMapProMapFragment.
 */
package com.lanvavik.v1.ui.map;

import android.content.Context;

import com.lanvavik.v1.ui.ApplicationComponent;
import com.lanvavik.v1.ui.mvp.PerActivityScope;

import dagger.Component;

@PerActivityScope
@Component(dependencies = {ApplicationComponent.class}, modules = {WiFiMapProMapModule.class})
interface WiFiMapProMapComponent {
    Context getContext();

    WiFiMapProMapPresenter getPresenter();

    void inject(WiFiMapProMapFragment wiFiMapProMapFragment);
}
