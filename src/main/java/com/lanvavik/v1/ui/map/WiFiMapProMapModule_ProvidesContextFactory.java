/*
 * Dagger factory for WiFiMapProMapModule. Each get() asks the module for a Context again, and a
 * null answer throws NullPointerException with the message below.
 */
package com.lanvavik.v1.ui.map;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WiFiMapProMapModule_ProvidesContextFactory implements Factory<Context> {
    private final WiFiMapProMapModule module;

    public WiFiMapProMapModule_ProvidesContextFactory(WiFiMapProMapModule module) {
        // Checked only when assertions are enabled, so it is not a guarantee in normal runs.
        assert module != null;
        this.module = module;
    }

    public static Factory<Context> create(WiFiMapProMapModule module) {
        return new WiFiMapProMapModule_ProvidesContextFactory(module);
    }

    @Override
    public Context get() {
        return Preconditions.checkNotNull(module.providesContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
