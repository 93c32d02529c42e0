/*
 * Holds the options for one world layer, plus the two int-backed enums used to decode native
 * values. SKWorldLayerManager.addWorldLayer reads every getter and passes the values to the native
 * call in a fixed order, so these fields form that call's whole input. The enums map ints to
 * constants by linear search and fall back to an error constant for unknown values.
 */
package com.zentatec.ngx.map.worldlayer;

public class SKWorldLayerSettings {

    private int cacheSize;

    private String dateSourceDir;

    private int maxCacheSizeOnDisk;

    private int maxCacheTimeSpan;

    private int maxSpanQueryInterval;

    private int maxZoomLevel;

    private int minZoomLevel;

    private int orderIdx;

    private String tileServerUrl;

    private float transparency;

    private String uniqueName;

    private int zoomAdjust;

    /**
     * Short form: dateSourceDir stays null, and the disk cache size, cache time span and query
     * interval stay 0 from Java defaults.
     */
    public SKWorldLayerSettings(String uniqueName, String tileServerURL) {
        this.uniqueName = uniqueName;
        this.tileServerUrl = tileServerURL;

        orderIdx = -2;
        // 50 * 1024 * 1024 evaluates to 52,428,800. The other defaults are orderIdx -2,
        // transparency 1.0f, zoomAdjust 0 and zoom levels 1 to 17.
        cacheSize = 50 * 1024 * 1024;
        transparency = 1.0f;
        zoomAdjust = 0;
        minZoomLevel = 1;
        maxZoomLevel = 17;
    }

    /**
     * Unlike the short form, dateSourceDir is set to the empty string instead of null, and the
     * last three ints are set to 0 explicitly.
     */
    public SKWorldLayerSettings(String uniqueName, String tileServerURL, int orderIDx, int cacheSize, float trasnparency, int zoomAdjust, int minZoomLevel,
            int maxZoomLevel) {

        this.uniqueName = uniqueName;
        this.tileServerUrl = tileServerURL;
        this.dateSourceDir = "";

        this.orderIdx = orderIDx;
        this.cacheSize = cacheSize;
        this.transparency = trasnparency;
        this.zoomAdjust = zoomAdjust;
        this.minZoomLevel = minZoomLevel;
        this.maxZoomLevel = maxZoomLevel;

        this.maxCacheSizeOnDisk = 0;
        this.maxCacheTimeSpan = 0;
        this.maxSpanQueryInterval = 0;
    }

    /**
     * Sets every field straight from the arguments, with no range or null checks.
     */
    public SKWorldLayerSettings(String uniqueName, String tileServerURL, String dateSourceDir, int orderIDx, int cacheSize, float trasnparency, int zoomAdjust,
            int minZoomLevel, int maxZoomLevel, int maxCacheSizeOnDisk, int maxCacheTimeSpan, int maxSpanQueryInterval) {

        this.uniqueName = uniqueName;
        this.tileServerUrl = tileServerURL;
        this.dateSourceDir = dateSourceDir;

        this.orderIdx = orderIDx;
        this.cacheSize = cacheSize;
        this.transparency = trasnparency;
        this.zoomAdjust = zoomAdjust;
        this.minZoomLevel = minZoomLevel;
        this.maxZoomLevel = maxZoomLevel;

        this.maxCacheSizeOnDisk = maxCacheSizeOnDisk;
        this.maxCacheTimeSpan = maxCacheTimeSpan;
        this.maxSpanQueryInterval = maxSpanQueryInterval;
    }

    public int getCacheSize() {
        return cacheSize;
    }

    public String getDateSourceDir() {
        return dateSourceDir;
    }

    public int getMaxCacheSizeOnDisk() {
        return maxCacheSizeOnDisk;
    }

    public int getMaxCacheTimeSpan() {
        return maxCacheTimeSpan;
    }

    public int getMaxSpanQueryInterval() {
        return maxSpanQueryInterval;
    }

    public int getMaxZoomLevel() {
        return maxZoomLevel;
    }

    public int getMinZoomLevel() {
        return minZoomLevel;
    }

    public int getOrderIDx() {
        return orderIdx;
    }

