/*
 * Binds PageFragment's four text views and its share button from a root view, and unbind clears
 * them. The constructor looks up each required view by id and fails if one is missing or has the
 * wrong type. It then sets a debouncing click listener that calls onPointShareClick. The share
 * view is kept so that unbind can remove the listener.
 */
package com.lanvavik.v1.ui.pointpanel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvavik.v1.R;

public class PageFragment_ViewBinding<T extends PageFragment> implements Unbinder {
  protected T target;

  private View pointShareView;

  @UiThread
  public PageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.address = Utils.findRequiredViewAsType(source, R.id.pointAddress, "field 'address'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.pointTitle, "field 'title'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.pointDistance, "field 'distance'", TextView.class);
    target.comments = Utils.findRequiredViewAsType(source, R.id.pointComments, "field 'comments'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pointShare, "method 'onPointShareClick'");
    pointShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPointShareClick();
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.address = null;
    target.title = null;
    target.distance = null;
    target.comments = null;

    // Removing the listener drops its reference to target, so the view no longer holds the
    // fragment.
    pointShareView.setOnClickListener(null);
    pointShareView = null;

    this.target = null;
  }
}
