/*
 * Base for activities that get their dependencies injected and then show a layout whose views are
 * bound with ButterKnife. onCreate calls injectDependencies before inflating and binding, so
 * injected fields already exist when bound views appear. onDestroy releases the bindings.
 */
package com.lanvavik.v1.ui.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvavik.v1.ui.ApplicationComponent;
import com.lanvavik.v1.ui.WiFiMapProApplication;

public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder;

    @LayoutRes
    public abstract int getContentLayout();

    public abstract void injectDependencies();

    public ApplicationComponent getApplicationComponent() {
        return ((WiFiMapProApplication) getApplication()).getApplicationComponent();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
        setContentViewAndBind(getContentLayout());
    }

    public void setContentViewAndBind(@LayoutRes int layoutResID) {
        setContentView(layoutResID);
        this.unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // The binder stays null if the activity is destroyed before setContentViewAndBind ran.
        if (unbinder != null) unbinder.unbind();
        super.onDestroy();
    }

}
