/*
 * Gives the app one stateless helper for leaving the current screen. Each method builds an Intent
 * and hands it to the given Context or Activity. The targets are other apps (store page, location
 * settings, share sheet, mail client) or this app's search screen, and one method ends the app.
 * The store methods all go through openAppOnPlayStore, which falls back from the market URI to the
 * store's https page. Instances carry no fields, so any instance from newInstance behaves like any
 * other.
 */
package com.lanvavik.v1.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.lanvavik.v1.R;
import com.lanvavik.v1.ui.search.SearchActivity;

/**
 * Opens the screens of other apps and of this one. Keeps no state.
 */
public class NavigationUtils {

    private static final String GOOGLE_PLAY_SERVICES_PACKAGE = "com.google.android.gms";

    private NavigationUtils() {
    }

    public static NavigationUtils newInstance() {
        return new NavigationUtils();
    }

    /**
     * Opens the store app on the package's page, or the store's web page when no store app is
     * installed.
     */
    public void openAppOnPlayStore(Context context, String packageName) {
        try {
            // An installed store app handles the market scheme. When none is there, startActivity
            // throws ActivityNotFoundException and the catch retries with the same id on the
            // store's https details page.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // Should no app handle the web address either, this start throws to the caller.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public void openGoogleServicesOnPlayStore(Context context) {
        openAppOnPlayStore(context, GOOGLE_PLAY_SERVICES_PACKAGE);
    }

    public void openSelfAppOnPlayStore(Context context) {
        openAppOnPlayStore(context, context.getPackageName());
    }

    public void openLocationSourceSettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    public void openSearchActivityForResult(Activity activity, int requestCode) {
        // The search screen's answer comes back through the activity's onActivityResult with this
        // same requestCode, so callers must check that code there.
        activity.startActivityForResult(new Intent(activity, SearchActivity.class), requestCode);
    }

    public void shareText(Context context, String text) {
        context.startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text));
    }

    public void openSuppoertEmai(Context context) {
        // The address is read from the support_email string resource and the subject is the app
        // name. ACTION_SENDTO with a mailto URI offers only apps that handle mail.
        context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.support_email)))
                .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name)));
    }

    /**
     * Finishes every activity of the app's task.
     */
    public void quiteFromApp(Activity activity) {
        activity.finishAffinity();
    }
}
