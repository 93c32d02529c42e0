/*
 * Boots the whole app through AppHost at the latitude and longitude read from the lat and lng
 * system properties, falling back to AppHost's defaults. It then prints a text report of the main
 * screen: the fix and camera, the panel state, the visible points with the pager's current page
 * marked, and each map marker classified by its icon resource. It asserts nothing; the printed
 * output is the result.
 */
package com.lanvavik.v1;

import android.support.v4.view.ViewPager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.lanvavik.v1.domain.Point;
import com.lanvavik.v1.ui.ApplicationDataProvider;
import com.lanvavik.v1.ui.WiFiMapProApplication;
import com.lanvavik.v1.ui.main.MainActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Starts the app as Android does, from its launcher activity, with the device's part played by
 * AppHost (Play services, location permission, a fix at -Dlat, -Dlng), and prints what the main
 * screen shows. Run by the README's start command; not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // Double.parseDouble throws NumberFormatException on a non-numeric property, so a bad
        // value stops the run before the app starts.
        double lat = Double.parseDouble(System.getProperty("lat", String.valueOf(AppHost.DEFAULT_LAT)));
        double lng = Double.parseDouble(System.getProperty("lng", String.valueOf(AppHost.DEFAULT_LNG)));
        MainActivity activity = AppHost.startAppWithLocation(lat, lng);
        GoogleMap map = AppHost.map(activity);
        ApplicationDataProvider data = ((WiFiMapProApplication) activity.getApplication()).getApplicationComponent().getApplicationDataProvider();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        List<Point> points = data.getVisiblePointsOnMap();

        System.out.println();
        System.out.println("Location fix: " + lat + ", " + lng + "; camera at " + map.getCameraPosition());
        // The page suffix appears only while the pager is visible, and its index is printed
        // one-based, so item 0 prints as page 1.
        System.out.println("Panel: " + ((SlidingUpPanelLayout) activity.findViewById(R.id.sliding_up_panel_layout)).getPanelState()
                + (pager.getVisibility() == android.view.View.VISIBLE ? ", showing page " + (pager.getCurrentItem() + 1) : ""));
        System.out.println("Pages (" + points.size() + "):");
        for (int i = 0; i < points.size(); i++) {
            Point point = points.get(i);
            // Rows line up with pager pages by index, so the arrow marks the point whose page is
            // current; current item 0 puts the arrow on row 1.
            System.out.println((i == pager.getCurrentItem() ? "  > " : "    ") + (i + 1) + ". " + point.getTitle()
                    + " | " + point.getAddress() + " | " + point.getTime() + " min");
        }
        System.out.println("Markers on the map:");
        for (Marker marker : map.getMarkers()) {
            // Markers are told apart only by their icon's resource id, so an icon matching none of
            // the three ids is reported as a cluster.
            int icon = marker.getIcon().getResourceId();
            String kind = icon == R.drawable.ic_marker_my_location_default ? "my location"
                    : icon == R.drawable.ic_marker_point_selected ? "SELECTED point"
                    : icon == R.drawable.ic_marker_point_default ? "point " + marker.getTitle() : "cluster of points";
            System.out.println("    " + kind + " at " + marker.getPosition().latitude + ", " + marker.getPosition().longitude);
        }
        System.out.println();
    }
}
