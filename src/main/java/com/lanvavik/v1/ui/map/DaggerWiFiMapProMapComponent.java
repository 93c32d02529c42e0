/*
 * Builds the map screen's Dagger graph. The builder collects a WiFiMapProMapModule and an
 * ApplicationComponent. initialize wraps the application component's resources, display metrics
 * and data provider in factories and passes them to the module's presenter factory. That presenter
 * provider is not cached, so each getPresenter call and each inject creates a new
 * WiFiMapProMapPresenter through the module. The instance a caller gets from getPresenter is
 * therefore not the one placed in the fragment.
 */
package com.lanvavik.v1.ui.map;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.lanvavik.v1.ui.ApplicationComponent;
import com.lanvavik.v1.ui.ApplicationDataProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWiFiMapProMapComponent implements WiFiMapProMapComponent {
    private Provider<ApplicationDataProvider> getApplicationDataProvider;
    private Provider<DisplayMetrics> getDisplayMetricsProvider;
    private Provider<Resources> getResourcesProvider;
    private Provider<Context> providesContextProvider;
    private Provider<WiFiMapProMapPresenter> providesPresenterProvider;
    private MembersInjector<WiFiMapProMapFragment> wiFiMapProMapFragmentMembersInjector;

    public static final class Builder {
        private ApplicationComponent applicationComponent;
        private WiFiMapProMapModule wiFiMapProMapModule;

        private Builder() {
        }

        /**
         * checkNotNull rejects a null module at once, with NullPointerException, instead of
         * leaving the failure to build.
         */
        public Builder wiFiMapProMapModule(WiFiMapProMapModule module) {
            this.wiFiMapProMapModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Null is rejected here in the same way as for the module.
         */
        public Builder applicationComponent(ApplicationComponent component) {
            this.applicationComponent = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * The module is checked first, so if neither part was set the message names
         * WiFiMapProMapModule. Both must be set, or IllegalStateException is thrown.
         */
        public WiFiMapProMapComponent build() {
            if (this.wiFiMapProMapModule == null) {
                throw new IllegalStateException(WiFiMapProMapModule.class.getCanonicalName() + " must be set");
            } else if (this.applicationComponent != null) {
                return new DaggerWiFiMapProMapComponent(this);
            } else {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
        }
    }

    private DaggerWiFiMapProMapComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(Builder builder) {
        // Each factory keeps the application component captured at initialize time and asks it
        // again on every get. A null result throws NullPointerException with the given message and
        // never reaches the presenter.
        this.getResourcesProvider = new Factory<Resources>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            public Resources get() {
                return Preconditions.checkNotNull(this.applicationComponent.getResources(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.getDisplayMetricsProvider = new Factory<DisplayMetrics>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            public DisplayMetrics get() {
                return Preconditions.checkNotNull(this.applicationComponent.getDisplayMetrics(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.getApplicationDataProvider = new Factory<ApplicationDataProvider>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            public ApplicationDataProvider get() {
                return Preconditions.checkNotNull(this.applicationComponent.getApplicationDataProvider(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // Order matters here: the three application-level providers must exist before the
        // presenter factory captures them, and the presenter provider must exist before the
        // members injector is created from it.
        this.providesPresenterProvider = WiFiMapProMapModule_ProvidesPresenterFactory.create(builder.wiFiMapProMapModule, this.getResourcesProvider, this.getDisplayMetricsProvider, this.getApplicationDataProvider);
        this.wiFiMapProMapFragmentMembersInjector = WiFiMapProMapFragment_MembersInjector.create(this.providesPresenterProvider);
        // The context comes from the module, so it is the fragment's activity at the moment
        // getContext is called.
        this.providesContextProvider = WiFiMapProMapModule_ProvidesContextFactory.create(builder.wiFiMapProMapModule);
    }

    public Context getContext() {
        return this.providesContextProvider.get();
    }

    public WiFiMapProMapPresenter getPresenter() {
        return this.providesPresenterProvider.get();
    }

    public void inject(WiFiMapProMapFragment wiFiMapProMapFragment) {
        this.wiFiMapProMapFragmentMembersInjector.injectMembers(wiFiMapProMapFragment);
    }
}
