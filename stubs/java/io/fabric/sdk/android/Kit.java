// Stand-in for the Fabric SDK (crash reporting service, not to be had here): a part Fabric starts.
package io.fabric.sdk.android;

import android.content.Context;

public abstract class Kit {
    /** Called once by Fabric.with. */
    protected abstract void onStart(Context context);
}
