// Stand-in for Google Play services' fused location provider: hands on to Android's
// LocationManager, so a location set on the device reaches the listener. Updates stop when the
// client disconnects.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderApi {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final Map<LocationListener, android.location.LocationListener> requests = new HashMap<>();

    FusedLocationProviderApi() {
    }

    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        if (!client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        LocationManager locationManager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        removeLocationUpdates(client, listener);
        android.location.LocationListener forward = listener::onLocationChanged;
        requests.put(listener, forward);
        Location newest = null;
        for (String provider : PROVIDERS) {
            if (locationManager.isProviderEnabled(provider)) {
                // Only the fastest interval is used, as the minimum time, and fixes arrive on the
                // main looper. The Play services call also uses the request's interval and
                // priority and delivers on the caller's looper.
                locationManager.requestLocationUpdates(provider, request.getFastestInterval(), 0, forward, Looper.getMainLooper());
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                    newest = last;
                }
            }
        }
        // Like the fused provider, a fresh request first gets the newest fix the device knows.
        if (newest != null) {
            final Location first = newest;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (requests.get(listener) == forward) {
                    listener.onLocationChanged(first);
                }
            });
        }
        client.addDisconnectAction(() -> removeLocationUpdates(client, listener));
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        android.location.LocationListener forward = requests.remove(listener);
        if (forward != null) {
            ((LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE)).removeUpdates(forward);
        }
    }
}
