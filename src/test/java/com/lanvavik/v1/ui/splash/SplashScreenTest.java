/*
 * Checks the app's start in Robolectric. The first test checks that the Application has already
 * built its component with a database and started the crash reporting kit. The second expects the
 * splash screen to copy a non-empty database into place, start MainActivity and finish, with the
 * copied data reporting points. The third blocks the copy with a directory at the database path
 * and expects a splash_error toast, no started activity, and a finishing splash.
 */
package com.lanvavik.v1.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lanvavik.v1.AppHost;
import com.lanvavik.v1.R;
import com.lanvavik.v1.database.WifiMapDatabase;
import com.lanvavik.v1.ui.WiFiMapProApplication;
import com.lanvavik.v1.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The app's start: the application's set-up, then the splash screen's database copy.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    /**
     * The success test expects no file at this path when it starts, and the failure test puts a
     * directory here.
     */
    private final File database = AppHost.app().getDatabasePath(WifiMapDatabase.DATABASE_NAME);

    @Test
    public void applicationStartBuildsTheAppWideComponentAndStartsCrashReporting() {
        WiFiMapProApplication application = (WiFiMapProApplication) AppHost.app();

        assertNotNull(application.getApplicationComponent().getWifiMapDatabase());
        assertTrue(io.fabric.sdk.android.Fabric.isInitialized());
    }

    @Test
    public void splashCopiesTheDatabaseThenOpensTheMapAndFinishes() {
        assertTrue(!database.exists());
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();

        Intent[] next = new Intent[1];
        // getNextStartedActivity takes the Intent off the queue, so it is kept in next[0] inside
        // the wait instead of being asked for again.
        AppHost.waitUntil(() -> (next[0] = shadowOf(AppHost.app()).getNextStartedActivity()) != null);

        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(database.length() > 0);
        // A non-empty file is not enough, so the has-points observable is read too; blockingFirst
        // waits for its first value.
        assertTrue(((WiFiMapProApplication) AppHost.app()).getApplicationComponent().getWifiMapDatabase()
                .getHasPointsObservable().blockingFirst());
    }

    @Test
    public void failedCopyTellsTheUserAndGoesNoFurther() {
        // A folder where the database file should go makes the copy fail.
        assertTrue(database.mkdirs());
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();

        // Finishing is the one sign that the failure path has run, so the toast is checked only
        // after it.
        AppHost.waitUntil(splash::isFinishing);

        assertEquals(AppHost.app().getString(R.string.splash_error), ShadowToast.getTextOfLatestToast());
        // Null means the splash started no activity at all.
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
    }
}
