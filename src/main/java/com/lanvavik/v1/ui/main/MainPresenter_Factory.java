/*
 * Dagger factory that builds MainPresenter through its @Inject constructor and then runs members
 * injection on the new instance. The constructor stores a MembersInjector and one Provider for
 * each of the ten constructor parameters. get() pulls one value from each provider, in the
 * constructor's parameter order, and creates a new presenter on every call. create is a static
 * wrapper over the constructor. Unlike MainModule_ProvidesPresenterFactory, the activity comes
 * from a provider rather than from a module field.
 */
package com.lanvavik.v1.ui.main;

import android.content.Context;
import android.content.res.Resources;
import android.location.LocationManager;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.lanvavik.v1.database.WifiMapDatabase;
import com.lanvavik.v1.ui.ApplicationDataProvider;
import com.lanvavik.v1.utils.DialogUtils;
import com.lanvavik.v1.utils.NavigationUtils;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  /**
   * Runs after construction on every new presenter; MembersInjectors.injectMembers hands the
   * instance to it.
   */
  private final MembersInjector<MainPresenter> mainPresenterMembersInjector;

  /**
   * Supplies the first constructor argument, which the presenter uses for permission requests,
   * opening search and quitting.
   */
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<WifiMapDatabase> wifiMapDatabaseProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<FusedLocationProviderApi> fusedLocationApiProvider;

  private final Provider<GoogleApiClient> googleApiClientProvider;

  private final Provider<NavigationUtils> navigationUtilsProvider;

  private final Provider<DialogUtils> dialogUtilsProvider;

  /**
   * This field is a Provider despite lacking the suffix the other fields carry.
   */
  private final Provider<ApplicationDataProvider> applicationDataProvider;

  public MainPresenter_Factory(
      MembersInjector<MainPresenter> mainPresenterMembersInjector,
      Provider<AppCompatActivity> activityProvider,
      Provider<Context> contextProvider,
      Provider<Resources> resourcesProvider,
      Provider<WifiMapDatabase> wifiMapDatabaseProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<FusedLocationProviderApi> fusedLocationApiProvider,
      Provider<GoogleApiClient> googleApiClientProvider,
      Provider<NavigationUtils> navigationUtilsProvider,
      Provider<DialogUtils> dialogUtilsProvider,
      Provider<ApplicationDataProvider> applicationDataProvider) {
    // These null checks are Java asserts, active only with assertions enabled. Otherwise a null
    // provider fails later, inside get().
    assert mainPresenterMembersInjector != null;
    this.mainPresenterMembersInjector = mainPresenterMembersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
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
    // Arguments are evaluated left to right, so the providers are queried in this order before the
    // constructor runs. injectMembers then returns the instance it was given.
    return MembersInjectors.injectMembers(
        mainPresenterMembersInjector,
        new MainPresenter(
            activityProvider.get(),
            contextProvider.get(),
            resourcesProvider.get(),
            wifiMapDatabaseProvider.get(),
            locationManagerProvider.get(),
            fusedLocationApiProvider.get(),
            googleApiClientProvider.get(),
            navigationUtilsProvider.get(),
            dialogUtilsProvider.get(),
            applicationDataProvider.get()));
  }

  /**
   * Its parameter list matches the constructor's, so the order here must follow MainPresenter's
   * constructor whenever either one changes.
   */
  public static Factory<MainPresenter> create(
      MembersInjector<MainPresenter> mainPresenterMembersInjector,
      Provider<AppCompatActivity> activityProvider,
      Provider<Context> contextProvider,
      Provider<Resources> resourcesProvider,
      Provider<WifiMapDatabase> wifiMapDatabaseProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<FusedLocationProviderApi> fusedLocationApiProvider,
      Provider<GoogleApiClient> googleApiClientProvider,
      Provider<NavigationUtils> navigationUtilsProvider,
      Provider<DialogUtils> dialogUtilsProvider,
      Provider<ApplicationDataProvider> applicationDataProvider) {
    return new MainPresenter_Factory(
        mainPresenterMembersInjector,
        activityProvider,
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
