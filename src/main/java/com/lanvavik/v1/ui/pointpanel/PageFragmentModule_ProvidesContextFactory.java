/*
 * Dagger factory for PageFragmentModule. It calls providesContext() on every get() and throws
 * NullPointerException if the module returns null.
 */
package com.lanvavik.v1.ui.pointpanel;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PageFragmentModule_ProvidesContextFactory implements Factory<Context> {
    private final PageFragmentModule module;

    public PageFragmentModule_ProvidesContextFactory(PageFragmentModule module) {
        // Only enforced when assertions are enabled at run time.
        assert module != null;
        this.module = module;
    }

    public static Factory<Context> create(PageFragmentModule module) {
        return new PageFragmentModule_ProvidesContextFactory(module);
    }

    @Override
    public Context get() {
        return Preconditions.checkNotNull(module.providesContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
