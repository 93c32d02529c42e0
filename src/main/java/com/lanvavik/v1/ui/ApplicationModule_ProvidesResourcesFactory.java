/*
 * Exposes providesResources as a Factory. Each get() returns the module context's Resources.
 * DaggerApplicationComponent also feeds this binding into the DisplayMetrics factory.
 */
package com.lanvavik.v1.ui;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesResourcesFactory implements Factory<Resources> {
    private final ApplicationModule module;

    public ApplicationModule_ProvidesResourcesFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<Resources> create(ApplicationModule module) {
        return new ApplicationModule_ProvidesResourcesFactory(module);
    }

    @Override
    public Resources get() {
        return Preconditions.checkNotNull(module.providesResources(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