    public String getTileServerURL() {
        return tileServerUrl;
    }

    public float getTrasnparency() {
        return transparency;
    }

    public String getUniqueName() {
        return uniqueName;
    }

    /**
     * This getter and getZoomAdjust below read the same field; addWorldLayer uses this spelling.
     */
    public int getZoomAadjust() {
        return zoomAdjust;
    }

    public int getZoomAdjust() {
        return zoomAdjust;
    }

    public void setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
    }

    public void setDateSourceDir(String dateSourceDir) {
        this.dateSourceDir = dateSourceDir;
    }

    public void setMaxCacheSizeOnDisk(int maxCacheSizeOnDisk) {
        this.maxCacheSizeOnDisk = maxCacheSizeOnDisk;
    }

    public void setMaxCacheTimeSpan(int maxCacheTimeSpan) {
        this.maxCacheTimeSpan = maxCacheTimeSpan;
    }

    public void setMaxSpanQueryInterval(int maxSpanQueryInterval) {
        this.maxSpanQueryInterval = maxSpanQueryInterval;
    }

    public void setMaxZoomLevel(int maxZoomLevel) {
        this.maxZoomLevel = maxZoomLevel;
    }

    public void setMinZoomLevel(int minZoomLevel) {
        this.minZoomLevel = minZoomLevel;
    }

    public void setOrderIDx(int orderIDx) {
        this.orderIdx = orderIDx;
    }

    public void setTileServerURL(String tileServerURL) {
        this.tileServerUrl = tileServerURL;
    }

    public void setTrasnparency(float trasnparency) {
        this.transparency = trasnparency;
    }

    public void setUniqueName(String uniqueName) {
        this.uniqueName = uniqueName;
    }

    /**
     * This setter and setZoomAdjust below write the same field, so the last one called wins.
     */
    public void setZoomAadjust(int zoomAadjust) {
        this.zoomAdjust = zoomAadjust;
    }

    public void setZoomAdjust(int zoomAdjust) {
        this.zoomAdjust = zoomAdjust;
    }

    /**
     * getValue is the int that removeWorldLayer and removeWorldLayerData send to native code.
     */
    public enum SKWorldLayerDataType {

        DATA_NONE(0),
        DATA_CACHE(1),
        DATA_PACKAGE(2),
        DATA_ALL(3),
        DATA_TYPE_ERROR(4);

        private int value;

        SKWorldLayerDataType(int value) {
            this.value = value;
        }

        /**
         * Linear scan over the five constants. An unknown value such as 7 returns DATA_TYPE_ERROR,
         * and so does 4, so the two cases cannot be told apart.
         */
        public static SKWorldLayerDataType forInt(int value) {
            // iterate over the values
            SKWorldLayerDataType[] actionArray = SKWorldLayerDataType.values();
            for (SKWorldLayerDataType type : actionArray) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            return DATA_TYPE_ERROR;
        }

        public final int getValue() {
            return value;
        }
    }

    /**
     * Decodes the ints returned by the native calls in SKWorldLayerManager through forInt.
     */
    public enum SKWorldLayerStatus {

        STATUS_OK(0),
        UNINITIALIZED(1),
        LAYER_PRESENT(2),
        LAYER_NOT_PRESENT(3),
        INVALID_NAME(4),
        INVALID_URL(5),
        INVALID_ORDER_IDX(6),
        ORDER_IDX_PRESENT(7),
        INVALID_TRANSPARENCY(8),
        INVALID_ZOOM_LEVELS(9),
        WORLD_LAYER_ERROR(10),
        INVALID_INPUT(11);

        private int value;

        SKWorldLayerStatus(int value) {
            this.value = value;
        }

        /**
         * Unknown values fall back to WORLD_LAYER_ERROR, e.g. -1, which addWorldLayer uses as its
         * starting value. A real 10 maps to the same constant.
         */
        public static SKWorldLayerStatus forInt(int value) {
            // iterate over the values
            SKWorldLayerStatus[] actionArray = SKWorldLayerStatus.values();
            for (SKWorldLayerStatus type : actionArray) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            return WORLD_LAYER_ERROR;
        }

        public final int getValue() {
            return value;
        }
    }
}
