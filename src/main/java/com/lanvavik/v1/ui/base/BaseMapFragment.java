/*
 * Base for Google map fragments that lay a subclass layout over the map. onCreate injects
 * dependencies. onCreateView lets the map build its own view, inflates the subclass layout into it
 * at full size, and binds that overlay with ButterKnife. onDestroyView releases the bindings.
 */
package com.lanvavik.v1.ui.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.maps.SupportMapFragment;
import com.lanvavik.v1.ui.ApplicationComponent;
import com.lanvavik.v1.ui.WiFiMapProApplication;

public abstract class BaseMapFragment extends SupportMapFragment {

    private Unbinder unbinder;

    @LayoutRes
    public abstract int getContentLayout();

    public abstract void injectDependencies();

    public ApplicationComponent getApplicationComponent() {
        return ((WiFiMapProApplication) getActivity().getApplication()).getApplicationComponent();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // A null or non-container map view is returned unchanged and nothing is bound, so unbinder
        // stays null.
        if (v == null || !(v instanceof ViewGroup)) return v;
        // Overlay the subclass layout on top of the map view
        View view = LayoutInflater.from(getContext()).inflate(getContentLayout(), (ViewGroup) v, false);
        ((ViewGroup) v).addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Only the overlay is bound, so bound ids must exist in the subclass layout, not in the
        // map's own views.
        unbinder = ButterKnife.bind(this, view);
        return v;
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) unbinder.unbind();
        super.onDestroyView();
    }
}
