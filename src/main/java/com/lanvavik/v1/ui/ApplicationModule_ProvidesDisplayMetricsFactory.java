/*
 * Adapts providesDisplayMetrics to a Factory. It fetches its Resources argument from the stored
 * Provider on each get() rather than at construction, so Resources is resolved lazily. In
 * DaggerApplicationComponent that provider is the cached Resources binding, so repeated calls all
 * see the same Resources object.
 */
package com.lanvavik.v1.ui;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesDisplayMetricsFactory implements Factory<DisplayMetrics> {
    private final ApplicationModule module;
    private final Provider<Resources> resourcesProvider;

    public ApplicationModule_ProvidesDisplayMetricsFactory(ApplicationModule module, Provider<Resources> resourcesProvider) {
        assert module != null;
        this.module = module;
        assert resourcesProvider != null;
        this.resourcesProvider = resourcesProvider;
    }

    public static Factory<DisplayMetrics> create(ApplicationModule module, Provider<Resources> resourcesProvider) {
        return new ApplicationModule_ProvidesDisplayMetricsFactory(module, resourcesProvider);
    }

    @Override
    public DisplayMetrics get() {
        // The Resources are fetched first and then passed to the module. A null DisplayMetrics
        // fails checkNotNull with a NullPointerException that carries the message shown.
        return Preconditions.checkNotNull(module.providesDisplayMetrics(resourcesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
