/*
 * Runs place search in Robolectric against local HTTP servers bound to the port in the app's
 * places service URL. The first test starts a PlacesServer and opens the main screen at the
 * default location. It opens search, picks the single suggestion for "POTS" and hands the result
 * back to the main screen. It then checks that the pages were rebuilt around that place with no
 * point selected. The second test answers /places with status 500 and checks that blank text sends
 * no request, while a failed request leaves no suggestions and the search screen open.
 */
package com.lanvavik.v1.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.widget.AutoCompleteTextView;

import com.lanvavik.v1.AppHost;
import com.lanvavik.v1.R;
import com.lanvavik.v1.ui.ApplicationDataProvider;
import com.lanvavik.v1.ui.WiFiMapProApplication;
import com.lanvavik.v1.ui.main.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import places.PlacesServer;

/**
 * Searching a place from the main screen, against the places stand-in on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Uri.getPort gives -1 when the URL names no port, so places_service_url must carry an
     * explicit one for both servers to bind where the app sends requests.
     */
    private static int port() {
        return Uri.parse(AppHost.app().getString(R.string.places_service_url)).getPort();
    }

    /**
     * The check on the component proves the click asked for SearchActivity. The activity is then
     * built from that same Intent, which the first test later passes to receiveResult so the main
     * screen matches the result to its own request.
     */
    private static SearchActivity openSearch(MainActivity main) {
        main.findViewById(R.id.top_layout_container).performClick();
        ShadowActivity.IntentForResult search = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SearchActivity.class.getName(), search.intent.getComponent().getClassName());
        return Robolectric.buildActivity(SearchActivity.class, search.intent).setup().get();
    }

    @Test
    public void pickedPlaceReloadsThePointsAroundItWithoutSelection() throws IOException {
        // The server is listening before the app starts, and finally stops it even after a failed
        // assertion so the port is free for the next test.
        PlacesServer server = new PlacesServer(port());
        server.start();
        try {
            MainActivity main = AppHost.startAppWithLocation(AppHost.DEFAULT_LAT, AppHost.DEFAULT_LNG);
            SearchActivity search = openSearch(main);
            AutoCompleteTextView input = search.findViewById(R.id.search_input);

            input.setText("POTS");
            // Suggestions load asynchronously, and the adapter may not be set yet, so null is
            // checked before the count of exactly one.
            AppHost.waitUntil(() -> input.getAdapter() != null && input.getAdapter().getCount() == 1);
            // Selecting row 0 and completing acts as a tap on the suggestion, which is expected to
            // finish search with RESULT_OK.
            input.setListSelection(0);
            input.performCompletion();

            assertTrue(search.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
            Intent place = shadowOf(search).getResultIntent();
            // A missing extra reads as the default 0 and fails against 52.3906 instead of
            // throwing.
            assertEquals(52.3906, place.getDoubleExtra("lat", 0), 1e-9);

            // The old adapter is kept so the wait below can detect, by identity, that the main
            // screen has replaced its pages.
            Object adapter = main.<ViewPager>findViewById(R.id.view_pager).getAdapter();
            shadowOf(main).receiveResult(search.getIntent(), Activity.RESULT_OK, place);
            AppHost.waitUntil(() -> main.<ViewPager>findViewById(R.id.view_pager).getAdapter() != adapter);
            AppHost.drawFrames(main);

            ApplicationDataProvider data = ((WiFiMapProApplication) AppHost.app()).getApplicationComponent().getApplicationDataProvider();
            assertEquals("Potsdam Hauptbahnhof", data.getVisiblePointOnMapByPosition(0).getTitle());
            // Picking a place must not leave any marker with the selected icon.
            assertTrue(AppHost.map(main).getMarkers().stream().noneMatch(m -> m.getIcon().getResourceId() == R.drawable.ic_marker_point_selected));
        } finally {
            server.stop();
        }
    }

    @Test
    public void emptyTextAsksNothingAndAFailedRequestShowsNoSuggestions() throws IOException {
        AtomicInteger requests = new AtomicInteger();
        // Each request under /places is counted and answered 500; a length of -1 means no body is
        // sent.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", port()), 0);
        failing.createContext("/places", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        try {
            SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
            AutoCompleteTextView input = search.findViewById(R.id.search_input);

            // Whitespace-only text must send nothing, so after settling the counter is still 0.
            input.setText("  ");
            AppHost.settle();
            assertEquals(0, requests.get());

            input.setText("Berlin");
            // Waiting for the one request, then settling, lets the failure be handled before the
            // adapter is read.
            AppHost.waitUntil(() -> requests.get() == 1);
            AppHost.settle();
            assertEquals(0, input.getAdapter().getCount());
            assertFalse(search.isFinishing());
        } finally {
            // stop(0) closes at once without waiting for open exchanges.
            failing.stop(0);
        }
    }
}
