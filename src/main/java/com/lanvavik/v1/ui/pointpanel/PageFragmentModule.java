/*
 * Supplies the wrapped fragment's activity as Context; the result is null while the fragment is
 * not attached.
 */
package com.lanvavik.v1.ui.pointpanel;

import android.content.Context;
import android.support.v4.app.Fragment;

import dagger.Module;
import dagger.Provides;

@Module
class PageFragmentModule {
    private final Fragment fragment;

    PageFragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    Context providesContext() {
        return fragment.getActivity();
    }
}
