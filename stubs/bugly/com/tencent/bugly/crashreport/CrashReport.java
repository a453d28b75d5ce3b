// Stand-in for the Bugly crash-report SDK: the crash-report service is a remote server that can't be
// had here, so reports go to the log instead.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    private static final String TAG = "CrashReport";

    /**
     * Only logs; Bugly would start crash capture and upload.
     */
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        Log.i(TAG, "crash reports go to the log (app " + appId + ")");
    }

    public static void postCatchedException(Throwable throwable) {
        Log.e(TAG, "caught exception", throwable);
    }
}
