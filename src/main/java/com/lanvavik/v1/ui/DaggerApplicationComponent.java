/*
 * Implements ApplicationComponent by wrapping each module factory in DoubleCheck.provider. That
 * wrapper calls the factory on the first get() and returns the cached object after that, so each
 * binding is created lazily and only once per component. Callers use builder(), must pass an
 * ApplicationModule, then call build(). The constructor runs initialize once to wire every
 * provider, and each getter just delegates to its provider. For example, the first
 * getDisplayMetrics() call also creates the Resources object through its provider.
 */
package com.lanvavik.v1.ui;

import android.app.Application;
import android.content.res.Resources;
import android.location.LocationManager;
import android.util.DisplayMetrics;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.lanvavik.v1.database.WifiMapDatabase;
import com.lanvavik.v1.utils.DialogUtils;
import com.lanvavik.v1.utils.NavigationUtils;

import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements ApplicationComponent {
    private Provider<ApplicationDataProvider> providesApplicationDataProvider;

    private Provider<DialogUtils> providesDialogUtilsProvider;

    private Provider<DisplayMetrics> providesDisplayMetricsProvider;

    private Provider<FusedLocationProviderApi> providesFusedLocationProviderApiProvider;

    private Provider<GoogleApiClient> providesGoogleApiClientProvider;

    private Provider<LocationManager> providesLocationManagerProvider;

    private Provider<NavigationUtils> providesNavigationUtilsProvider;

    private Provider<Resources> providesResourcesProvider;

    private Provider<WifiMapDatabase> providesWifiMapDatabaseProvider;

    private DaggerApplicationComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters only where one binding feeds another. The Resources provider must be assigned
     * before the DisplayMetrics factory is created, because that factory keeps the Provider
     * reference it is given. Swapping the two would hand it the still-null field. The other
     * bindings are independent of each other.
     */
    private void initialize(final Builder builder) {

        this.providesResourcesProvider = DoubleCheck.provider(ApplicationModule_ProvidesResourcesFactory.create(builder.applicationModule));

        this.providesDisplayMetricsProvider = DoubleCheck.provider(ApplicationModule_ProvidesDisplayMetricsFactory.create(builder.applicationModule, providesResourcesProvider));

        this.providesLocationManagerProvider = DoubleCheck.provider(ApplicationModule_ProvidesLocationManagerFactory.create(builder.applicationModule));

        this.providesFusedLocationProviderApiProvider = DoubleCheck.provider(ApplicationModule_ProvidesFusedLocationProviderApiFactory.create(builder.applicationModule));

        this.providesGoogleApiClientProvider = DoubleCheck.provider(ApplicationModule_ProvidesGoogleApiClientFactory.create(builder.applicationModule));

        this.providesDialogUtilsProvider = DoubleCheck.provider(ApplicationModule_ProvidesDialogUtilsFactory.create(builder.applicationModule));

        this.providesNavigationUtilsProvider = DoubleCheck.provider(ApplicationModule_ProvidesNavigationUtilsFactory.create(builder.applicationModule));

        this.providesApplicationDataProvider = DoubleCheck.provider(ApplicationModule_ProvidesApplicationDataProviderFactory.create(builder.applicationModule));

        this.providesWifiMapDatabaseProvider = DoubleCheck.provider(ApplicationModule_ProvidesWifiMapDatabaseFactory.create(builder.applicationModule));
    }

    @Override
    public ApplicationDataProvider getApplicationDataProvider() {
        // Every caller gets the same ApplicationDataProvider, so the visible-point list set
        // through it is shared across the app.
        return providesApplicationDataProvider.get();
    }

    @Override
    public DialogUtils getDialogUtils() {
        return providesDialogUtilsProvider.get();
    }

    @Override
    public DisplayMetrics getDisplayMetrics() {
        return providesDisplayMetricsProvider.get();
    }

    @Override
    public FusedLocationProviderApi getFusedLocationProviderApi() {
        return providesFusedLocationProviderApiProvider.get();
    }

    @Override
    public GoogleApiClient getGoogleApiClient() {
        return providesGoogleApiClientProvider.get();
    }

    @Override
    public LocationManager getLocationManager() {
        return providesLocationManagerProvider.get();
    }

    @Override
    public NavigationUtils getNavigationUtils() {
        return providesNavigationUtilsProvider.get();
    }

    @Override
    public Resources getResources() {
        return providesResourcesProvider.get();
    }

    @Override
    public WifiMapDatabase getWifiMapDatabase() {
        return providesWifiMapDatabaseProvider.get();
    }

    @Override
    public void inject(Application application) {
        // Application has no injectable members here, so the no-op injector leaves the instance as
        // it was.
        MembersInjectors.<Application>noOp().injectMembers(application);
    }

    /**
     * Collects the one required module. A new Builder can only come from builder(), because this
     * constructor is private.
     */
    public static final class Builder {
        private ApplicationModule applicationModule;

        private Builder() {
        }

        public ApplicationComponent build() {
            // A missing module is reported here at build time, rather than on the first get() of
            // some binding.
            if (applicationModule == null) {
                throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerApplicationComponent(this);
        }

        public Builder applicationModule(ApplicationModule applicationModule) {
            // Rejects null at once with a NullPointerException. Calling this again replaces the
            // module set earlier.
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }
    }
}
