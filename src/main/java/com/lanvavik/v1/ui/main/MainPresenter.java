/*
 * Drives the main map screen: it gets the device location through Google Play services, loads the
 * points nearest to a coordinate from WifiMapDatabase, and keeps the map and the point panel
 * agreeing on the selected point. Connection runs from initGoogleApiClient to onConnected to
 * tryToConnectToGeolocationServices. That method asks for location permission, checks that a
 * provider is on, then subscribes this object to location updates. The first fix, a search result
 * and each camera move all run updateMap, whose result lands in onNearestPointsLoaded.
 * selectedPointId is the state shared by the marker, map-click and panel-state handlers.
 */
package com.lanvavik.v1.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.lanvavik.v1.database.WifiMapDatabase;
import com.lanvavik.v1.domain.Point;
import com.lanvavik.v1.ui.ApplicationDataProvider;
import com.lanvavik.v1.ui.mvp.MvpBasePresenter;
import com.lanvavik.v1.utils.DialogUtils;
import com.lanvavik.v1.utils.NavigationUtils;
import com.lanvavik.v1.utils.PermissionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import javax.inject.Inject;

class MainPresenter extends MvpBasePresenter<MainView> implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {
    /**
     * Both request codes equal 1. They cannot collide, because activity results and permission
     * results arrive through separate callbacks.
     */
    private static final int REQUEST_ACTIVITY_CODE_SEARCH = 1;

    private static final int REQUEST_PERMISSIONS_CODE_LOCATION = 1;

    private final AppCompatActivity activity;
    private final Context context;
    private final Resources resources;
    private final WifiMapDatabase wifiMapDatabase;
    private final LocationManager locationManager;
    private final FusedLocationProviderApi fusedLocationApi;
    private final GoogleApiClient googleApiClient;
    private final NavigationUtils navigationUtils;
    private final DialogUtils dialogUtils;
    private final ApplicationDataProvider applicationDataProvider;

    private LocationRequest locationRequest;

    /**
     * Null until the first location fix; onLocationChanged uses that null to spot the first fix
     * and run initialize once.
     */
    private LatLng currentLocation;
    /**
     * Id of the point selected on map and panel, or null when none is; map clicks and panel
     * collapse clear it.
     */
    private Integer selectedPointId = null;

    /**
     * The in-flight nearest-points subscription, kept so that a newer query or detachView can
     * cancel it.
     */
    private Disposable disposable = null;

    @Inject
    MainPresenter(AppCompatActivity activity, Context context, Resources resources, WifiMapDatabase wifiMapDatabase,
                  LocationManager locationManager, FusedLocationProviderApi fusedLocationApi,
                  GoogleApiClient googleApiClient, NavigationUtils navigationUtils, DialogUtils dialogUtils,
                  ApplicationDataProvider applicationDataProvider) {
        this.activity = activity;
        this.context = context;
        this.resources = resources;
        this.wifiMapDatabase = wifiMapDatabase;
        this.locationManager = locationManager;
        this.fusedLocationApi = fusedLocationApi;
        this.googleApiClient = googleApiClient;
        this.navigationUtils = navigationUtils;
        this.dialogUtils = dialogUtils;
        this.applicationDataProvider = applicationDataProvider;
        // Asks for updates about every 5000 ms (5 × 1000). It accepts them as often as every 1000
        // ms and lets them be batched for at most 5000 ms, at balanced power accuracy.
        locationRequest = LocationRequest.create()
                .setInterval(5 * DateUtils.SECOND_IN_MILLIS)
                .setFastestInterval(1 * DateUtils.SECOND_IN_MILLIS)
                .setMaxWaitTime(5 * DateUtils.SECOND_IN_MILLIS)
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
    }

