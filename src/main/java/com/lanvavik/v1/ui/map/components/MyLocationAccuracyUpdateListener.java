/*
 * Bridges a ValueAnimator to MyLocationComponents: one is attached to each accuracy animation, and
 * the owner applies each frame's animated LatLngAccuracy to the accuracy circle.
 */
package com.lanvavik.v1.ui.map.components;

import android.animation.ValueAnimator;

/**
 * Passes each animation frame to updateAccuracyFromAnimation on the owner.
 */
final class MyLocationAccuracyUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final MyLocationComponents owner;

    MyLocationAccuracyUpdateListener(MyLocationComponents owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        forwardAnimationUpdate(animation);
    }

    private void forwardAnimationUpdate(ValueAnimator animation) {
        owner.updateAccuracyFromAnimation(animation);
    }
}
