/*
 * Dagger module bound to a single fragment. Both providers read fragment.getActivity() only when
 * they are called, so they return or use null if the fragment is not attached to an activity at
 * that moment.
 */
package com.lanvavik.v1.ui.map;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;

import com.lanvavik.v1.ui.ApplicationDataProvider;

import dagger.Module;
import dagger.Provides;

@Module
class WiFiMapProMapModule {
    private final Fragment fragment;

    WiFiMapProMapModule(Fragment view) {
        this.fragment = view;
    }

    @Provides
    Context providesContext() {
        return this.fragment.getActivity();
    }

    @Provides
    WiFiMapProMapPresenter providesPresenter(Resources resources, DisplayMetrics displayMetrics, ApplicationDataProvider applicationDataProvider) {
        // The presenter gets the fragment's activity as its context, together with the
        // application-level resources, display metrics and data provider.
        return new WiFiMapProMapPresenter(this.fragment.getActivity(), resources, displayMetrics, applicationDataProvider);
    }
}
