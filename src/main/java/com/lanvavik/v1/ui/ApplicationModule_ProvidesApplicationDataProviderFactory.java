/*
 * Adapts providesApplicationDataProvider to a Factory. Each get() calls the module method again,
 * and checkNotNull turns a null result into a NullPointerException. DaggerApplicationComponent
 * wraps this factory in DoubleCheck so that one instance is shared.
 */
package com.lanvavik.v1.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesApplicationDataProviderFactory implements Factory<ApplicationDataProvider> {
    private final ApplicationModule module;

    public ApplicationModule_ProvidesApplicationDataProviderFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<ApplicationDataProvider> create(ApplicationModule module) {
        return new ApplicationModule_ProvidesApplicationDataProviderFactory(module);
    }

    @Override
    public ApplicationDataProvider get() {
        return Preconditions.checkNotNull(module.providesApplicationDataProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
