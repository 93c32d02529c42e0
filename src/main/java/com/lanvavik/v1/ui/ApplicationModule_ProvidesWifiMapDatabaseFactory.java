/*
 * Turns providesWifiMapDatabase into a Factory. Each get() constructs a new WifiMapDatabase from
 * the module's context, so only the component's DoubleCheck wrapper keeps it to one instance. A
 * null result throws NullPointerException.
 */
package com.lanvavik.v1.ui;

import com.lanvavik.v1.database.WifiMapDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesWifiMapDatabaseFactory implements Factory<WifiMapDatabase> {
    private final ApplicationModule module;

    public ApplicationModule_ProvidesWifiMapDatabaseFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<WifiMapDatabase> create(ApplicationModule module) {
        return new ApplicationModule_ProvidesWifiMapDatabaseFactory(module);
    }

    @Override
    public WifiMapDatabase get() {
        return Preconditions.checkNotNull(module.providesWifiMapDatabase(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
