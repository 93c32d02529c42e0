/*
 * Sets PageFragment's navigationUtils field from a provider, fetching a fresh value on each
 * injection.
 */
package com.lanvavik.v1.ui.pointpanel;

import com.lanvavik.v1.utils.NavigationUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PageFragment_MembersInjector implements
		MembersInjector<PageFragment> {
	private final Provider<NavigationUtils> navigationUtilsProvider;

	public PageFragment_MembersInjector(
			Provider<NavigationUtils> navigationUtilsProvider) {
		// The assertion runs only when the JVM enables assertions.
		assert navigationUtilsProvider != null;
		this.navigationUtilsProvider = navigationUtilsProvider;
	}

	public static MembersInjector<PageFragment> create(
			Provider<NavigationUtils> navigationUtilsProvider) {
		return new PageFragment_MembersInjector(navigationUtilsProvider);
	}

	@Override
	public void injectMembers(PageFragment instance) {
		// A null fragment is rejected before the provider is called.
		if (instance == null) {
			throw new NullPointerException(
					"Cannot inject members into a null reference");
		}
		instance.navigationUtils = navigationUtilsProvider.get();
	}

	/**
	 * Static variant that takes the provider on each call and injects only this one field.
	 */
	public static void injectNavigationUtils(PageFragment instance,
			Provider<NavigationUtils> navigationUtilsProvider) {
		instance.navigationUtils = navigationUtilsProvider.get();
	}
}
