// Stand-in for the Google Maps SDK of Google Play services (not to be had here): told when a map can be used.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
