/*
 * Makes providesGoogleApiClient available as a Factory. Each get() builds a new, unconnected
 * client unless DoubleCheck caches the first one, as DaggerApplicationComponent does. A null
 * result raises a NullPointerException.
 */
package com.lanvavik.v1.ui;

import com.google.android.gms.common.api.GoogleApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesGoogleApiClientFactory implements Factory<GoogleApiClient> {
    private final ApplicationModule module;

    public ApplicationModule_ProvidesGoogleApiClientFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<GoogleApiClient> create(ApplicationModule module) {
        return new ApplicationModule_ProvidesGoogleApiClientFactory(module);
    }

    @Override
    public GoogleApiClient get() {
        return Preconditions.checkNotNull(module.providesGoogleApiClient(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
