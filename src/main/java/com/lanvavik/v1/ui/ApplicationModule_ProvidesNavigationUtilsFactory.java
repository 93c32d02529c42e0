/*
 * Adapts providesNavigationUtils to a Factory. Each get() calls NavigationUtils.newInstance
 * through the module. Reuse of one instance relies on the DoubleCheck wrapper, and a null result
 * throws NullPointerException.
 */
package com.lanvavik.v1.ui;

import com.lanvavik.v1.utils.NavigationUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesNavigationUtilsFactory implements Factory<NavigationUtils> {
    private final ApplicationModule module;

    public ApplicationModule_ProvidesNavigationUtilsFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<NavigationUtils> create(ApplicationModule module) {
        return new ApplicationModule_ProvidesNavigationUtilsFactory(module);
    }

    @Override
    public NavigationUtils get() {
        return Preconditions.checkNotNull(module.providesNavigationUtils(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
