// Stand-in for the Zoom meeting SDK's PreMeetingServiceListener (SDK not served): callbacks of
// meeting scheduling (the app implements it but never registers it).
package us.zoom.sdk;

import java.util.List;

public interface PreMeetingServiceListener {
    void onScheduleMeeting(int result, long meetingNumber);

    void onListMeeting(int result, List<Long> meetingList);

    void onUpdateMeeting(int result, long meetingNumber);

    void onDeleteMeeting(int result);
}
