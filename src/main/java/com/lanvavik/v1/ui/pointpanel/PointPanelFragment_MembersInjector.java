/*
 * Sets the presenter and navigationUtils fields of a PointPanelFragment from two providers, either
 * both at once through injectMembers or one at a time through the static inject methods. Each
 * injection calls get on the provider again, so whether the fragment receives a shared or a fresh
 * object depends on that provider.
 */
package com.lanvavik.v1.ui.pointpanel;

import com.lanvavik.v1.utils.NavigationUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PointPanelFragment_MembersInjector implements MembersInjector<PointPanelFragment> {
    private final Provider<PointPanelPresenter> presenterProvider;
    private final Provider<NavigationUtils> navigationUtilsProvider;

    public PointPanelFragment_MembersInjector(Provider<PointPanelPresenter> presenterProvider, Provider<NavigationUtils> navigationUtilsProvider) {
        // These null checks run only when the JVM has assertions enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert navigationUtilsProvider != null;
        this.navigationUtilsProvider = navigationUtilsProvider;
    }

    public static MembersInjector<PointPanelFragment> create(Provider<PointPanelPresenter> presenterProvider, Provider<NavigationUtils> navigationUtilsProvider) {
        return new PointPanelFragment_MembersInjector(presenterProvider, navigationUtilsProvider);
    }

    public static void injectNavigationUtils(PointPanelFragment instance, Provider<NavigationUtils> navigationUtilsProvider) {
        instance.navigationUtils = navigationUtilsProvider.get();
    }

    public static void injectPresenter(PointPanelFragment instance, Provider<PointPanelPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }

    @Override
    public void injectMembers(PointPanelFragment instance) {
        // A null target fails at once with NullPointerException instead of when the first field is
        // written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are written directly, which needs them to be non-private and in the same package.
        instance.presenter = presenterProvider.get();
        instance.navigationUtils = navigationUtilsProvider.get();
    }

}
