/*
 * Base for support-library fragments that inject dependencies in onCreate and inflate the subclass
 * layout in onCreateView, binding its views with ButterKnife. Bindings are released in
 * onDestroyView rather than onDestroy, because the fragment can outlive its view and later create
 * a new one.
 */
package com.lanvavik.v1.ui.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvavik.v1.ui.ApplicationComponent;
import com.lanvavik.v1.ui.WiFiMapProApplication;

public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;

    @LayoutRes
    public abstract int getContentLayout();

    public abstract void injectDependencies();

    public ApplicationComponent getApplicationComponent() {
        // getActivity() is only non-null while the fragment is attached, so call this from
        // onCreate or later.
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
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getContentLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) unbinder.unbind();
        super.onDestroyView();
    }

}
