/*
 * Exposes providesFusedLocationProviderApi as a Factory. The module returns the static
 * LocationServices.FusedLocationApi, so every get() yields that same object. A null result would
 * still be rejected by checkNotNull with a NullPointerException.
 */
package com.lanvavik.v1.ui;

import com.google.android.gms.location.FusedLocationProviderApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesFusedLocationProviderApiFactory implements Factory<FusedLocationProviderApi> {
    private final ApplicationModule module;

    public ApplicationModule_ProvidesFusedLocationProviderApiFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<FusedLocationProviderApi> create(ApplicationModule module) {
        return new ApplicationModule_ProvidesFusedLocationProviderApiFactory(module);
    }

    @Override
    public FusedLocationProviderApi get() {
        return Preconditions.checkNotNull(module.providesFusedLocationProviderApi(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
