/*
 * Starts crash reporting, builds the app-wide dependency component, loads the SQLCipher native
 * libraries and initializes the map library, in that order, during onCreate. It holds the
 * component so other code can fetch it through getApplicationComponent. It also records the map
 * version reported by the map library's versioning listener.
 */
package com.lanvavik.v1.ui;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.zentatec.ngx.SKMaps;
import com.zentatec.ngx.SKMapsInitializationListener;
import com.zentatec.ngx.versioning.SKMapVersioningListener;
import com.zentatec.ngx.versioning.SKVersioningManager;

import io.fabric.sdk.android.Fabric;

import net.sqlcipher.database.SQLiteDatabase;

public class WiFiMapProApplication extends Application {

    private ApplicationComponent applicationComponent;
    /**
     * Stays 0 until the versioning listener reports a version through onMapVersionSet.
     */
    private int version;

    private void initApplicationComponent() {
        applicationComponent = DaggerApplicationComponent.builder().applicationModule(new ApplicationModule(this)).build();
    }

    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Fabric.with(this, new Crashlytics());

        // getApplicationComponent returns null until this line has run.
        initApplicationComponent();

        // SQLCipher's native libraries have to be loaded before any of its database calls run.
        SQLiteDatabase.loadLibs(this);

        SKMaps.getInstance().initializeSKMaps(this, new SKMapsInitializationListener() {
            @Override
            public void onLibraryInitialized(boolean successful) {
                // The initialization result is only printed, not stored.
                System.out.println("SKMaps: " + successful);
            }
        });
        SKVersioningManager.getInstance().setMapUpdateListener(new SKMapVersioningListener() {
            @Override
            public void onNewVersionDetected(int version) {

            }

            @Override
            public void onMapVersionSet(int version) {
                // Stores the version the map library reports as set, and getVersion returns it
                // from then on.
                WiFiMapProApplication.this.version = version;
            }

            @Override
            public void onVersionFileDownloadTimeout() {

            }

            @Override
            public void onNoNewVersionDetected() {

            }
        });
    }
}
