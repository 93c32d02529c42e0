/*
 * Sets MainActivity's three injected fields from their providers. injectMembers rejects a null
 * activity, then fills presenter, resources and navigationUtils in that order, calling each
 * provider's get once per call. The static inject methods each set one field, for callers that
 * hold a single provider.
 */
package com.lanvavik.v1.ui.main;

import android.content.res.Resources;

import com.lanvavik.v1.utils.NavigationUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> presenterProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<NavigationUtils> navigationUtilsProvider;

  public MainActivity_MembersInjector(
      Provider<MainPresenter> presenterProvider,
      Provider<Resources> resourcesProvider,
      Provider<NavigationUtils> navigationUtilsProvider) {
    // Plain asserts only run when assertions are enabled. With them off, a null provider is stored
    // and fails later at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert navigationUtilsProvider != null;
    this.navigationUtilsProvider = navigationUtilsProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainPresenter> presenterProvider,
      Provider<Resources> resourcesProvider,
      Provider<NavigationUtils> navigationUtilsProvider) {
    return new MainActivity_MembersInjector(presenterProvider, resourcesProvider, navigationUtilsProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.resources = resourcesProvider.get();
    instance.navigationUtils = navigationUtilsProvider.get();
  }

  /**
   * Unlike injectMembers, these skip the null check, so a null activity throws a
   * NullPointerException on the field write.
   */
  public static void injectPresenter(MainActivity instance, Provider<MainPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectResources(MainActivity instance, Provider<Resources> resourcesProvider) {
    instance.resources = resourcesProvider.get();
  }

  public static void injectNavigationUtils(
      MainActivity instance, Provider<NavigationUtils> navigationUtilsProvider) {
    instance.navigationUtils = navigationUtilsProvider.get();
  }
}
