// Stand-in for the Zoom meeting SDK's JoinMeetingOptions (SDK not served): how the meeting screen
// looks.
package us.zoom.sdk;

public class JoinMeetingOptions {
    public boolean no_titlebar;
    public boolean no_bottom_toolbar;
    public int invite_options;
}
