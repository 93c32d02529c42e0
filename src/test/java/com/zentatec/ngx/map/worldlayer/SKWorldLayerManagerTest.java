/*
 * Exercises the world layer manager singleton in Robolectric. Its add, download and remove calls
 * report their outcome only as a log line under this tag, so every such call is followed by
 * assertLogged. The first test adds a layer and downloads a box at zooms 5 to 12. It expects the
 * listener to run later on the main thread with the same name, zooms and corners. It then removes
 * the layer's data and the layer, and a second removal reports LAYER_NOT_PRESENT. The second test
 * checks the int mappings of both enums and the status of repeated, empty-name and null adds.
 */
package com.zentatec.ngx.map.worldlayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.lanvavik.v1.AppHost;
import com.zentatec.ngx.SKCoordinate;
import com.zentatec.ngx.map.SKBoundingBox;
import com.zentatec.ngx.map.SKMapSurfaceView;
import com.zentatec.ngx.map.worldlayer.SKWorldLayerSettings.SKWorldLayerDataType;
import com.zentatec.ngx.map.worldlayer.SKWorldLayerSettings.SKWorldLayerStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SKWorldLayerManagerTest {
    /**
     * Must equal the tag the manager logs under, or assertLogged finds no lines.
     */
    private static final String TAG = "SKWorldLayerManager";
    /**
     * For example 52.53 is accepted back as anything from 52.52995 to 52.53005.
     */
    private static final double DEG = 5e-5; // about 5 m of latitude; ints of mercator metres lose under 1 m

    @Test
    public void downloadReportsBoxOnMainThreadAndLayerGoesOnAndOffDisk() {
        SKWorldLayerManager manager = SKWorldLayerManager.getInstance();
        // The nanoTime suffix keeps this layer's name apart from any other layer held by the
        // singleton.
        String name = "wl-download-" + System.nanoTime();
        // Arrays let the listener lambda store values it cannot assign to locals; got holds name,
        // box, minZoom and maxZoom in that order.
        Object[] got = new Object[4];
        boolean[] onMain = new boolean[1];
        manager.setMapView(new SKMapSurfaceView());
        manager.setWorldLayerListener((uniqueName, box, minZoom, maxZoom) -> {
            onMain[0] = Looper.myLooper() == Looper.getMainLooper();
            got[0] = uniqueName;
            got[1] = box;
            got[2] = minZoom;
            got[3] = maxZoom;
        });
        try {
            manager.addWorldLayer(new SKWorldLayerSettings(name, "https://tiles.example/{z}/{x}/{y}.png"), false);
            assertLogged(SKWorldLayerStatus.STATUS_OK);
            SKBoundingBox box = new SKBoundingBox(new SKCoordinate(52.53, 13.37), new SKCoordinate(52.50, 13.43));
            manager.downloadWorldLayer(name, box, 5, 12);
            assertLogged(SKWorldLayerStatus.STATUS_OK);
            assertNull("delivery is posted, not called inline", got[0]);
            // All four slots are filled in one listener call, so a set name means the whole
            // delivery has arrived.
            AppHost.waitUntil(() -> got[0] != null);

            assertTrue("listener ran on the main thread", onMain[0]);
            assertEquals(name, got[0]);
            assertEquals(5, got[2]);
            assertEquals(12, got[3]);
            SKBoundingBox back = (SKBoundingBox) got[1];
            assertEquals(52.53, back.getTopLeft().getLatitude(), DEG);
            assertEquals(13.37, back.getTopLeft().getLongitude(), DEG);
            assertEquals(52.50, back.getBottomRight().getLatitude(), DEG);
            assertEquals(13.43, back.getBottomRight().getLongitude(), DEG);
            assertTrue(onDisk(manager).contains(name));

            // Removing DATA_ALL with an empty zoom array takes the layer off disk, yet the next
            // removeWorldLayer still logs STATUS_OK, so the layer stays registered until then.
            manager.removeWorldLayerData(name, SKWorldLayerDataType.DATA_ALL, new int[0]);
            assertLogged(SKWorldLayerStatus.STATUS_OK);
            assertFalse(onDisk(manager).contains(name));
            manager.removeWorldLayer(name, SKWorldLayerDataType.DATA_ALL);
            assertLogged(SKWorldLayerStatus.STATUS_OK);
            // Removing a name that is already gone is reported as LAYER_NOT_PRESENT, not ignored.
            manager.removeWorldLayer(name, SKWorldLayerDataType.DATA_ALL);
            assertLogged(SKWorldLayerStatus.LAYER_NOT_PRESENT);
        } finally {
            manager.setWorldLayerListener(null);
            // On the success path the layer is already gone, so this call logs LAYER_NOT_PRESENT
            // just as the removal above did.
            manager.removeWorldLayer(name, SKWorldLayerDataType.DATA_ALL);
        }
    }

    @Test
    public void statusAndDataTypeMappings() {
        for (SKWorldLayerStatus s : SKWorldLayerStatus.values()) {
            // Every status maps back to itself from its own value.
            assertEquals(s, SKWorldLayerStatus.forInt(s.getValue()));
        }
        assertEquals(SKWorldLayerStatus.STATUS_OK, SKWorldLayerStatus.forInt(0));
        assertEquals(SKWorldLayerStatus.INVALID_INPUT, SKWorldLayerStatus.forInt(11));
        // Values outside the known ones, both below (-1) and above (99), map to WORLD_LAYER_ERROR.
        assertEquals(SKWorldLayerStatus.WORLD_LAYER_ERROR, SKWorldLayerStatus.forInt(-1));
        assertEquals(SKWorldLayerStatus.WORLD_LAYER_ERROR, SKWorldLayerStatus.forInt(99));

        // Data types are numbered 0 to 4 in declaration order, and out-of-range values give
        // DATA_TYPE_ERROR.
        assertArrayEquals(new int[] {0, 1, 2, 3, 4},
                Arrays.stream(SKWorldLayerDataType.values()).mapToInt(SKWorldLayerDataType::getValue).toArray());
        assertEquals(SKWorldLayerDataType.DATA_ALL, SKWorldLayerDataType.forInt(3));
        assertEquals(SKWorldLayerDataType.DATA_TYPE_ERROR, SKWorldLayerDataType.forInt(-1));
        assertEquals(SKWorldLayerDataType.DATA_TYPE_ERROR, SKWorldLayerDataType.forInt(99));

        // addWorldLayer only logs its outcome; read it back from the log.
        SKWorldLayerManager manager = SKWorldLayerManager.getInstance();
        String name = "wl-add-" + System.nanoTime();
        try {
            manager.addWorldLayer(new SKWorldLayerSettings(name, "https://tiles.example/"), false);
            assertLogged(SKWorldLayerStatus.STATUS_OK);
            // The same name again gives LAYER_PRESENT, an empty name gives INVALID_NAME, and null
            // settings give WORLD_LAYER_ERROR in the log rather than an exception.
            manager.addWorldLayer(new SKWorldLayerSettings(name, "https://tiles.example/"), false);
            assertLogged(SKWorldLayerStatus.LAYER_PRESENT);
            manager.addWorldLayer(new SKWorldLayerSettings("", "https://tiles.example/"), false);
            assertLogged(SKWorldLayerStatus.INVALID_NAME);
            manager.addWorldLayer(null, false);
            assertLogged(SKWorldLayerStatus.WORLD_LAYER_ERROR);
        } finally {
            manager.removeWorldLayer(name, SKWorldLayerDataType.DATA_ALL);
        }
    }

    /** The manager's latest log line names the expected status. */
    private static void assertLogged(SKWorldLayerStatus expected) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(TAG);
        assertFalse("nothing logged", logs.isEmpty());
        // Only the newest line is read, so each check must come straight after the call it
        // verifies; the line doubles as the failure message.
        String msg = logs.get(logs.size() - 1).msg;
        // The status name must follow an '=', so the name showing up elsewhere in the line does
        // not count.
        assertTrue(msg, msg.contains("=" + expected.name()));
    }

    private static List<String> onDisk(SKWorldLayerManager manager) {
        // The on-disk names come as an array and are wrapped as a list for contains.
        return Arrays.asList(manager.getWorldLayerOnDisk());
    }
}
