/*
 * Tests the sliding point panel on MainActivity: its three states switch between a full list and a
 * one-point pager, both backed by the data provider's visible points. The list adapter adds two
 * rows among the point rows, a pro-version row at position 1 and a rating row at position
 * blur_count + 1, and blurs the point rows after the rating row. The tests map list rows back to
 * point indexes across those added rows. Buttons on rows, pages and the offline dialog are checked
 * through the intents they start, read from the app's shadow.
 */
package com.lanvavik.v1.ui.pointpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanvavik.v1.AppHost;
import com.lanvavik.v1.R;
import com.lanvavik.v1.domain.Point;
import com.lanvavik.v1.ui.ApplicationDataProvider;
import com.lanvavik.v1.ui.WiFiMapProApplication;
import com.lanvavik.v1.ui.main.MainActivity;
import com.lanvavik.v1.utils.DialogUtils;
import com.lanvavik.v1.utils.NavigationUtils;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The sliding panel from the app's start: its states, the pager, the list and their buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class PointPanelTest {
    /**
     * Set by start, and the view helpers read from it.
     */
    private MainActivity activity;

    private void start() {
        activity = AppHost.startAppWithLocation(AppHost.DEFAULT_LAT, AppHost.DEFAULT_LNG);
    }

    private ApplicationDataProvider data() {
        return ((WiFiMapProApplication) AppHost.app()).getApplicationComponent().getApplicationDataProvider();
    }

    private ViewPager pager() {
        return activity.findViewById(R.id.view_pager);
    }

    private ListView list() {
        return activity.findViewById(R.id.list_view);
    }

    /**
     * Sets the state directly instead of dragging, then draws frames so the panel's layout and
     * state listeners run.
     */
    private void dragPanelTo(PanelState state) {
        ((SlidingUpPanelLayout) activity.findViewById(R.id.sliding_up_panel_layout)).setPanelState(state);
        AppHost.drawFrames(activity);
    }

    private static Intent nextStarted() {
        AppHost.settle();
        return shadowOf(AppHost.app()).getNextStartedActivity();
    }

    /**
     * A bare point with only an id and a title, for the adapter tests that run without a started
     * app.
     */
    private static Point point(int id) {
        Point point = new Point();
        point.setId(id);
        point.setTitle("point " + id);
        return point;
    }

    private static String rowTitle(ListAdapter adapter, int row) {
        // With null for both convertView and parent, the adapter builds a fresh row outside any
        // list.
        return ((TextView) adapter.getView(row, null, null).findViewById(R.id.pointTitle)).getText().toString();
    }

    @Test
    public void panelStatesShowTheListOrThePagerAtTheSelectedPoint() {
        start();
        // Page 5 is made current first, so each panel state is checked against the same point.
        pager().setCurrentItem(5);
        AppHost.settle();

        dragPanelTo(PanelState.EXPANDED);
        assertEquals(View.VISIBLE, list().getVisibility());
        assertEquals(View.GONE, pager().getVisibility());
        // Point 5 sits after the pro-version row and the rating row.
        assertEquals(7, list().getFirstVisiblePosition());
        assertEquals(data().getVisiblePointOnMapByPosition(5).getTitle(), ((TextView) list().getChildAt(0).findViewById(R.id.pointTitle)).getText());

        dragPanelTo(PanelState.ANCHORED);
        assertEquals(View.GONE, list().getVisibility());
        assertEquals(View.VISIBLE, pager().getVisibility());
        // Page 5 survives the trip to the list and back, so the pager still shows the same point.
        assertEquals(5, pager().getCurrentItem());

        dragPanelTo(PanelState.COLLAPSED);
        assertEquals(View.GONE, pager().getVisibility());
        // Collapsing also clears the selected marker on the map.
        assertTrue(AppHost.map(activity).getMarkers().stream().noneMatch(m -> m.getIcon().getResourceId() == R.drawable.ic_marker_point_selected));
    }

    @Test
    public void listShowsEveryPointOnceWithTheProAndRatingRowsAndBlursTheRest() {
        start();
        ListAdapter adapter = list().getAdapter();
        List<Point> points = data().getVisiblePointsOnMap();
        int blurCount = activity.getResources().getInteger(R.integer.blur_count);
        // Two rows more than points: the pro row and the rating row.
        assertEquals(points.size() + 2, adapter.getCount());

        Set<String> listed = new HashSet<>();
        for (int row = 0; row < adapter.getCount(); row++) {
            View view = adapter.getView(row, null, list());
            if (row == 1) {
                assertNotNull(view.findViewById(R.id.pro_version_container));
            } else if (row == blurCount + 1) {
                assertNotNull(view.findViewById(R.id.ratingBar));
            } else {
                // Maps a row to a point index: rows after the rating row shift by 2, rows after
                // the pro row shift by 1, and row 0 stays. With blur_count 3, rows 0, 2, 3, 5 give
                // points 0, 1, 2, 3.
                Point point = points.get(row > blurCount + 1 ? row - 2 : row > 1 ? row - 1 : row);
                // Set.add returns false on a repeat, so a point listed twice fails here.
                assertTrue(listed.add(((TextView) view.findViewById(R.id.pointTitle)).getText().toString()));
                assertEquals(point.getTitle(), ((TextView) view.findViewById(R.id.pointTitle)).getText());
                assertEquals(point.getAddress(), ((TextView) view.findViewById(R.id.pointAddress)).getText());
                assertEquals(point.getComments(), ((TextView) view.findViewById(R.id.pointComments)).getText());
                assertEquals(point.getTime() + " min", ((TextView) view.findViewById(R.id.pointDistance)).getText());
                // Only point rows after the rating row show the blur view; the earlier rows keep
                // it invisible rather than gone.
                assertEquals(row > blurCount + 1 ? View.VISIBLE : View.INVISIBLE, view.findViewById(R.id.blur_view).getVisibility());
            }
        }
        assertEquals(points.size(), listed.size());

        adapter.getView(0, null, list()).findViewById(R.id.pointShare).performClick();
        // Sharing sends the point's toString as the text.
        assertEquals(points.get(0).toString(), nextStarted().getStringExtra(Intent.EXTRA_TEXT));

        adapter.getView(1, null, list()).findViewById(R.id.pro_version_container).performClick();
        // The pro row shows a toast before opening the pro package's store page.
        assertEquals("You will be redirected to Pro version of app", ShadowToast.getTextOfLatestToast());
        assertEquals("market://details?id=" + activity.getString(R.string.pro_version_package_name), nextStarted().getDataString());

        RatingBar rating = adapter.getView(blurCount + 1, null, list()).findViewById(R.id.ratingBar);
        // A rating of 3 opens a mail to the support address, while 4 opens this app's own store
        // page.
        rating.setRating(3);
        assertEquals("mailto:" + activity.getString(R.string.support_email), nextStarted().getDataString());
        rating.setRating(4);
        assertEquals("market://details?id=" + activity.getPackageName(), nextStarted().getDataString());
    }

    @Test
    public void listRowsMapToPointsWithAndWithoutTheRatingRowInRange() {
        // These adapter checks build the adapter directly, with no started app.
        NavigationUtils navigation = NavigationUtils.newInstance();
        // blur_count is 3: with two points the rating row (row 4) falls outside the list.
        List<Point> two = List.of(point(1), point(2));
        PointPanelFragment.PointsAdapter short_ = new PointPanelFragment.PointsAdapter(AppHost.app(), navigation, two);
        // With two points the rating row at 4 lies past the end, so only the pro row is added: 3
        // rows, with the points at rows 0 and 2.
        assertEquals(3, short_.getCount());
        assertEquals("point 1", rowTitle(short_, 0));
        assertEquals("point 2", rowTitle(short_, 2));

        List<Point> five = new ArrayList<>(List.of(point(1), point(2), point(3), point(4), point(5)));
        PointPanelFragment.PointsAdapter full = new PointPanelFragment.PointsAdapter(AppHost.app(), navigation, five);
        // Five points plus both added rows give 7, with the points at rows 0, 2, 3, 5, 6 around
        // the pro row 1 and the rating row 4.
        assertEquals(7, full.getCount());
        List<String> titles = new ArrayList<>();
        for (int row : new int[] {0, 2, 3, 5, 6}) {
            titles.add(rowTitle(full, row));
        }
        assertEquals(List.of("point 1", "point 2", "point 3", "point 4", "point 5"), titles);
    }

    @Test
    public void pageShareButtonSharesThePointsText() {
        start();
        Point shown = data().getVisiblePointOnMapByPosition(pager().getCurrentItem());
        View page = null;
        // The pager's children are only the pages it keeps laid out, in no fixed order, so the
        // shown page is found by matching its title text.
        for (int i = 0; i < pager().getChildCount(); i++) {
            View child = pager().getChildAt(i);
            if (shown.getTitle().contentEquals(((TextView) child.findViewById(R.id.pointTitle)).getText())) {
                page = child;
            }
        }
        assertEquals(shown.getTime() + " min", ((TextView) page.findViewById(R.id.pointDistance)).getText());

        page.findViewById(R.id.pointShare).performClick();

        Intent share = nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(shown.toString(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void downloadOfflineButtonOpensTheProVersionsStorePage() {
        start();
        // The offline button goes to the pro version's store page instead of starting a download.
        activity.findViewById(R.id.download_offline).performClick();
        assertEquals("market://details?id=" + activity.getString(R.string.pro_version_package_name), nextStarted().getDataString());
    }

    @Test
    public void downloadOfflineDialogRunsItsCallbackOnDownloadOnly() {
        start();
        boolean[] downloaded = new boolean[1];
        AlertDialog[] dialog = new AlertDialog[1];
        // The callback records whether the dialog was still showing when it ran, so the assertion
        // proves it fires before the dialog is dismissed.
        dialog[0] = DialogUtils.newInstance().getDownloadOfflineDialog(activity,
                () -> downloaded[0] = dialog[0].isShowing(), "Berlin", "Germany", 42);
        dialog[0].show();
        assertEquals("Berlin", ((TextView) dialog[0].findViewById(R.id.city_name)).getText());
        assertEquals("Germany", ((TextView) dialog[0].findViewById(R.id.country_name)).getText());
        // The size argument 42 is shown with an MB suffix.
        assertEquals("42 MB", ((TextView) dialog[0].findViewById(R.id.size)).getText());

        dialog[0].findViewById(R.id.download).performClick();
        assertTrue(downloaded[0]);
        assertFalse(dialog[0].isShowing());

        downloaded[0] = false;
        dialog[0].show();
        // Back dismisses the dialog without the callback, so downloaded stays false.
        dialog[0].onBackPressed();
        AppHost.settle();
        assertFalse(dialog[0].isShowing());
        assertFalse(downloaded[0]);
    }
}
