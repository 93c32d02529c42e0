package com.lanvavik.v1;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.lanvavik.v1.ui.main.MainActivity;
import com.lanvavik.v1.ui.splash.SplashScreenActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Plays the device's part for the app under Robolectric: Play services, permission, a location
 * fix; and starts the app from its launcher activity as Android does.
 */
public final class AppHost {
    /** Near the shipped points, in Berlin. */
    public static final double DEFAULT_LAT = 52.5200;
    public static final double DEFAULT_LNG = 13.4050;

    private AppHost() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void installPlayServices() {
        PackageInfo info = new PackageInfo();
        info.packageName = GoogleApiClient.PLAY_SERVICES_PACKAGE;
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    public static void grantLocationPermission() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static LocationManager locationManager() {
        return (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
    }

    public static void setLocation(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(20);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager()).simulateLocation(location);
    }

    /** Runs the main looper until the condition holds; background threads run meanwhile. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper a while, for work that ends by itself. */
    public static void settle() {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Starts the launcher activity and follows it to the main screen. Background tasks (the
     * map's clustering) run as soon as they are started, so what they draw is there at once.
     */
    public static ActivityController<MainActivity> startApp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        if (!MainActivity.class.getName().equals(next[0].getComponent().getClassName())) {
            throw new AssertionError("splash opened " + next[0]);
        }
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup();
    }

    /** The device's part, then the app from its start, with the first fix drawn. */
    public static MainActivity startAppWithLocation(double latitude, double longitude) {
        installPlayServices();
        grantLocationPermission();
        setLocation(latitude, longitude);
        MainActivity activity = startApp().get();
        GoogleMap map = map(activity);
        waitUntil(() -> map.getCircles().size() == 1 && !map.getMarkers().isEmpty());
        settle();
        drawFrames(activity);
        return activity;
    }

    /** The device draws a second of frames: animations and the sliding panel settle. */
    public static void drawFrames(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(new Canvas(bitmap));
        }
    }

    /** A finger taps the view at x, y. */
    public static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /** A finger drags the view from x, y by dx, dy in ten steps. */
    public static void drag(View view, float x, float y, float dx, float dy) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 10; i++) {
            touch(view, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10);
        }
        touch(view, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    public static GoogleMap map(MainActivity activity) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map_fragment)).getMapAsync(m -> map[0] = m);
        waitUntil(() -> map[0] != null);
        return map[0];
    }
}
