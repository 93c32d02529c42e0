/*
 * Dagger factory that produces MainPresenter by calling MainModule.providesPresenter. It stores
 * the module and one Provider per parameter at construction. Each get() pulls a value from every
 * provider in parameter order and hands them to the module method. The static create method only
 * wraps the constructor. Unlike MainPresenter_Factory, no members injection follows, and a null
 * result from the module is rejected.
 */
package com.lanvavik.v1.ui.main;

import android.content.Context;
import android.content.res.Resources;
import android.location.LocationManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.lanvavik.v1.database.WifiMapDatabase;
import com.lanvavik.v1.ui.ApplicationDataProvider;
import com.lanvavik.v1.utils.DialogUtils;
import com.lanvavik.v1.utils.NavigationUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvidesPresenterFactory implements Factory<MainPresenter> {
  /**
   * The module instance whose providesPresenter does the building; it also supplies the activity,
   * which none of the providers here carry.
   */
  private final MainModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<WifiMapDatabase> wifiMapDatabaseProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<FusedLocationProviderApi> fusedLocationApiProvider;

  private final Provider<GoogleApiClient> googleApiClientProvider;

  private final Provider<NavigationUtils> navigationUtilsProvider;

  private final Provider<DialogUtils> dialogUtilsProvider;

  /**
   * This field is a Provider like the others, even though its name lacks their Provider suffix.
   */
  private final Provider<ApplicationDataProvider> applicationDataProvider;

  public MainModule_ProvidesPresenterFactory(
      MainModule module,
      Provider<Context> contextProvider,
      Provider<Resources> resourcesProvider,
      Provider<WifiMapDatabase> wifiMapDatabaseProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<FusedLocationProviderApi> fusedLocationApiProvider,
      Provider<GoogleApiClient> googleApiClientProvider,
      Provider<NavigationUtils> navigationUtilsProvider,
      Provider<DialogUtils> dialogUtilsProvider,
      Provider<ApplicationDataProvider> applicationDataProvider) {
    // These are Java asserts, checked only when JVM assertions are enabled. Otherwise a null
    // argument is stored and surfaces as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert wifiMapDatabaseProvider != null;
    this.wifiMapDatabaseProvider = wifiMapDatabaseProvider;
    assert locationManagerProvider != null;
    this.locationManagerProvider = locationManagerProvider;
    assert fusedLocationApiProvider != null;
    this.fusedLocationApiProvider = fusedLocationApiProvider;
    assert googleApiClientProvider != null;
    this.googleApiClientProvider = googleApiClientProvider;
    assert navigationUtilsProvider != null;
    this.navigationUtilsProvider = navigationUtilsProvider;
    assert dialogUtilsProvider != null;
    this.dialogUtilsProvider = dialogUtilsProvider;
    assert applicationDataProvider != null;
    this.applicationDataProvider = applicationDataProvider;
  }

  @Override
  public MainPresenter get() {
    // providesPresenter calls new MainPresenter, so each get() builds a fresh presenter.
    // checkNotNull throws NullPointerException with the message below if the module returns null.
    return Preconditions.checkNotNull(
            module.providesPresenter(
                contextProvider.get(),
                resourcesProvider.get(),
                wifiMapDatabaseProvider.get(),
                locationManagerProvider.get(),
                fusedLocationApiProvider.get(),
                googleApiClientProvider.get(),
                navigationUtilsProvider.get(),
                dialogUtilsProvider.get(),
                applicationDataProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point with the constructor's exact parameter list, returned as the Factory
   * interface type.
   */
  public static Factory<MainPresenter> create(
      MainModule module,
      Provider<Context> contextProvider,
      Provider<Resources> resourcesProvider,
      Provider<WifiMapDatabase> wifiMapDatabaseProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<FusedLocationProviderApi> fusedLocationApiProvider,
      Provider<GoogleApiClient> googleApiClientProvider,
      Provider<NavigationUtils> navigationUtilsProvider,
      Provider<DialogUtils> dialogUtilsProvider,
      Provider<ApplicationDataProvider> applicationDataProvider) {
    return new MainModule_ProvidesPresenterFactory(
        module,
        contextProvider,
        resourcesProvider,
        wifiMapDatabaseProvider,
        locationManagerProvider,
        fusedLocationApiProvider,
        googleApiClientProvider,
        navigationUtilsProvider,
        dialogUtilsProvider,
        applicationDataProvider);
  }
}
