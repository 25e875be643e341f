// Stand-in for the Zoom meeting SDK's ZoomSDK (SDK not served): initialize succeeds and makes the
// meeting service, reporting the result to the listener on the main thread.
package us.zoom.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ZoomSDK {

    private static final ZoomSDK INSTANCE = new ZoomSDK();
    private MeetingService meetingService;

    public static ZoomSDK getInstance() {
        return INSTANCE;
    }

    /** Null until initialize has run. */
    public MeetingService getMeetingService() {
        return meetingService;
    }

    public void initialize(Context context, final ZoomSDKInitializeListener listener, ZoomSDKInitParams params) {
        meetingService = new MeetingService();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onZoomSDKInitializeResult(ZoomError.ZOOM_ERROR_SUCCESS, 0);
            }
        });
    }
}
