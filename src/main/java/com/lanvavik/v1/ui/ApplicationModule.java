/*
 * Builds the app-wide objects for the dependency graph, either from the Context given at
 * construction or from static library entry points. Every method is singleton-scoped, so the
 * component runs each one at most once and reuses the result. DisplayMetrics is the only binding
 * that takes another binding as input: it receives the Resources provided here.
 */
package com.lanvavik.v1.ui;

import android.content.Context;
import android.content.res.Resources;
import android.location.LocationManager;
import android.util.DisplayMetrics;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.LocationServices;
import com.lanvavik.v1.database.WifiMapDatabase;
import com.lanvavik.v1.utils.DialogUtils;
import com.lanvavik.v1.utils.NavigationUtils;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ApplicationModule {
    /**
     * Source of resources, system services, the database and the API client. WiFiMapProApplication
     * passes itself here, so this context is the Application.
     */
    private Context context;

    public ApplicationModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    ApplicationDataProvider providesApplicationDataProvider() {
        return ApplicationDataProvider.newInstance();
    }

    @Provides
    @Singleton
    DialogUtils providesDialogUtils() {
        return DialogUtils.newInstance();
    }

    @Provides
    @Singleton
    DisplayMetrics providesDisplayMetrics(Resources resources) {
        return resources.getDisplayMetrics();
    }

    @Provides
    @Singleton
    FusedLocationProviderApi providesFusedLocationProviderApi() {
        return LocationServices.FusedLocationApi;
    }

    @Provides
    @Singleton
    GoogleApiClient providesGoogleApiClient() {
        // The client is only built here, not connected. The only API added to it is the
        // LocationServices API.
        return new GoogleApiClient.Builder(context).addApi(LocationServices.API).build();
    }

    @Provides
    @Singleton
    LocationManager providesLocationManager() {
        // getSystemService returns Object, hence the cast to LocationManager.
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Provides
    @Singleton
    NavigationUtils providesNavigationUtils() {
        return NavigationUtils.newInstance();
    }

    @Provides
    @Singleton
    Resources providesResources() {
        return context.getResources();
    }

    @Provides
    @Singleton
    WifiMapDatabase providesWifiMapDatabase() {
        // Because of the singleton scope, one database object exists per component, built with the
        // module's context.
        return new WifiMapDatabase(context);
    }
}
