/*
 * Binds MainActivity's layout views into the activity's fields and routes clicks on two of them to
 * its handler methods, using ButterKnife. The constructor looks up each view by id inside the
 * given source view, then assigns it or casts it to the field's type. unbind undoes every step.
 * The two views that carry click listeners are also kept in fields of this class, so unbind can
 * detach their listeners.
 */
package com.lanvavik.v1.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.lanvavik.v1.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Same view as target.downloadOffline; it is kept here so unbind can clear its listener after
   * the target's field is nulled.
   */
  private View view2131624070;

  private View view2131624069;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source lacks the id, so a layout missing any of these views fails
    // at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.point_panel_fragment_container, "field 'pointPanelFragmentContainer'");
    target.pointPanelFragmentContainer = view;
    view = Utils.findRequiredView(source, R.id.sliding_up_panel_layout, "field 'slidingUpPanelLayout'");
    target.slidingUpPanelLayout = Utils.castView(view, R.id.sliding_up_panel_layout, "field 'slidingUpPanelLayout'", SlidingUpPanelLayout.class);
    view = Utils.findRequiredView(source, R.id.map_fragment_container, "field 'mapFragmentContainer'");
    target.mapFragmentContainer = view;
    view = Utils.findRequiredView(source, R.id.download_offline, "field 'downloadOffline' and method 'onDownloadOfflineClick'");
    target.downloadOffline = Utils.castView(view, R.id.download_offline, "field 'downloadOffline'", ImageView.class);
    view2131624070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownloadOfflineClick();
      }
    });
    // This view gets only a click handler and no field on the target.
    view = Utils.findRequiredView(source, R.id.top_layout_container, "method 'onTopLayoutClick'");
    view2131624069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopLayoutClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of dereferencing the already-null listener views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pointPanelFragmentContainer = null;
    target.slidingUpPanelLayout = null;
    target.mapFragmentContainer = null;
    target.downloadOffline = null;

    view2131624070.setOnClickListener(null);
    view2131624070 = null;
    view2131624069.setOnClickListener(null);
    view2131624069 = null;

    this.target = null;
  }
}
