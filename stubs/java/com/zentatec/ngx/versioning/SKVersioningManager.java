// Stand-in for the (unavailable) map SDK: a singleton that only stores the map
// update listener; it never detects or reports versions.
package com.zentatec.ngx.versioning;

public final class SKVersioningManager {

    private static final SKVersioningManager INSTANCE = new SKVersioningManager();

    private SKMapVersioningListener mapUpdateListener;

    private SKVersioningManager() {
    }

    public static SKVersioningManager getInstance() {
        return INSTANCE;
    }

    public void setMapUpdateListener(SKMapVersioningListener listener) {
        this.mapUpdateListener = listener;
    }
}
