package com.lanvavik.v1.ui.map.components;

import android.animation.ValueAnimator;

/**
 * Passes each animation frame to updateMarkerFromAnimation on the owner, which must be a
 * MyLocationComponents.
 */
final class MyLocationMarkerUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final Object owner;

    MyLocationMarkerUpdateListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        forwardAnimationUpdate(animation);
    }

    private void forwardAnimationUpdate(ValueAnimator animation) {
        ((MyLocationComponents) owner).updateMarkerFromAnimation(animation);
    }
}
