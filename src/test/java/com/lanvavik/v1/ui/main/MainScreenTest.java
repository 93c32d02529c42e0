/*
 * Exercises MainActivity's path to location updates by starting the app with AppHost and changing
 * the device conditions around it: Play services present or not, location permission, the
 * providers, and the lifecycle. The shared GoogleApiClient comes from the application component,
 * so its connection state is read directly. The map's accuracy circle shows that a fix reached the
 * screen. Dialogs and outgoing intents are read back through Robolectric's shadows after settle
 * lets pending work run.
 */
package com.lanvavik.v1.ui.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.GoogleMap;
import com.lanvavik.v1.AppHost;
import com.lanvavik.v1.ui.WiFiMapProApplication;
import com.lanvavik.v1.utils.PermissionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * The main screen's way to location updates: Play services, permission, providers, lifecycle.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private static GoogleApiClient client() {
        // The client lives in the application component, so the activity's connect and disconnect
        // calls show up here.
        return ((WiFiMapProApplication) AppHost.app()).getApplicationComponent().getGoogleApiClient();
    }

    private static AlertDialog shownDialog() {
        // Settling first lets a dialog posted to the main looper be shown before the latest one is
        // taken.
        AppHost.settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static Intent nextStarted() {
        AppHost.settle();
        // getNextStartedActivity consumes the intent, so each call returns the next one started,
        // or null when none is left.
        return shadowOf(AppHost.app()).getNextStartedActivity();
    }

    @Test
    public void permissionIsAskedAndAGrantStartsUpdatesWhileARefusalDoesNot() {
        AppHost.installPlayServices();
        // Permission is not granted before the start, so the activity has to request it, and the
        // requested array must equal PERMISSION_GROUP_LOCATION.
        MainActivity activity = AppHost.startApp().get();
        AppHost.settle();
        assertTrue(client().isConnected());
        assertArrayEquals(PermissionUtils.PERMISSION_GROUP_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        GoogleMap map = AppHost.map(activity);

        // Robolectric shows no permission prompt, so the test calls the result callback itself,
        // here denying both permissions.
        activity.onRequestPermissionsResult(1, PermissionUtils.PERMISSION_GROUP_LOCATION,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // A fix after the refusal must not draw the circle, showing that no updates were
        // requested.
        AppHost.setLocation(AppHost.DEFAULT_LAT, AppHost.DEFAULT_LNG);
        AppHost.settle();
        assertTrue(map.getCircles().isEmpty());

        // The shadow grant comes first so that a permission check inside the callback agrees with
        // the granted result.
        AppHost.grantLocationPermission();
        activity.onRequestPermissionsResult(1, PermissionUtils.PERMISSION_GROUP_LOCATION,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        AppHost.waitUntil(() -> map.getCircles().size() == 1);
    }

    @Test
    public void locationProvidersOffAskToEnableLocation() {
        AppHost.installPlayServices();
        AppHost.grantLocationPermission();
        // With both providers off the activity asks to enable location, and the dialog's positive
        // button must open the system location settings.
        shadowOf(AppHost.locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(AppHost.locationManager()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        AppHost.startApp();

        shownDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStarted().getAction());
    }

    @Test
    public void missingPlayServicesOfferTheirStorePageOrQuit() {
        // Play services are not installed here, so connecting fails and the activity shows its
        // dialog.
        ActivityController<MainActivity> controller = AppHost.startApp();

        shownDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The store page is opened through the market URI for the Play services package, and the
        // screen stays open while the user is away.
        assertEquals("market://details?id=com.google.android.gms", nextStarted().getDataString());
        assertFalse(controller.get().isFinishing());

        // Back in the app, the connection fails again and asks again; No quits the app.
        controller.pause().stop().start().resume();
        shownDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.settle();
        // Choosing No puts the activity into finishing.
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void stopDisconnectsAndStartConnectsAgain() {
        AppHost.installPlayServices();
        AppHost.grantLocationPermission();
        AppHost.setLocation(AppHost.DEFAULT_LAT, AppHost.DEFAULT_LNG);
        ActivityController<MainActivity> controller = AppHost.startApp();
        GoogleMap map = AppHost.map(controller.get());
        AppHost.waitUntil(() -> map.getCircles().size() == 1);

        // Stopping disconnects the client, so a fix sent while stopped leaves the circle at the
        // old centre.
        controller.pause().stop();
        assertFalse(client().isConnected());
        AppHost.setLocation(52.5300, 13.4100);
        AppHost.drawFrames(controller.get());
        assertEquals(AppHost.DEFAULT_LAT, map.getCircles().get(0).getCenter().latitude, 1e-6);

        controller.start().resume();
        // Right after start the client is still connecting; the test waits for the connection
        // before the next fix, which then moves the circle.
        assertTrue(client().isConnecting());
        AppHost.waitUntil(client()::isConnected);
        AppHost.setLocation(52.5310, 13.4110);
        AppHost.drawFrames(controller.get());
        assertEquals(52.5310, map.getCircles().get(0).getCenter().latitude, 1e-6);
    }

    @Test
    public void closingTheScreenDropsThePointsQueryStillPending() {
        AppHost.installPlayServices();
        AppHost.grantLocationPermission();
        ActivityController<MainActivity> controller = AppHost.startApp();
        GoogleMap map = AppHost.map(controller.get());
        AppHost.settle();
        // Swapping the io scheduler only after the screen has settled holds back just the work
        // started from here on, such as the points query the next fix triggers.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            AppHost.setLocation(AppHost.DEFAULT_LAT, AppHost.DEFAULT_LNG);
            AppHost.waitUntil(() -> map.getCircles().size() == 1);

            // The screen is destroyed while the query waits on the test scheduler; triggerActions
            // then runs it, and its result must not reach the shared data provider.
            controller.pause().stop().destroy();
            io.triggerActions();
            AppHost.settle();
        } finally {
            // Resetting in finally keeps the swapped scheduler out of other tests even when an
            // assertion fails.
            RxJavaPlugins.reset();
        }
        // The visible points stay empty, so the late result was dropped instead of stored.
        assertTrue(((WiFiMapProApplication) AppHost.app()).getApplicationComponent()
                .getApplicationDataProvider().getVisiblePointsOnMap().isEmpty());
    }
}
