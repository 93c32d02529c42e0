/*
 * Builds three styled AlertDialogs: an offline-download prompt showing city, country and size, and
 * yes/no prompts for Google Play Services and location services. Callers pass a Runnable for each
 * button, and a null one is swapped for a no-op. Every button runs its callback first and then
 * dismisses the dialog. Dialogs are returned unshown, so the caller decides when to show them.
 */
package com.lanvavik.v1.utils;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanvavik.v1.R;

public class DialogUtils {

    /**
     * Shared no-op used wherever a caller passes null, so button handlers need no null check.
     */
    private static final Runnable EMPTY_CALLBACK = () -> {
        // Do nothing
    };

    /**
     * Instances come only from newInstance, though the methods keep no per-instance state.
     */
    private DialogUtils() {
    }

    public static DialogUtils newInstance() {
        return new DialogUtils();
    }

    private static Runnable nullToCallback(Runnable runnable) {
        return runnable == null ? EMPTY_CALLBACK : runnable;
    }

    /**
     * Inflates the custom layout without a parent and fills its text views; the size is shown as
     * the number plus " MB", so 120 becomes "120 MB". The dialog is cancelable, so backing out
     * closes it without running onDownloadClick.
     */
    public AlertDialog getDownloadOfflineDialog(Context context, Runnable onDownloadClick, String cityName, String countryName, long sizeInMb) {
        View customOfflineDownloadView = LayoutInflater.from(context).inflate(R.layout.view_dialog_download_offline, null, false);

        AlertDialog downloadOfflineAlert = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle)
                .setCancelable(true)
                .setView(customOfflineDownloadView)
                .create();
        ((TextView) customOfflineDownloadView.findViewById(R.id.city_name)).setText(cityName);
        ((TextView) customOfflineDownloadView.findViewById(R.id.country_name)).setText(countryName);
        ((TextView) customOfflineDownloadView.findViewById(R.id.size)).setText(sizeInMb + " MB");
        // The download view is an ordinary view in the layout, not a dialog button, so the dialog
        // does not close on its own; the listener dismisses it after the callback.
        customOfflineDownloadView.findViewById(R.id.download)
                .setOnClickListener(v -> {
                    nullToCallback(onDownloadClick).run();
                    downloadOfflineAlert.dismiss();
                });

        return downloadOfflineAlert;
    }

    /**
     * Not cancelable, so the user must choose: yes runs onUpdate and no runs onCancel.
     */
    public AlertDialog getInstallingOrUpdatingGooglePlayServicesDialog(Context context, Runnable onUpdate, Runnable onCancel) {
        return new AlertDialog.Builder(context, R.style.MyAlertDialogStyle)
                .setCancelable(false)
                .setTitle("Google services are not updated or installed")
                .setMessage("Sorry, but we can' continue work because of Google Play Services. Do you want to update it?")
                .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                    nullToCallback(onUpdate).run();
                    dialog.dismiss();
                })
                .setNegativeButton(android.R.string.no, (dialog, which) -> {
                    nullToCallback(onCancel).run();
                    dialog.dismiss();
                })
                .create();
    }

    /**
     * Same shape as the Play Services dialog, with yes running onEnable and no running onCancel.
     */
    public AlertDialog getTurningGeolocationOnDialog(Context context, Runnable onEnable, Runnable onCancel) {
        return new AlertDialog.Builder(context, R.style.MyAlertDialogStyle)
                .setCancelable(false)
                .setTitle("Can't determinate your location")
                .setMessage("Sorry, but we can't determinate your location. Do you want to enable location service?")
                .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                    nullToCallback(onEnable).run();
                    dialog.dismiss();
                })
                .setNegativeButton(android.R.string.no, (dialog, which) -> {
                    nullToCallback(onCancel).run();
                    dialog.dismiss();
                })
                .create();
    }
}
