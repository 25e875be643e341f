// Stand-in for the meeting SDK's PTAppProtos (SDK internals, not served): the invitation record
// handed to the in-meeting invitation dialog.
package com.zipow.videobox.ptapp;

import java.io.Serializable;

public final class PTAppProtos {

    private PTAppProtos() {
    }

    /** An invitation to another meeting, from one user or from a group. */
    public static class InvitationItem implements Serializable {
        private final long meetingNumber;
        private final String fromUserScreenName;
        private final String groupID;
        private final String groupName;
        private final int groupmembercount;

        public InvitationItem(long meetingNumber, String fromUserScreenName, String groupID, String groupName,
                              int groupmembercount) {
            this.meetingNumber = meetingNumber;
            this.fromUserScreenName = fromUserScreenName;
            this.groupID = groupID;
            this.groupName = groupName;
            this.groupmembercount = groupmembercount;
        }

        public long getMeetingNumber() {
            return meetingNumber;
        }

        public String getFromUserScreenName() {
            return fromUserScreenName;
        }

        public String getGroupID() {
            return groupID;
        }

        public String getGroupName() {
            return groupName;
        }

        public int getGroupmembercount() {
            return groupmembercount;
        }
    }
}
