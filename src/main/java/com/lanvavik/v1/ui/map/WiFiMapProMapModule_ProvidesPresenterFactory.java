/*
 * Dagger factory for the map presenter. On each get it takes a current value from each of its
 * three providers and calls WiFiMapProMapModule.providesPresenter. Nothing is cached, so every
 * call yields a new presenter, and a null result throws NullPointerException.
 */
package com.lanvavik.v1.ui.map;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.lanvavik.v1.ui.ApplicationDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WiFiMapProMapModule_ProvidesPresenterFactory implements Factory<WiFiMapProMapPresenter> {
    private final Provider<ApplicationDataProvider> applicationDataProvider;
    private final Provider<DisplayMetrics> displayMetricsProvider;
    private final WiFiMapProMapModule module;
    private final Provider<Resources> resourcesProvider;

    /**
     * The asserts only run when assertions are enabled. Otherwise a null argument is stored and
     * fails later with NullPointerException in get.
     */
    public WiFiMapProMapModule_ProvidesPresenterFactory(WiFiMapProMapModule module, Provider<Resources> resourcesProvider, Provider<DisplayMetrics> displayMetricsProvider, Provider<ApplicationDataProvider> applicationDataProvider) {
        assert module != null;
        this.module = module;
        assert resourcesProvider != null;
        this.resourcesProvider = resourcesProvider;
        assert displayMetricsProvider != null;
        this.displayMetricsProvider = displayMetricsProvider;
        assert applicationDataProvider != null;
        this.applicationDataProvider = applicationDataProvider;
    }

    public WiFiMapProMapPresenter get() {
        // The values are taken in order: resources, then display metrics, then the data provider.
        // Each provider's own null check can therefore fail before the module is reached.
        return Preconditions.checkNotNull(this.module.providesPresenter(this.resourcesProvider.get(), this.displayMetricsProvider.get(), this.applicationDataProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The static entry point the component uses to wire this factory to its providers.
     */
    public static Factory<WiFiMapProMapPresenter> create(WiFiMapProMapModule module, Provider<Resources> resourcesProvider, Provider<DisplayMetrics> displayMetricsProvider, Provider<ApplicationDataProvider> applicationDataProvider) {
        return new WiFiMapProMapModule_ProvidesPresenterFactory(module, resourcesProvider, displayMetricsProvider, applicationDataProvider);
    }
}
