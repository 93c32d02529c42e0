package com.lanvavik.v1.ui.map.components;

import android.animation.ValueAnimator;

/**
 * Passes each animation frame to updateAccuracyFromAnimation on the owner, which must be a
 * MyLocationComponents.
 */
final class MyLocationAccuracyUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final Object owner;

    MyLocationAccuracyUpdateListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        forwardAnimationUpdate(animation);
    }

    private void forwardAnimationUpdate(ValueAnimator animation) {
        ((MyLocationComponents) owner).updateAccuracyFromAnimation(animation);
    }
}
