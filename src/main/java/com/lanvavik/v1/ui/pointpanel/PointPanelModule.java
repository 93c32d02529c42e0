/*
 * Supplies the Context and the PointPanelPresenter for the point panel from the fragment it wraps,
 * reading the activity through fragment.getActivity() on each call.
 */
package com.lanvavik.v1.ui.pointpanel;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;

import com.lanvavik.v1.ui.ApplicationDataProvider;

import dagger.Module;
import dagger.Provides;

@Module
class PointPanelModule {

    private final Fragment fragment;

    PointPanelModule(Fragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    Context providesContext() {
        // getActivity returns null while the fragment is not attached, so these providers must run
        // after attach.
        return fragment.getActivity();
    }

    @Provides
    PointPanelPresenter providesPresenter(Resources resources, DisplayMetrics displayMetrics, ApplicationDataProvider applicationDataProvider) {
        return new PointPanelPresenter(fragment.getActivity(), resources, displayMetrics, applicationDataProvider);
    }

}
