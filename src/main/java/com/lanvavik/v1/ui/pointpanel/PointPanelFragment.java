/*
 * Shows the points visible on the map in a panel with three states: a pager with one page per
 * point (anchored), a list of all points with a pro-version row and a rating row mixed in
 * (expanded), or nothing (collapsed). The host calls the PointPanelInteractionView methods, which
 * go to PointPanelPresenter. The presenter turns point ids into positions through
 * ApplicationDataProvider and calls back anchored, expanded, collapsed or the setup methods.
 * Swiping the pager runs the other way, from onPageSelected through the presenter to the host's
 * PointPanelInteractionListener. The injected fields must be in place before onCreate uses the
 * presenter.
 */
package com.lanvavik.v1.ui.pointpanel;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lanvavik.v1.R;
import com.lanvavik.v1.domain.Point;
import com.lanvavik.v1.ui.base.BaseFragment;
import com.lanvavik.v1.utils.NavigationUtils;

import java.util.List;

import javax.inject.Inject;

public class PointPanelFragment extends BaseFragment implements PointPanelView, PointPanelListeners, PointPanelInteractionView {

    /**
     * One page per visible point, in the order of the list given to setupViewPager, so a pager
     * index is a point index with no inserted rows.
     */
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * List shown in the expanded state; its rows are not point indexes, because PointsAdapter
     * inserts extra rows among the points (see expanded).
     */
    @BindView(R.id.list_view)
    @Deprecated
    ListView listView;

    @Inject
    NavigationUtils navigationUtils;

    @Inject
    PointPanelPresenter presenter;

    public PointPanelFragment() {
    }

