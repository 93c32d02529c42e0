// Stand-in for the (unavailable) map SDK: a singleton whose initializeSKMaps
// reports success to its listener straight away.
package com.zentatec.ngx;

import android.content.Context;

public final class SKMaps {

    private static final SKMaps INSTANCE = new SKMaps();

    private SKMaps() {
    }

    public static SKMaps getInstance() {
        return INSTANCE;
    }

    public void initializeSKMaps(Context context, SKMapsInitializationListener listener) {
        if (listener != null) {
            listener.onLibraryInitialized(true);
        }
    }
}
