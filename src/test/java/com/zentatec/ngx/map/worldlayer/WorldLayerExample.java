/*
 * Walks through the world layer flow and prints each step to standard out. It sets a map view and
 * a printing listener, then adds a layer with the fixed name example-layer. It downloads a box
 * over Berlin at zooms 5 to 12 and waits for the listener. It prints the layers on disk, removes
 * the layer and prints them again. There are no assertions; the output is what shows the result.
 */
package com.zentatec.ngx.map.worldlayer;

import com.lanvavik.v1.AppHost;
import com.zentatec.ngx.SKCoordinate;
import com.zentatec.ngx.map.SKBoundingBox;
import com.zentatec.ngx.map.SKMapSurfaceView;
import com.zentatec.ngx.map.worldlayer.SKWorldLayerSettings.SKWorldLayerDataType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * README example, not part of the normal test run (surefire only picks it up when named):
 * mvn -q -B test -Dtest=WorldLayerExample
 */
@RunWith(RobolectricTestRunner.class)
public class WorldLayerExample {

    @Test
    public void addDownloadRemove() {
        SKWorldLayerManager manager = SKWorldLayerManager.getInstance();
        String name = "example-layer";
        boolean[] done = new boolean[1];
        manager.setMapView(new SKMapSurfaceView());
        manager.setWorldLayerListener((uniqueName, box, minZoom, maxZoom) -> {
            // Corners print with five decimals in the same form as the line printed before the
            // download, so requested and delivered boxes can be compared by eye.
            System.out.printf("downloaded %s zoom %d..%d box (%.5f, %.5f) - (%.5f, %.5f)%n", uniqueName, minZoom, maxZoom,
                    box.getTopLeft().getLatitude(), box.getTopLeft().getLongitude(),
                    box.getBottomRight().getLatitude(), box.getBottomRight().getLongitude());
            done[0] = true;
        });

        // Unlike the tests' time-stamped names, this name is fixed, so a layer of that name
        // already held by the singleton would make the add log LAYER_PRESENT.
        manager.addWorldLayer(new SKWorldLayerSettings(name, "https://tiles.example/{z}/{x}/{y}.png"), true);
        SKBoundingBox berlin = new SKBoundingBox(new SKCoordinate(52.53, 13.37), new SKCoordinate(52.50, 13.43));
        System.out.println("download (52.53000, 13.37000) - (52.50000, 13.43000) zoom 5..12");
        manager.downloadWorldLayer(name, berlin, 5, 12);
        AppHost.waitUntil(() -> done[0]); // the listener is posted to the main looper
        System.out.println("on disk: " + Arrays.toString(manager.getWorldLayerOnDisk()));

        manager.removeWorldLayer(name, SKWorldLayerDataType.DATA_ALL);
        System.out.println("after remove, on disk: " + Arrays.toString(manager.getWorldLayerOnDisk()));
        // Clearing the listener keeps it from being called for later downloads on the singleton.
        manager.setWorldLayerListener(null);
    }
}
