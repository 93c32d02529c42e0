/*
 * Drives the map screen end to end: each test boots the app with a location fix through start,
 * then acts on the real map fragment with taps, drags and the pager, and checks what the GoogleMap
 * holds. Markers are sorted by their icon. A resource id marks the user, a default point or the
 * selected point, and a bitmap icon marks a cluster. Point data is read back from the
 * application-wide data provider, whose list order is the pager's page order. Counts and titles in
 * the assertions rest on the point data the app ships with.
 */
package com.lanvavik.v1.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.lanvavik.v1.AppHost;
import com.lanvavik.v1.R;
import com.lanvavik.v1.ui.ApplicationDataProvider;
import com.lanvavik.v1.ui.WiFiMapProApplication;
import com.lanvavik.v1.ui.main.MainActivity;
import com.lanvavik.v1.ui.map.components.RoutesComponents;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The map from the app's start: points near the user, selection, clusters and the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class MapTest {
    /**
     * Tolerance in degrees for comparing positions, about a tenth of a metre of latitude.
     */
    private static final double EPSILON = 1e-6;

    /**
     * Both fields are set by start and read by the helpers, so each test calls start first.
     */
    private MainActivity activity;
    private GoogleMap map;

    private void start(double latitude, double longitude) {
        activity = AppHost.startAppWithLocation(latitude, longitude);
        map = AppHost.map(activity);
    }

    private ApplicationDataProvider data() {
        return ((WiFiMapProApplication) AppHost.app()).getApplicationComponent().getApplicationDataProvider();
    }

    private PanelState panelState() {
        return ((SlidingUpPanelLayout) activity.findViewById(R.id.sliding_up_panel_layout)).getPanelState();
    }

    private ViewPager pager() {
        return activity.findViewById(R.id.view_pager);
    }

    private View mapView() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.map_fragment).getView();
    }

    /**
     * An icon value of 0 is no resource id; it selects markers drawn from a bitmap, which are the
     * cluster markers.
     */
    private List<Marker> markers(int icon) {
        List<Marker> found = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            if (icon == 0 ? marker.getIcon().getBitmap() != null : marker.getIcon().getResourceId() == icon) {
                found.add(marker);
            }
        }
        return found;
    }

    private Marker selected() {
        List<Marker> selected = markers(R.drawable.ic_marker_point_selected);
        // At most one marker may carry the selected icon; two would fail the test here.
        assertTrue(selected.size() <= 1);
        return selected.isEmpty() ? null : selected.get(0);
    }

    private void assertAt(double latitude, double longitude, LatLng position) {
        assertEquals(latitude, position.latitude, EPSILON);
        assertEquals(longitude, position.longitude, EPSILON);
    }

    private void tapOn(LatLng position) {
        // The geographic position is projected to the map view's screen pixels before tapping, and
        // frames are drawn afterwards so the selection and the panel settle.
        Point point = map.getProjection().toScreenLocation(position);
        AppHost.tap(mapView(), point.x, point.y);
        AppHost.drawFrames(activity);
    }

    @Test
    public void firstFixDrawsUserAndNearbyPointsAndSelectsTheNearest() {
        start(AppHost.DEFAULT_LAT, AppHost.DEFAULT_LNG);

        assertAt(AppHost.DEFAULT_LAT, AppHost.DEFAULT_LNG, map.getCameraPosition().target);
        assertAt(AppHost.DEFAULT_LAT, AppHost.DEFAULT_LNG, map.getCircles().get(0).getCenter());
        assertAt(AppHost.DEFAULT_LAT, AppHost.DEFAULT_LNG, markers(R.drawable.ic_marker_my_location_default).get(0).getPosition());
        // 18 titled points lie in the box around Berlin; Hamburg and Munich do not.
        assertEquals(18, data().getVisiblePointsOnMap().size());
        // The pager has one page per visible point.
        assertEquals(18, pager().getAdapter().getCount());
        // The three points at Alexanderplatz make one cluster marker.
        assertEquals(1, markers(0).size());
        // The 18 points less the selected one and the three in the cluster leave 14 default
        // markers.
        assertEquals(18 - 1 - 3, markers(R.drawable.ic_marker_point_default).size());
        // The library stands where the user is: it is selected, and the panel anchors on its page.
        assertAt(52.5200, 13.4050, selected().getPosition());
        assertEquals("Stadtbibliothek Mitte", data().getVisiblePointOnMapByPosition(pager().getCurrentItem()).getTitle());
        assertEquals(View.VISIBLE, pager().getVisibility());
        assertEquals(PanelState.ANCHORED, panelState());

        // A heading turns the user's marker; a later fix moves it and its circle, keeps the
        // heading and loads nothing.
        ((WiFiMapProMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map_fragment)).drawMyLocation(90);
        // A reload installs a new adapter, so keeping this instance lets the test prove the later
        // fix loaded nothing.
        Object adapter = pager().getAdapter();
        AppHost.setLocation(52.5210, 13.4060);
        AppHost.drawFrames(activity);
        assertAt(52.5210, 13.4060, map.getCircles().get(0).getCenter());
        assertAt(52.5210, 13.4060, markers(R.drawable.ic_marker_my_location_default).get(0).getPosition());
        // The rotation of 90 set by drawMyLocation survives the move.
        assertEquals(90, markers(R.drawable.ic_marker_my_location_default).get(0).getRotation(), 0);
        assertSame(adapter, pager().getAdapter());
        // The camera stays at the first fix; later fixes do not make it follow the user.
        assertAt(AppHost.DEFAULT_LAT, AppHost.DEFAULT_LNG, map.getCameraPosition().target);
    }

    @Test
    public void userDragReloadsAroundTheNewCentreAndMyLocationButtonReturnsWithoutReload() {
        start(AppHost.DEFAULT_LAT, AppHost.DEFAULT_LNG);
        Object adapter = pager().getAdapter();

        // Dragging the map 300 px to the left brings Alexanderplatz near the centre.
        AppHost.drag(mapView(), 200, 300, -300, 0);
        // A new adapter instance signals that the reload around the new centre has finished, so
        // waiting on it avoids racing the background query.
        AppHost.waitUntil(() -> pager().getAdapter() != adapter);
        AppHost.drawFrames(activity);

        // Dragging the content left moves the view east, so the target's longitude must rise by
        // more than 0.004 degrees.
        assertTrue(map.getCameraPosition().target.longitude > AppHost.DEFAULT_LNG + 0.004);
        assertTrue(Arrays.asList("Cafe Morgenrot", "Buchladen Spree", "Bahnhof Lounge")
                .contains(data().getVisiblePointOnMapByPosition(0).getTitle()));
        // A reload after a user move selects nothing and leaves the panel collapsed, unlike the
        // first fix.
        assertNull(selected());
        assertEquals(PanelState.COLLAPSED, panelState());

        // The app's own camera move loads nothing.
        Object reloaded = pager().getAdapter();
        // The button returns the camera to the user, and the unchanged adapter afterwards shows
        // that this move caused no reload.
        activity.findViewById(R.id.my_location_button).performClick();
        AppHost.settle();
        assertAt(AppHost.DEFAULT_LAT, AppHost.DEFAULT_LNG, map.getCameraPosition().target);
        assertSame(reloaded, pager().getAdapter());
    }

    @Test
    public void tappingAPointSelectsItAndSwipingThePagerSelectsTheShownPoint() {
        start(AppHost.DEFAULT_LAT, AppHost.DEFAULT_LNG);
        // Starts from the first default marker in case no title matches; the loop keeps the last
        // match.
        Marker point = markers(R.drawable.ic_marker_point_default).get(0);
        for (Marker marker : markers(R.drawable.ic_marker_point_default)) {
            if ("Kiez Burger".equals(marker.getTitle())) {
                point = marker;
            }
        }

        tapOn(point.getPosition());

        assertAt(point.getPosition().latitude, point.getPosition().longitude, selected().getPosition());
        assertEquals(point.getTitle(), data().getVisiblePointOnMapByPosition(pager().getCurrentItem()).getTitle());
        assertEquals(PanelState.ANCHORED, panelState());

        // Setting the page stands in for a swipe, and the point on that page must become the
        // selected marker.
        pager().setCurrentItem(5);
        AppHost.settle();
        assertEquals(data().getVisiblePointOnMapByPosition(5).getPosition(), selected().getPosition());
    }

    @Test
    public void tappingAClusterFitsTheCameraToItsPoints() {
        // At Alexanderplatz the nearest of the three is selected; the other two stay a cluster.
        start(52.5219, 13.4132);
        Marker cluster = null;
        for (Marker marker : markers(0)) {
            // The cluster is picked by a longitude within 0.001 of the fix. The nearest point is
            // selected and so is no cluster marker, leaving the cluster of the other two as the
            // match.
            if (Math.abs(marker.getPosition().longitude - 13.4132) < 0.001) {
                cluster = marker;
            }
        }
        // The zoom before the tap, so the fit can be shown to zoom in.
        float zoom = map.getCameraPosition().zoom;

        tapOn(cluster.getPosition());

        // Fitting the camera zooms in, and both cluster members end up inside the visible region.
        assertTrue(map.getCameraPosition().zoom > zoom);
        LatLngBounds visible = map.getProjection().getVisibleRegion().latLngBounds;
        assertTrue(visible.contains(new LatLng(52.5221, 13.4135)));
        assertTrue(visible.contains(new LatLng(52.5217, 13.4129)));
    }

    @Test
    public void tappingTheMapElsewhereClearsTheSelectionAndCollapsesThePanel() {
        start(AppHost.DEFAULT_LAT, AppHost.DEFAULT_LNG);
        assertNotNull(selected());

        // The pixel 10, 460 is taken to be on the map away from every marker at the start camera.
        AppHost.tap(mapView(), 10, 460);
        AppHost.drawFrames(activity);

        assertNull(selected());
        assertEquals(PanelState.COLLAPSED, panelState());
        // The point that was selected is back in clustering: it and Kiez Burger beside it make a
        // second cluster.
        assertEquals(2, markers(0).size());
        // The 18 points less 3 in the first cluster and 2 in the new one leave 13 default markers,
        // with no selected marker.
        assertEquals(18 - 3 - 2, markers(R.drawable.ic_marker_point_default).size());
    }

    @Test
    public void routeLineIsDrawnOneAtATimeAndCleared() {
        start(AppHost.DEFAULT_LAT, AppHost.DEFAULT_LNG);
        RoutesComponents routes = new RoutesComponents();
        List<LatLng> first = Arrays.asList(new LatLng(52.52, 13.405), new LatLng(52.5219, 13.4132));
        List<LatLng> second = Arrays.asList(new LatLng(52.52, 13.405), new LatLng(52.5170, 13.3990));

        routes.draw(activity.getResources(), map, first);
        routes.draw(activity.getResources(), map, second);
        // Drawing a second route with the same instance replaces the first, leaving one polyline
        // whose points equal the second list.
        assertEquals(1, map.getPolylines().size());
        assertEquals(second, map.getPolylines().get(0).getPoints());
        assertNotSame(first, map.getPolylines().get(0).getPoints());

        routes.clear();
        // clear removes the line, leaving the map with no polylines.
        assertTrue(map.getPolylines().isEmpty());
    }
}
