/*
 * Creates a PointPanelPresenter by calling its constructor with an Activity, Resources,
 * DisplayMetrics and ApplicationDataProvider, each taken from its own provider. It then passes the
 * new object through a members injector before returning it. Unlike
 * PointPanelModule_ProvidesPresenterFactory, it takes the activity from a provider, not from a
 * fragment.
 */
package com.lanvavik.v1.ui.pointpanel;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.lanvavik.v1.ui.ApplicationDataProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * This factory creates instances of {@link PointPanelPresenter} by injecting its dependencies.
 *
 */
public final class PointPanelPresenter_Factory implements Factory<PointPanelPresenter> {

    /**
     * Applied after construction to fill any injected fields of the presenter; it runs on every
     * get.
     */
    private final MembersInjector<PointPanelPresenter> pointPanelPresenterMembersInjector;
    private final Provider<Activity> activityProvider;
    private final Provider<Resources> resourcesProvider;
    private final Provider<DisplayMetrics> displayMetricsProvider;
    private final Provider<ApplicationDataProvider> applicationDataProvider;

    public PointPanelPresenter_Factory(MembersInjector<PointPanelPresenter> pointPanelPresenterMembersInjector, Provider<Activity> activityProvider, Provider<Resources> resourcesProvider, Provider<DisplayMetrics> displayMetricsProvider, Provider<ApplicationDataProvider> applicationDataProvider) {
        // These assertions check the arguments only when assertions are enabled at runtime.
        assert pointPanelPresenterMembersInjector != null;
        this.pointPanelPresenterMembersInjector = pointPanelPresenterMembersInjector;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        assert resourcesProvider != null;
        this.resourcesProvider = resourcesProvider;
        assert displayMetricsProvider != null;
        this.displayMetricsProvider = displayMetricsProvider;
        assert applicationDataProvider != null;
        this.applicationDataProvider = applicationDataProvider;
    }

    @Override
    public PointPanelPresenter get() {
        // Each get builds a new presenter and queries all four providers again, so callers that
        // need one shared presenter must keep it themselves.
        return MembersInjectors.injectMembers(pointPanelPresenterMembersInjector, new PointPanelPresenter(activityProvider.get(), resourcesProvider.get(), displayMetricsProvider.get(), applicationDataProvider.get()));
    }

    public static Factory<PointPanelPresenter> create(MembersInjector<PointPanelPresenter> pointPanelPresenterMembersInjector, Provider<Activity> activityProvider, Provider<Resources> resourcesProvider, Provider<DisplayMetrics> displayMetricsProvider, Provider<ApplicationDataProvider> applicationDataProvider) {
        // Static entry point with the same effect as calling the constructor.
        return new PointPanelPresenter_Factory(pointPanelPresenterMembersInjector, activityProvider, resourcesProvider, displayMetricsProvider, applicationDataProvider);
    }

}
