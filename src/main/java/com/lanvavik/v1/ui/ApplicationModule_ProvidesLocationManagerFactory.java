/*
 * Wraps providesLocationManager as a Factory. Each get() asks the module's context for the
 * location system service, and checkNotNull rejects a null answer by throwing NullPointerException
 * with the message given.
 */
package com.lanvavik.v1.ui;

import android.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesLocationManagerFactory implements Factory<LocationManager> {
    private final ApplicationModule module;

    public ApplicationModule_ProvidesLocationManagerFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<LocationManager> create(ApplicationModule module) {
        return new ApplicationModule_ProvidesLocationManagerFactory(module);
    }

    @Override
    public LocationManager get() {
        return Preconditions.checkNotNull(module.providesLocationManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
