/*
 * Wraps native world-layer functions in a process-wide singleton and turns each integer result
 * into an SKWorldLayerStatus that is logged rather than returned. Before a download request,
 * bounding boxes go from GPS to Mercator through the map view. Native code reports a finished
 * download through worldlayerdownload, which converts the Mercator edges back to GPS and posts the
 * listener call to the main thread. setMapView must be called before downloadWorldLayer and before
 * any download finishes, since both paths dereference mapView.
 */
package com.zentatec.ngx.map.worldlayer;

import android.os.Handler;
import android.os.Looper;

import com.zentatec.ngx.SKCoordinate;
import com.zentatec.ngx.map.SKBoundingBox;
import com.zentatec.ngx.map.SKMapSurfaceView;
import com.zentatec.ngx.map.worldlayer.SKWorldLayerSettings.SKWorldLayerDataType;
import com.zentatec.ngx.map.worldlayer.SKWorldLayerSettings.SKWorldLayerStatus;
import com.zentatec.ngx.util.SKLogging;

public final class SKWorldLayerManager {

    static {
        // Loaded when the class initializes, before any native method below can run.
        System.loadLibrary("ngnative");
    }

    private SKWorldLayerDownloadListener downloadListener;
    private Handler mainHandler;
    private SKMapSurfaceView mapView;

    /**
     * volatile lets the unlocked first check in getInstance see a fully constructed instance.
     */
    private static volatile SKWorldLayerManager sharedInstance = null;

    private native int addworldlayer(String uniqueName, String tileServerURL, String dateSourceDir, int orderIDx, int cacheSize, float trasnparency,
            int zoomAadjust, int minZoomLevel, int maxZoomLevel, int maxCacheSizeOnDisk, int maxCacheTimeSpan, int maxSpanQueryInterval, boolean replace);

    private native int downloadworldlayer(String uniqueName, int top, int left, int bottom, int right, int minZoomLevel, int maxZoomLevel);

    private native void enableworldlayer(boolean enable);

    private native String[] getworldlayerondisk();

    private native int removeworldlayer(String uniqueName, int value);

    private native int removeworldlayerdata(String uniqueName, int value, int[] ids);

    private native int setworldlayerdownloadcallback(String callbackClassName, String callbackcMethodName);

