// Stand-in for the Zoom meeting SDK's ZoomSDKInitParams (SDK not served): what initialize is given.
package us.zoom.sdk;

public class ZoomSDKInitParams {
    public String appKey;
    public String appSecret;
    public String domain;
    public boolean enableLog;
}
