/*
 * Runs the start-up steps in order. The database asset is copied on an I/O thread; back on the
 * main thread the location permission is checked and logged, and on completion MainActivity starts
 * and the splash finishes. An error in either step logs, shows a toast and finishes the activity.
 * Every subscription goes into one CompositeDisposable, which detachView clears.
 */
package com.lanvavik.v1.ui.splash;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.lanvavik.v1.R;
import com.lanvavik.v1.database.WifiMapDatabase;
import com.lanvavik.v1.ui.main.MainActivity;
import com.lanvavik.v1.ui.mvp.MvpBasePresenter;
import com.lanvavik.v1.utils.DatabaseUtils;
import com.lanvavik.v1.utils.PermissionUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Copies the points database out of the assets, learns whether location permission is granted,
 * then opens the map. A failed copy is told to the user and goes no further.
 */
class SplashScreenPresenter extends MvpBasePresenter<SplashScreenView> {
    private static final String TAG = "SplashScreenPresenter";

    private final Activity activity;
    private final CompositeDisposable disposables = new CompositeDisposable();

    SplashScreenPresenter(Activity activity) {
        this.activity = activity;
    }

    void initialize() {
        SplashSuccessConsumer successConsumer = new SplashSuccessConsumer(this);
        // The copy runs on an I/O thread, and its result comes back on the main thread, where the
        // Toast and startActivity are called. The completion carries no value, so the success
        // consumer is given null.
        disposables.add(DatabaseUtils.extractAssetToDatabaseDirectory(activity, WifiMapDatabase.DATABASE_NAME)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> successConsumer.accept(null), new SplashErrorConsumer(this)));
    }

    void onSplashSuccess(Void result) {
        // No schedulers are set, so the permission check runs on the current thread. The three
        // handlers act as onNext, onError and onComplete: the single answer comes first, then
        // completion opens the main screen.
        disposables.add(Observable.fromCallable(() -> PermissionUtils.isAllPermissionsGranted(activity, PermissionUtils.PERMISSION_GROUP_LOCATION))
                .subscribe(new SplashPermissionConsumer(this), new SplashErrorConsumer(this), new SplashScreenCompleteAction(this)));
    }

    void onSplashError(Throwable error) {
        Log.e(TAG, "Splash failed", error);
        Toast.makeText(activity, R.string.splash_error, Toast.LENGTH_LONG).show();
        // Finishing here ends start-up, so MainActivity is not started after a failed copy.
        activity.finish();
    }

    void onPermissionResult(Boolean isAllPermissionGranted) {
        // The main screen asks for the permission itself when it is missing.
        Log.d(TAG, "Location permission granted: " + isAllPermissionGranted);
    }

    void onSplashComplete() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    @Override
    public void detachView() {
        // clear cancels the running work but leaves the container usable for later adds, unlike
        // dispose.
        disposables.clear();
        super.detachView();
    }
}
