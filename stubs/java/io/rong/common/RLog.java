// Stand-in for RongCloud's SDK class io.rong.common.RLog, which no registry serves.
package io.rong.common;

import android.util.Log;

/** The SDK's log: writes to the Android log. */
public class RLog {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
