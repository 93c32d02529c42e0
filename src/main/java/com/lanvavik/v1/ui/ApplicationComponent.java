/*
 * Declares the dependency graph built from ApplicationModule. Every getter hands out one instance
 * per component, because all bindings are singleton-scoped. DaggerApplicationComponent implements
 * this interface, and WiFiMapProApplication builds the component once and keeps it for the rest of
 * the app.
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

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {ApplicationModule.class})
public interface ApplicationComponent {

    ApplicationDataProvider getApplicationDataProvider();

    DialogUtils getDialogUtils();

    DisplayMetrics getDisplayMetrics();

    FusedLocationProviderApi getFusedLocationProviderApi();

    GoogleApiClient getGoogleApiClient();

    LocationManager getLocationManager();

    NavigationUtils getNavigationUtils();

    Resources getResources();

    WifiMapDatabase getWifiMapDatabase();

    void inject(Application application);
}
