/*
 * Dagger module that supplies the activity as the Context binding and builds MainPresenter from
 * the activity plus nine dependencies resolved by Dagger.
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

import dagger.Module;
import dagger.Provides;

@Module
class MainModule {

    private final AppCompatActivity activity;

    MainModule(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Provides
    Context providesContext() {
        return activity;
    }

    /**
     * The activity is passed straight from the module field, next to whatever Context Dagger
     * injects. Presenter code that needs an AppCompatActivity therefore does not depend on that
     * binding.
     */
    @Provides
    MainPresenter providesPresenter(Context context, Resources resources, WifiMapDatabase wifiMapDatabase,
                                    LocationManager locationManager, FusedLocationProviderApi fusedLocationApi,
                                    GoogleApiClient googleApiClient, NavigationUtils navigationUtils,
                                    DialogUtils dialogUtils, ApplicationDataProvider applicationDataProvider) {
        return new MainPresenter(activity, context, resources, wifiMapDatabase, locationManager, fusedLocationApi,
                googleApiClient, navigationUtils, dialogUtils, applicationDataProvider);
    }
}
