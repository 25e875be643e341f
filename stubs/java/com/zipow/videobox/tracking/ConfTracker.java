// Stand-in for the meeting SDK's ConfTracker (SDK internals, not served): usage events, which the
// SDK would send to Zoom; here they go to the log.
package com.zipow.videobox.tracking;

import android.util.Log;

public class ConfTracker {

    public static void trackEvent(int event) {
        Log.i("ConfTracker", "event " + event);
    }
}
