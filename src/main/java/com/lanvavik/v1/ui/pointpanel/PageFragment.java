/*
 * Shows one Point on a pager page. newInstance stores the point as a serializable argument,
 * onCreate reads it back, and onViewCreated fills the bound title, address, comments and time text
 * views. The share button passes the point's toString to the injected NavigationUtils.
 * Dependencies are injected through a per-page DaggerPageFragmentComponent.
 */
package com.lanvavik.v1.ui.pointpanel;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvavik.v1.R;
import com.lanvavik.v1.domain.Point;
import com.lanvavik.v1.ui.base.BaseFragment;
import com.lanvavik.v1.utils.NavigationUtils;

import javax.inject.Inject;

public class PageFragment extends BaseFragment {
    /**
     * newInstance and onCreate share this key; if it changes in only one place, the point is not
     * restored.
     */
    static final String ARGUMENT_POINT = "arg_page_number";

    @Inject
    NavigationUtils navigationUtils;

    @BindView(R.id.pointAddress)
    TextView address;

    @BindView(R.id.pointTitle)
    TextView title;

    @BindView(R.id.pointDistance)
    TextView distance;

    @BindView(R.id.pointComments)
    TextView comments;

    private Point point;

    public static PageFragment newInstance(Point point) {
        PageFragment fragment = new PageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGUMENT_POINT, point);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_point_pager_item;
    }

    @Override
    public void injectDependencies() {
        // The module receives this fragment so it can provide the activity as Context; build
        // throws if getApplicationComponent returns null.
        DaggerPageFragmentComponent.builder()
                                   .applicationComponent(getApplicationComponent())
                                   .pageFragmentModule(new PageFragmentModule(this))
                                   .build()
                                   .inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance; without arguments, getArguments returns null and
        // this line throws.
        point = (Point) getArguments().getSerializable(ARGUMENT_POINT);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title.setText(point.getTitle());
        address.setText(point.getAddress());
        comments.setText(point.getComments());
        // Time is shown as minutes, so a time of 12 renders as "12 min".
        distance.setText(point.getTime() + " min");
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.pointShare)
    void onPointShareClick() {
        navigationUtils.shareText(getActivity(), point.toString());
    }
}
