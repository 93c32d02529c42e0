/*
 * Dagger factory that hands out the Context from MainModule.providesContext() on each get().
 */
package com.lanvavik.v1.ui.main;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvidesContextFactory implements Factory<Context> {
    private final MainModule module;

    public MainModule_ProvidesContextFactory(MainModule module) {
        // The assert only runs when assertions are enabled; otherwise a null module first fails
        // inside get().
        assert module != null;
        this.module = module;
    }

    public static Factory<Context> create(MainModule module) {
        return new MainModule_ProvidesContextFactory(module);
    }

    @Override
    public Context get() {
        return Preconditions.checkNotNull(module.providesContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