    private void updateMap(double lat, double lng, boolean isAutoSelectEnabled) {
        // The previous query is cancelled first, so an older, slower result cannot arrive after
        // the new one and overwrite the points on screen.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        // The query runs on the IO scheduler, and its result is delivered on the main thread,
        // where the view can be touched.
        disposable = wifiMapDatabase.getNearestPointsObservable(lat, lng)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MainPresenterConsumer(isAutoSelectEnabled, this));
    }

    /**
     * The points subscriber of updateMap, called through MainPresenterConsumer.
     */
    void onNearestPointsLoaded(boolean isAutoSelectEnabled, ArrayList<Point> points) {
        // The shared list is stored before the view's update calls, so those calls run after it
        // holds the new points.
        applicationDataProvider.setVisiblePointsOnMap(points);
        getView().updateMapPoints(isAutoSelectEnabled);
        getView().updatePanelPoints();
        // With auto-select on and at least one point, the point at position 0 is selected as if
        // its marker had been tapped. Every other case clears the selection through onMapClick.
        // For example, a first fix with three nearby points selects position 0, while a camera
        // move always clears the selection.
        if (isAutoSelectEnabled) {
            if (applicationDataProvider.hasVisiblePointsOnMap()) {
                onPointMarkerClick(applicationDataProvider.getVisiblePointIdOnMapByPosition(0));
            } else {
                onMapClick();
            }
        } else {
            onMapClick();
        }
    }

    /**
     * A points query still pending is disposed with the view, so it does not outlive the screen.
     */
    @Override
    public void detachView() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.detachView();
    }

    void initGoogleApiClient() {
        googleApiClient.registerConnectionCallbacks(this);
        googleApiClient.registerConnectionFailedListener(this);
        googleApiClient.connect();
    }

    /**
     * Does nothing until a location is known; after that it reloads points around that location
     * with auto-select on.
     */
    void initialize() {
        if (currentLocation != null) {
            updateMap(currentLocation.latitude, currentLocation.longitude, true);
        }
    }

    void openLocationSourceSettings() {
        navigationUtils.openLocationSourceSettings(context);
    }

    void openGoogleServicesOnPlayStore() {
        navigationUtils.openGoogleServicesOnPlayStore(context);
    }

    void quitApp() {
        navigationUtils.quiteFromApp(activity);
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only search results are handled; any other code, or a cancelled search, leaves the map
        // unchanged. A missing lat or lng extra reads as 0.
        switch (requestCode) {
            case REQUEST_ACTIVITY_CODE_SEARCH:
                if (resultCode == Activity.RESULT_OK) {
                    updateMap(data.getDoubleExtra("lat", 0),
                            data.getDoubleExtra("lng", 0),
                            false);
                }
                break;
        }
    }

    void onCameraMoved(double newLatitude, double newLongitude, double zoomLevel) {
        updateMap(newLatitude, newLongitude, false);
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        tryToConnectToGeolocationServices();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Any non-success code shows the Play services install-or-update dialog, and this
        // presenter is passed to both of its runnables.
        if (connectionResult.getErrorCode() != ConnectionResult.SUCCESS) {
            dialogUtils.getInstallingOrUpdatingGooglePlayServicesDialog(context,
                    new MainPresenterFirstRunnable(this),
                    new MainPresenterThirdRunnable(this)).show();
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Only a service disconnect triggers a new attempt; every other cause is ignored.
        switch (cause) {
            case GoogleApiClient.ConnectionCallbacks.CAUSE_SERVICE_DISCONNECTED:
                tryToConnectToGeolocationServices();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            // This is read before currentLocation is overwritten, so only the first non-null fix
            // triggers initialize; later fixes only move the location marker.
            boolean isCurrentLocationEmpty = currentLocation == null;
            currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
            getView().setLocation(location.getLatitude(), location.getLongitude(), location.getAccuracy());
            if (isCurrentLocationEmpty) {
                initialize();
            }
        }
    }

    void onMapClick() {
        selectedPointId = null;
        getView().setMapSelectedPoint();
        getView().setPanelPointsSelectedPoint();
        getView().collapsed();
    }

    /**
     * Anchoring with no selection is handled as a collapse, which leaves no stale selection on
     * panel or map.
     */
    void onPanelStateChangedToAnchored() {
        if (selectedPointId != null) {
            getView().setPanelPointAnchored(selectedPointId);
        } else  {
            onPanelStateChangedToCollapsed();
        }
    }

    void onPanelStateChangedToCollapsed() {
        selectedPointId = null;
        getView().setPanelPointCollapsed();
        getView().setMapSelectedPoint();
    }

    void onPanelStateChangedToExpanded() {
        if (selectedPointId != null) {
            getView().setPanelPointExpanded(selectedPointId);
        } else {
            onPanelStateChangedToCollapsed();
        }
    }

    /**
     * A marker tap selects the point on both map and panel and anchors the panel, whereas
     * onPointSelected below updates only the map.
     */
    void onPointMarkerClick(int pointId) {
        selectedPointId = pointId;
        getView().setMapSelectedPoint(selectedPointId);
        getView().setPanelPointsSelectedPoint(selectedPointId);
        getView().anchor();
    }

    void onPointSelected(int pointId) {
        selectedPointId = pointId;
        getView().setMapSelectedPoint(selectedPointId);
    }

    /**
     * The connection chain is retried only when every requested location permission was granted; a
     * denial ends the chain here.
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSIONS_CODE_LOCATION:
                if (PermissionUtils.isAllPermissionsGranted(permissions, grantResults)) {
                    tryToConnectToGeolocationServices();
                }
                break;
        }
    }

    void onSearchBoxClick() {
        navigationUtils.openSearchActivityForResult(activity, REQUEST_ACTIVITY_CODE_SEARCH);
    }

    /**
     * Reverses initGoogleApiClient; after this, connection callbacks no longer reach this
     * presenter.
     */
    void resetGoogleApiClient() {
        googleApiClient.disconnect();
        googleApiClient.unregisterConnectionCallbacks(this);
        googleApiClient.unregisterConnectionFailedListener(this);
    }

    /**
     * Each call advances at most one step: it connects the client if it is neither connected nor
     * connecting, otherwise it requests permissions, otherwise it starts updates or asks for
     * geolocation to be turned on. Steps that wait on the client or the user resume through
     * onConnected or onRequestPermissionsResult, both of which call back into this method.
     */
    public void tryToConnectToGeolocationServices() {
        if (!googleApiClient.isConnected()) {
            if (!googleApiClient.isConnecting()) {
                initGoogleApiClient();
            }
        } else {
            if (!PermissionUtils.isAllPermissionsGranted(context, PermissionUtils.PERMISSION_GROUP_LOCATION)) {
                ActivityCompat.requestPermissions(activity, PermissionUtils.PERMISSION_GROUP_LOCATION, REQUEST_PERMISSIONS_CODE_LOCATION);
            } else {
                // Updates are requested when either the network or the GPS provider is enabled;
                // with both off, a dialog is shown instead.
                if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
                        locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    googleApiClient.getConnectionResult(LocationServices.API);
                    fusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
                } else {
                    dialogUtils.getTurningGeolocationOnDialog(context,
                            new MainPresenterFourthRunnable(this), null).show();
                }
            }
        }
    }
}
