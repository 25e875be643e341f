// Stand-in for the meeting SDK's CmmConfStatus (SDK internals, not served): live state of the
// conference in progress, here who attendees may chat with.
package com.zipow.videobox.confapp;

public class CmmConfStatus {

    /** 1 everyone, 2 panelists, 3 host only, 4 no one, 5 host and public. */
    private int attendeeChatPriviledge = 1;

    CmmConfStatus() {
    }

    public boolean changeAttendeeChatPriviledge(int priviledge) {
        attendeeChatPriviledge = priviledge;
        return true;
    }

    public int getAttendeeChatPriviledge() {
        return attendeeChatPriviledge;
    }
}
