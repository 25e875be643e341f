// Stand-in for the Zoom meeting SDK's ZoomSDKInitializeListener (SDK not served): the result of
// ZoomSDK.initialize.
package us.zoom.sdk;

public interface ZoomSDKInitializeListener {
    void onZoomSDKInitializeResult(int errorCode, int internalErrorCode);

    void onZoomAuthIdentityExpired();
}
