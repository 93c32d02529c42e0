/*
 * Dagger factory for PointPanelModule's Context. Each get() calls providesContext() on the module
 * it was built with and rejects a null result with NullPointerException.
 */
package com.lanvavik.v1.ui.pointpanel;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PointPanelModule_ProvidesContextFactory implements Factory<Context> {
    private final PointPanelModule module;

    public PointPanelModule_ProvidesContextFactory(PointPanelModule module) {
        // This check runs only with assertions enabled; otherwise a null module fails later in
        // get().
        assert module != null;
        this.module = module;
    }

    public static Factory<Context> create(PointPanelModule module) {
        return new PointPanelModule_ProvidesContextFactory(module);
    }

    @Override
    public Context get() {
        return Preconditions.checkNotNull(module.providesContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
