/*
 * Dagger members injector for the map fragment. It sets the package-visible presenter field,
 * taking a new value from the presenter provider on each injection.
 */
package com.lanvavik.v1.ui.map;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WiFiMapProMapFragment_MembersInjector implements MembersInjector<WiFiMapProMapFragment> {
    private final Provider<WiFiMapProMapPresenter> presenterProvider;

    public WiFiMapProMapFragment_MembersInjector(Provider<WiFiMapProMapPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<WiFiMapProMapFragment> create(Provider<WiFiMapProMapPresenter> presenterProvider) {
        return new WiFiMapProMapFragment_MembersInjector(presenterProvider);
    }

    public void injectMembers(WiFiMapProMapFragment instance) {
        // A null fragment throws NullPointerException instead of failing on the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = this.presenterProvider.get();
    }

    /**
     * Does the same single-field injection from any provider, without the null check on the
     * instance.
     */
    public static void injectPresenter(WiFiMapProMapFragment instance, Provider<WiFiMapProMapPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
