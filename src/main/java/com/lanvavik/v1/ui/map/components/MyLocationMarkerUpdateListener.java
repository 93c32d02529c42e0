/*
 * Bridges the marker's position animator to MyLocationComponents: one is attached to each marker
 * animation, and the owner moves the location marker to each frame's interpolated LatLng.
 */
package com.lanvavik.v1.ui.map.components;

import android.animation.ValueAnimator;

/**
 * Passes each animation frame to updateMarkerFromAnimation on the owner.
 */
final class MyLocationMarkerUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final MyLocationComponents owner;

    MyLocationMarkerUpdateListener(MyLocationComponents owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        forwardAnimationUpdate(animation);
    }

    private void forwardAnimationUpdate(ValueAnimator animation) {
        owner.updateMarkerFromAnimation(animation);
    }
}
