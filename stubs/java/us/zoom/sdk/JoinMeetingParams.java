// Stand-in for the Zoom meeting SDK's JoinMeetingParams (SDK not served): which meeting to join
// and as whom.
package us.zoom.sdk;

public class JoinMeetingParams {
    public String displayName;
    public String meetingNo;
    public String password;
}
