/*
 * Builds a PointPanelPresenter on each get by pulling Resources, DisplayMetrics and
 * ApplicationDataProvider from their providers and passing them to
 * PointPanelModule.providesPresenter. The module then creates the presenter around the fragment's
 * activity, so each call yields a new presenter.
 */
package com.lanvavik.v1.ui.pointpanel;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.lanvavik.v1.ui.ApplicationDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PointPanelModule_ProvidesPresenterFactory implements Factory<PointPanelPresenter> {
    private final PointPanelModule module;
    private final Provider<Resources> resourcesProvider;
    private final Provider<DisplayMetrics> displayMetricsProvider;

    private final Provider<ApplicationDataProvider> applicationDataProvider;

    public PointPanelModule_ProvidesPresenterFactory(PointPanelModule module, Provider<Resources> resourcesProvider, Provider<DisplayMetrics> displayMetricsProvider, Provider<ApplicationDataProvider> applicationDataProvider) {
        // These checks run only with assertions enabled; without them a null provider fails later,
        // inside get.
        assert module != null;
        this.module = module;
        assert resourcesProvider != null;
        this.resourcesProvider = resourcesProvider;
        assert displayMetricsProvider != null;
        this.displayMetricsProvider = displayMetricsProvider;
        assert applicationDataProvider != null;
        this.applicationDataProvider = applicationDataProvider;
    }

    public static Factory<PointPanelPresenter> create(PointPanelModule module, Provider<Resources> resourcesProvider, Provider<DisplayMetrics> displayMetricsProvider, Provider<ApplicationDataProvider> applicationDataProvider) {
        return new PointPanelModule_ProvidesPresenterFactory(module, resourcesProvider, displayMetricsProvider, applicationDataProvider);
    }

    @Override
    public PointPanelPresenter get() {
        // A null result from the module becomes a NullPointerException carrying this message
        // instead of being passed on.
        return Preconditions.checkNotNull(module.providesPresenter(resourcesProvider.get(), displayMetricsProvider.get(), applicationDataProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
