// Stand-in for the Zoom meeting SDK's MeetingService (SDK not served; the meeting itself is a
// host program): joining records the meeting as the current conference and answers success.
package us.zoom.sdk;

import android.content.Context;

import com.zipow.videobox.confapp.ConfMgr;

public class MeetingService {

    public static final int MEETING_ERROR_SUCCESS = 0;

    MeetingService() {
    }

    public int joinMeetingWithParams(Context context, JoinMeetingParams params, JoinMeetingOptions options) {
        ConfMgr.getInstance().joinConf(params.meetingNo, params.displayName, params.password);
        return MEETING_ERROR_SUCCESS;
    }
}
