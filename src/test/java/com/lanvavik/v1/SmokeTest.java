package com.lanvavik.v1;

import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.lanvavik.v1.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        MainActivity activity = AppHost.startAppWithLocation(AppHost.DEFAULT_LAT, AppHost.DEFAULT_LNG);
        GoogleMap map = AppHost.map(activity);
        System.out.println("camera " + map.getCameraPosition());
        for (Marker m : map.getMarkers()) System.out.println(m.getPosition() + " z=" + m.getZIndex() + " " + m.getTitle());
        assertTrue(true);
    }
}
