/*
 * Turns providesDialogUtils into a Factory for the component. Every get() builds a fresh
 * DialogUtils unless a caching wrapper sits in front, and it rejects a null result with a
 * NullPointerException.
 */
package com.lanvavik.v1.ui;

import com.lanvavik.v1.utils.DialogUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesDialogUtilsFactory implements Factory<DialogUtils> {
    private final ApplicationModule module;

    public ApplicationModule_ProvidesDialogUtilsFactory(ApplicationModule module) {
        // This is an assert, so it only checks the argument when assertions are enabled.
        assert module != null;
        this.module = module;
    }

    public static Factory<DialogUtils> create(ApplicationModule module) {
        return new ApplicationModule_ProvidesDialogUtilsFactory(module);
    }

    @Override
    public DialogUtils get() {
        return Preconditions.checkNotNull(module.providesDialogUtils(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
