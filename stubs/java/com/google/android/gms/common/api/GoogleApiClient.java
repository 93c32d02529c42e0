// Stand-in for Google Play services (a service on the device, not to be had here). connect() is
// answered asynchronously on the main thread: onConnected when the device has the Play services
// package (com.google.android.gms), else onConnectionFailed with SERVICE_MISSING.
package com.google.android.gms.common.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    public static final String PLAY_SERVICES_PACKAGE = "com.google.android.gms";

    public interface ConnectionCallbacks {
        int CAUSE_SERVICE_DISCONNECTED = 1;

        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final Context context;
        private final List<Api<?>> apis = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addApi(Api<?> api) {
            apis.add(api);
            return this;
        }

        /**
         * Builds even with no API added, while the Play services Builder throws when addApi was
         * never called.
         */
        public GoogleApiClient build() {
            return new GoogleApiClient(context, apis);
        }
    }

    private final Context context;
    private final List<Api<?>> apis;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
    private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();
    private final List<Runnable> onDisconnect = new ArrayList<>();
    private boolean connecting;
    private boolean connected;

    private GoogleApiClient(Context context, List<Api<?>> apis) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.apis = apis;
    }

    public Context getContext() {
        return context;
    }

    public void connect() {
        if (connected || connecting) {
            return;
        }
        connecting = true;
        handler.post(() -> {
            if (!connecting) {
                return;
            }
            connecting = false;
            if (hasPlayServices()) {
                connected = true;
                for (ConnectionCallbacks callback : new ArrayList<>(callbacks)) {
                    callback.onConnected(null);
                }
            } else {
                ConnectionResult result = new ConnectionResult(ConnectionResult.SERVICE_MISSING);
                for (OnConnectionFailedListener listener : new ArrayList<>(failedListeners)) {
                    listener.onConnectionFailed(result);
                }
            }
        });
    }

    public void disconnect() {
        connecting = false;
        connected = false;
        for (Runnable runnable : new ArrayList<>(onDisconnect)) {
            runnable.run();
        }
        onDisconnect.clear();
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isConnecting() {
        return connecting;
    }

    public ConnectionResult getConnectionResult(Api<?> api) {
        if (!connected) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        return new ConnectionResult(apis.contains(api) ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_MISSING);
    }

    /**
     * A callback added while already connected is kept only for later connects here, whereas Play
     * services calls its onConnected at once.
     */
    public void registerConnectionCallbacks(ConnectionCallbacks callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregisterConnectionCallbacks(ConnectionCallbacks callback) {
        callbacks.remove(callback);
    }

    public void registerConnectionFailedListener(OnConnectionFailedListener listener) {
        if (!failedListeners.contains(listener)) {
            failedListeners.add(listener);
        }
    }

    public void unregisterConnectionFailedListener(OnConnectionFailedListener listener) {
        failedListeners.remove(listener);
    }

    /** Runs once at the next disconnect; the location API drops the client's requests this way. */
    public void addDisconnectAction(Runnable action) {
        onDisconnect.add(action);
    }

    private boolean hasPlayServices() {
        try {
            context.getPackageManager().getPackageInfo(PLAY_SERVICES_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
