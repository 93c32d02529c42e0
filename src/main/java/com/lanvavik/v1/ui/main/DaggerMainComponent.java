/*
 * Dagger component that builds the main screen's presenter and injects MainActivity. The builder
 * needs a MainModule and an ApplicationComponent. initialize wraps each application-level object
 * in a Factory that asks the ApplicationComponent on every get() and rejects null. It feeds those,
 * plus the module's context, into the presenter factory, then hands the presenter, resources and
 * navigation providers to the activity's members injector. No provider is wrapped in a scoping
 * cache here.
 */
package com.lanvavik.v1.ui.main;

import android.content.Context;
import android.content.res.Resources;
import android.location.LocationManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.lanvavik.v1.database.WifiMapDatabase;
import com.lanvavik.v1.ui.ApplicationComponent;
import com.lanvavik.v1.ui.ApplicationDataProvider;
import com.lanvavik.v1.utils.DialogUtils;
import com.lanvavik.v1.utils.NavigationUtils;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMainComponent implements MainComponent {
  /**
   * Context supplied by the module; shared by getContext and the presenter factory.
   */
  private Provider<Context> providesContextProvider;

  private Provider<Resources> getResourcesProvider;

  private Provider<WifiMapDatabase> getWifiMapDatabaseProvider;

  private Provider<LocationManager> getLocationManagerProvider;

  private Provider<FusedLocationProviderApi> getFusedLocationProviderApiProvider;

  private Provider<GoogleApiClient> getGoogleApiClientProvider;

  private Provider<NavigationUtils> getNavigationUtilsProvider;

  private Provider<DialogUtils> getDialogUtilsProvider;

  private Provider<ApplicationDataProvider> getApplicationDataProvider;

  private Provider<MainPresenter> providesPresenterProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  /**
   * Only reachable through Builder.build, which has already checked that both inputs are set.
   */
  private DaggerMainComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are created in dependency order: the presenter factory needs all nine inputs, and
   * the members injector needs the presenter provider, so those two come last.
   */
  private void initialize(final Builder builder) {

    this.providesContextProvider = MainModule_ProvidesContextFactory.create(builder.mainModule);
    // Each Factory below captures the application component when built and forwards every get() to
    // it. A null result throws a NullPointerException with this message instead of being injected.
    this.getResourcesProvider =
        new Factory<Resources>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Resources get() {
            return Preconditions.checkNotNull(
                applicationComponent.getResources(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getWifiMapDatabaseProvider =
        new Factory<WifiMapDatabase>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public WifiMapDatabase get() {
            return Preconditions.checkNotNull(
                applicationComponent.getWifiMapDatabase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getLocationManagerProvider =
        new Factory<LocationManager>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public LocationManager get() {
            return Preconditions.checkNotNull(
                applicationComponent.getLocationManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getFusedLocationProviderApiProvider =
        new Factory<FusedLocationProviderApi>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public FusedLocationProviderApi get() {
            return Preconditions.checkNotNull(
                applicationComponent.getFusedLocationProviderApi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getGoogleApiClientProvider =
        new Factory<GoogleApiClient>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public GoogleApiClient get() {
            return Preconditions.checkNotNull(
                applicationComponent.getGoogleApiClient(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getNavigationUtilsProvider =
        new Factory<NavigationUtils>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public NavigationUtils get() {
            return Preconditions.checkNotNull(
                applicationComponent.getNavigationUtils(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getDialogUtilsProvider =
        new Factory<DialogUtils>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public DialogUtils get() {
            return Preconditions.checkNotNull(
                applicationComponent.getDialogUtils(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getApplicationDataProvider =
        new Factory<ApplicationDataProvider>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ApplicationDataProvider get() {
            return Preconditions.checkNotNull(
                applicationComponent.getApplicationDataProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Argument order must match the presenter factory's create: module, context provider, then the
    // eight application-level providers.
    this.providesPresenterProvider =
        MainModule_ProvidesPresenterFactory.create(
            builder.mainModule,
            providesContextProvider,
            getResourcesProvider,
            getWifiMapDatabaseProvider,
            getLocationManagerProvider,
            getFusedLocationProviderApiProvider,
            getGoogleApiClientProvider,
            getNavigationUtilsProvider,
            getDialogUtilsProvider,
            getApplicationDataProvider);
    // Argument order matches the injector: presenter, resources, then navigation helper.
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(
            providesPresenterProvider, getResourcesProvider, getNavigationUtilsProvider);
  }

  @Override
  public Context getContext() {
    // Each call goes through the module-backed provider; no instance is kept on this component.
    return providesContextProvider.get();
  }

  @Override
  public MainPresenter getPresenter() {
    // Each call asks the presenter factory again; the result is not stored here.
    return providesPresenterProvider.get();
  }

  @Override
  public void inject(MainActivity activity) {
    // Fills presenter, resources and navigationUtils on the activity; a null activity throws.
    mainActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private MainModule mainModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the first unset input, checking the module before the
     * application component.
     */
    public MainComponent build() {
      if (mainModule == null) {
        throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // The component reads the builder's inputs during construction, so changing the builder
      // afterwards does not affect it.
      return new DaggerMainComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      // A null module throws at once rather than at build time.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
