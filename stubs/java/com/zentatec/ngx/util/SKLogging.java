// Stand-in for the (unavailable) map SDK: forwards log lines to android.util.Log.
package com.zentatec.ngx.util;

import android.util.Log;

public final class SKLogging {

    private SKLogging() {
    }

    /** level 0 logs at debug, any other level at error. */
    public static void writeLog(String tag, String message, int level) {
        if (level == 0) {
            Log.d(tag, message);
        } else {
            Log.e(tag, message);
        }
    }
}
