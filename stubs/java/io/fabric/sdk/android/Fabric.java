// Stand-in for the Fabric SDK (crash reporting service, not to be had here): starts the kits it
// is given, once per process.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {
    private static Fabric singleton;

    private final Kit[] kits;

    private Fabric(Kit[] kits) {
        this.kits = kits;
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric(kits);
            for (Kit kit : kits) {
                kit.onStart(context.getApplicationContext());
            }
        }
        return singleton;
    }

    public static synchronized boolean isInitialized() {
        return singleton != null;
    }
}