    private SKWorldLayerManager() {
        // Slash-separated class name and the Java method name that the native side calls back.
        // Renaming or moving worldlayerdownload or this class breaks the callback.
        setworldlayerdownloadcallback("com/zentatec/ngx/map/worldlayer/SKWorldLayerManager", "worldlayerdownload");
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Double-checked locking takes the lock only while no instance exists. The second check stops
     * two threads that both passed the first from each building one.
     */
    public static SKWorldLayerManager getInstance() {
        if (sharedInstance == null) {
            synchronized (SKWorldLayerManager.class) {
                if (sharedInstance == null) {
                    sharedInstance = new SKWorldLayerManager();
                }
            }
        }
        return sharedInstance;
    }

    public final void addWorldLayer(SKWorldLayerSettings worldLayerSettings, boolean isReplaceable) {
        // No status has value -1, so this starts as WORLD_LAYER_ERROR and stays so when settings
        // is null.
        SKWorldLayerStatus res = SKWorldLayerStatus.forInt(-1);
        if (worldLayerSettings != null) {
            res =
                    SKWorldLayerStatus.forInt(addworldlayer(worldLayerSettings.getUniqueName(), worldLayerSettings.getTileServerURL(), worldLayerSettings
                            .getDateSourceDir(), worldLayerSettings.getOrderIDx(), worldLayerSettings.getCacheSize(), worldLayerSettings.getTrasnparency(),
                            worldLayerSettings.getZoomAadjust(), worldLayerSettings.getMinZoomLevel(), worldLayerSettings.getMaxZoomLevel(), worldLayerSettings
                                    .getMaxCacheSizeOnDisk(), worldLayerSettings.getMaxCacheTimeSpan(), worldLayerSettings.getMaxSpanQueryInterval(), isReplaceable));
        }
        // The status only reaches the log, so callers cannot tell success from failure.
        SKLogging.writeLog("SKWorldLayerManager", " @addWorldLayer called with SKWorldLayerStatus =" + res, 0);
    }

    public final void disableWorldLayer() {
        enableworldlayer(false);
    }

    public final void downloadWorldLayer(String uniqueName, SKBoundingBox boundingBox, int minZoom, int maxZoom) {
        // Mercator values are truncated to int and passed as top, left, bottom, right: topLeft[0],
        // topLeft[1], bottomRight[0], bottomRight[1]. A null mapView or boundingBox throws here.
        double[] topLeft = mapView.gpsToMercator(boundingBox.getTopLeft());
        double[] bottomRight = mapView.gpsToMercator(boundingBox.getBottomRight());
        SKWorldLayerStatus res =
                SKWorldLayerStatus.forInt(downloadworldlayer(uniqueName, (int) (topLeft[0]), (int) (topLeft[1]), (int) (bottomRight[0]), (int) (bottomRight[1]),
                        minZoom, maxZoom));
        SKLogging.writeLog("SKWorldLayerManager", " @downloadWorldLayer called with SKWorldLayerStatus =" + res, 0);
    }

    public final void enableWorldLayer() {
        enableworldlayer(true);
    }

    public final String[] getWorldLayerOnDisk() {
        return getworldlayerondisk();
    }

    public final void removeWorldLayer(String uniqueName, SKWorldLayerDataType dataType) {
        // dataType is sent as its int value, e.g. DATA_CACHE as 1; a null dataType throws before
        // the native call.
        SKWorldLayerStatus res = SKWorldLayerStatus.forInt(removeworldlayer(uniqueName, dataType.getValue()));
        SKLogging.writeLog("SKWorldLayerManager", " @removeWorldLayer called with SKWorldLayerStatus =" + res, 0);
    }

    public final void removeWorldLayerData(String uniqueName, SKWorldLayerDataType dataType, int[] ids) {
        SKWorldLayerStatus res = SKWorldLayerStatus.forInt(removeworldlayerdata(uniqueName, dataType.getValue(), ids));
        SKLogging.writeLog("SKWorldLayerManager", " @removeWorldLayerData called with SKWorldLayerStatus =" + res, 0);
    }

    public final void setMapView(SKMapSurfaceView mapView) {
        this.mapView = mapView;
    }

    public final void setWorldLayerListener(SKWorldLayerDownloadListener listener) {
        downloadListener = listener;
    }

    // Called from native code (registered in the constructor) when a world layer download finishes.
    protected final void worldlayerdownload(final String uniqueName, int topI, int leftI, int bottomI, int rightI, final int minZoom, final int maxZoom) {
        if (downloadListener != null) {
            // Recreated if missing so the post below always has a main-thread handler.
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            // The native ints go back through mapView in the order downloadWorldLayer sent them,
            // so mapView must still be set when the callback arrives.
            SKCoordinate topLeftCoordinate = mapView.mercatorToGps(topI, leftI);
            SKCoordinate bottomRightCoordinate = mapView.mercatorToGps(bottomI, rightI);
            final SKBoundingBox boundingBox = new SKBoundingBox(topLeftCoordinate, bottomRightCoordinate);
            if (mainHandler != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because run reads the field later, on the main thread, and
                        // setWorldLayerListener may have cleared it after the outer check.
                        if (downloadListener == null) {
                            SKLogging.writeLog("SKWorldLayerManager", "@onWorldLayerDownloaded NOT LISTENER SET  ", 1);
                        } else {
                            SKLogging.writeLog("SKWorldLayerManager", "@onWorldLayerDownloadedcalled ", 0);
                            downloadListener.onWorldLayerDownloaded(uniqueName, boundingBox, minZoom, maxZoom);
                        }
                    }
                });
            }
        }
    }
}