    @Override
    public void injectDependencies() {
        // Builds a component from the application component and a PointPanelModule wrapping this
        // fragment, then fills the injected fields; presenter and navigationUtils stay null until
        // this has run.
        DaggerPointPanelComponent.builder()
                .applicationComponent(getApplicationComponent())
                .pointPanelModule(new PointPanelModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment as the view, with the no-op PointPanelView.emptyView as the
        // second argument.
        presenter.attachViews(this, PointPanelView.emptyView);
        // The hosting context must implement PointPanelInteractionListener, or this cast throws
        // ClassCastException.
        presenter.setInteractionListener((PointPanelInteractionListener) getContext());
    }

    @Override
    public void onDestroy() {
        // Releases the view registered in onCreate before the fragment is torn down.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // Swaps in the no-op listener so that page selections after detaching do not reach the old
        // host.
        presenter.setInteractionListener(PointPanelInteractionListener.emptyListener);
        super.onDetach();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_point_panel;
    }

    @Override
    public void setupListView(List<Point> points) {
        // Builds a new adapter on every update. PointsAdapter inserts the pro-version row and, when
        // it falls inside the list, the rating row.
        PointsAdapter adapter = new PointsAdapter(getContext(), navigationUtils, points);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setupViewPager(List<Point> points) {
        // A new adapter is built on every update, so the pager follows the latest list of points.
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), points);
        viewPager.setAdapter(myFragmentPagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The page index equals the point index, which the presenter turns into a point id
                // for the host.
                presenter.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        myFragmentPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void updatePanelPoints() {
        // This and the following interaction methods only forward to the presenter, which resolves
        // ids and then calls back into anchored, expanded or collapsed.
        presenter.updatePanelPoints();
    }

    @Override
    public void setPanelPointAnchored(int pointId) {
        presenter.setPanelPointAnchored(pointId);
    }

    @Override
    public void setPanelPointExpanded(int pointId) {
        presenter.setPanelPointExpanded(pointId);
    }

    @Override
    public void setPanelPointCollapsed() {
        presenter.setPanelPointCollapsed();
    }

    @Override
    public void setPanelPointsSelectedPoint() {
        presenter.setPanelPointsSelectedPoint();
    }

    @Override
    public void setPanelPointsSelectedPoint(int pointId) {
        presenter.setPanelPointsSelectedPoint(pointId);
    }

    @Override
    public void anchored(int position) {
        listView.setSelection(position);
        // The anchored state shows only the pager, which jumps straight to the point's page with
        // smooth scrolling turned off.
        viewPager.setCurrentItem(position, false);
        listView.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
    }

    @Override
    public void expanded(int position) {
        // Shifts a point index by the inserted rows to get a list row. For example, with a
        // blur_count of 3, position 0 stays row 0, position 1 becomes row 2 and position 3 row 5.
        int resultPosition = position >= getResources().getInteger(R.integer.blur_count) ? position + 2
                : position >= 1 ? position + 1 : position;
        listView.setSelection(resultPosition);
        // The pager takes the raw point index, because its pages have no inserted rows, so it is
        // already on the right page when the panel goes back to anchored.
        viewPager.setCurrentItem(position, false);
        listView.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
    }

    @Override
    public void collapsed() {
        // Resets both views to their first item and hides them both.
        listView.setSelection(0);
        viewPager.setCurrentItem(0, false);
        listView.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
    }

    /**
     * Pager adapter that creates one PageFragment per point when the pager asks for it.
     */
    private class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {
        private List<Point> points;

        public MyFragmentPagerAdapter(FragmentManager fm, List<Point> points) {
            super(fm);
            this.points = points;
        }

        @Override
        public int getCount() {
            return points.size();
        }

        @Override
        public Fragment getItem(int position) {
            return PageFragment.newInstance(points.get(position));
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes the pager drop and rebuild all pages on
            // notifyDataSetChanged, so no page keeps showing an old point.
            return POSITION_NONE;
        }

    }

    /**
     * List adapter that mixes point rows with a pro-version row at row 1 and a rating row at row
     * blur_count + 1; points from index blur_count on are drawn with a blur overlay.
     */
    public static class PointsAdapter extends BaseAdapter {
        List<Point> points;
        private final LayoutInflater mLayoutInflater;
        private final Context context;
        private final NavigationUtils navigationUtils;

        public PointsAdapter(Context context, NavigationUtils navigationUtils, List<Point> points) {
            this.context = context;
            mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.navigationUtils = navigationUtils;
            this.points = points;
        }

        @Override
        public int getCount() {
            // The pro-version row, and the rating row when it falls inside the list.
            return points.size() + (points.size() >= context.getResources().getInteger(R.integer.blur_count) ? 2 : 1);
        }

        @Override
        public Object getItem(int position) {
            // Rows carry no model object; the row index serves as both item and id.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Type 0 is a point row, 1 the rating row and 2 the pro-version row.
            return 3;
        }

        @Override
        public int getItemViewType(int pos) {
            // Row 1 is checked first, so it is the pro-version row before any other rule applies.
            if (pos == 1) {
                return 2;
            } else {
                int blurCount = context.getResources().getInteger(R.integer.blur_count);
                // With a blur_count of 3 the rating row is row 4, after points 0 to 2 and the
                // pro-version row.
                return pos == blurCount + 1 ? 1 : 0;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new holder is made on each call and filled only with the views of this row's type;
            // the binding below reads only point-row fields.
            final ViewHolder holder = new ViewHolder();
            final View v;
            if (getItemViewType(position) == 0) {
                v = mLayoutInflater.inflate(R.layout.view_point_list_item, parent, false);
                holder.distance = (TextView) v.findViewById(R.id.pointDistance);
                holder.title = (TextView) v.findViewById(R.id.pointTitle);
                holder.comments = (TextView) v.findViewById(R.id.pointComments);
                holder.address = (TextView) v.findViewById(R.id.pointAddress);
                holder.share = (ImageButton) v.findViewById(R.id.pointShare);
                holder.blur_view = v.findViewById(R.id.blur_view);
            } else if (getItemViewType(position) == 2) {
                v = mLayoutInflater.inflate(R.layout.view_point_list_pro_version_item, parent, false);
                holder.container = v.findViewById(R.id.pro_version_container);
                // Tapping the pro-version row shows a toast and then opens the store page of the
                // package named by pro_version_package_name.
                holder.container.setOnClickListener(v1 -> {
                    Toast.makeText(holder.container.getContext(), "You will be redirected to Pro version of app", Toast.LENGTH_LONG).show();
                    navigationUtils.openAppOnPlayStore(holder.container.getContext(), context.getResources().getString(R.string.pro_version_package_name));
                });
            } else if (getItemViewType(position) == 1) {
                v = mLayoutInflater.inflate(R.layout.view_point_list_rate_item, parent, false);
                holder.ratingBar = (RatingBar) v.findViewById(R.id.ratingBar);
                holder.ratingBar.setOnRatingBarChangeListener((ratingBar, rating, b) -> {
                    // Ratings of 3 stars or fewer open a support email; higher ratings open this
                    // app's own store page.
                    if (rating <= 3) {
                        navigationUtils.openSuppoertEmai(context);
                    } else {
                        navigationUtils.openSelfAppOnPlayStore(holder.ratingBar.getContext());
                    }
                });
            } else {
                v = convertView;
            }

            if (getItemViewType(position) == 0) {
                int blurCount = context.getResources().getInteger(R.integer.blur_count);
                // Turns a row back into a point index by skipping the inserted rows. For example,
                // with a blur_count of 3, row 0 reads point 0, row 2 point 1 and row 5 point 3.
                final int resultPosition = position > blurCount + 1 ? position - 2 : position > 1 ? position - 1 : position;
                Point point = points.get(resultPosition);
                holder.address.setText(point.getAddress());
                holder.comments.setText(point.getComments());
                // The time is shown in minutes, so a time of 12 becomes "12 min".
                holder.distance.setText(point.getTime() + " min");
                holder.title.setText(point.getTitle());
                // Sharing sends the point's toString text; the listener captures this row's point.
                holder.share.setOnClickListener(v12 -> navigationUtils.shareText(context, point.toString()));
                holder.title.setOnClickListener(v13 -> {
                });
                // Only rows after the rating row get the overlay: with a blur_count of 3, row 3
                // (point 2) stays clear and row 5 (point 3) is blurred.
                if (position >= blurCount + 1) {
                    holder.blur_view.setVisibility(View.VISIBLE);
                } else {
                    holder.blur_view.setVisibility(View.INVISIBLE);
                }
            }

            return v;
        }

        /**
         * Per-row view references: a point row fills the first six fields, the pro-version row
         * fills container and the rating row fills ratingBar.
         */
        static class ViewHolder {
            protected TextView distance;
            protected TextView title;
            protected TextView comments;
            protected TextView address;
            protected ImageButton share;
            protected View blur_view;
            protected View container;
            protected RatingBar ratingBar;

            private ViewHolder() {
            }
        }
    }
}
