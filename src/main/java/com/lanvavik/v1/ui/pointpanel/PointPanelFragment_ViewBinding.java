/*
 * Looks up the pager and the list by id in the given root view and stores them in the fragment's
 * fields. unbind nulls those fields and this binding's target, so a second unbind throws
 * IllegalStateException.
 */
package com.lanvavik.v1.ui.pointpanel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvavik.v1.R;

/**
 * Binds PointPanelFragment's pager and list; unbind() clears both.
 */
public class PointPanelFragment_ViewBinding<T extends PointPanelFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PointPanelFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in its message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.listView = null;

    this.target = null;
  }
}
