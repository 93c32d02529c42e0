/*
 * Dagger component for one page: it takes the application component and PageFragmentModule,
 * exposes Context and injects PageFragment.
 */
package com.lanvavik.v1.ui.pointpanel;

import android.content.Context;

import com.lanvavik.v1.ui.ApplicationComponent;
import com.lanvavik.v1.ui.mvp.PerActivityScope;

import dagger.Component;

@PerActivityScope
@Component(dependencies = {
        ApplicationComponent.class
}, modules = {
        PageFragmentModule.class
})
interface PageFragmentComponent {
    Context getContext();

    void inject(PageFragment fragment);
}
