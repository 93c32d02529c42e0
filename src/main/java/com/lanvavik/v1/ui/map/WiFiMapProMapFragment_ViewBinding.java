/*
 * Butter Knife binding that links the optional my_location_button to the fragment's
 * onMyLocationClick and removes that link on unbind.
 */
package com.lanvavik.v1.ui.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvavik.v1.R;

public class WiFiMapProMapFragment_ViewBinding<T extends WiFiMapProMapFragment> implements Unbinder {
    protected T target;
    private View view2131624090;

    @UiThread
    public WiFiMapProMapFragment_ViewBinding(final T target, View source) {
        this.target = target;
        View view = source.findViewById(R.id.my_location_button);
        // When the layout has no such button, nothing is bound and unbind skips it.
        if (view != null) {
            this.view2131624090 = view;
            // The debouncing listener filters rapid repeat clicks before calling doClick.
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View clicked) {
                    target.onMyLocationClick();
                }
            });
        }
    }

    @CallSuper
    public void unbind() {
        // target is cleared at the end of unbind, so a second call throws IllegalStateException.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        if (this.view2131624090 != null) {
            this.view2131624090.setOnClickListener(null);
            this.view2131624090 = null;
        }
        this.target = null;
    }
}
