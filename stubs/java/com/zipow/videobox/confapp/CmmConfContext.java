// Stand-in for the meeting SDK's CmmConfContext (SDK internals, not served): the settings of the
// conference in progress; a joined meeting is a plain meeting with private chat on.
package com.zipow.videobox.confapp;

public class CmmConfContext {

    private final boolean webinar;
    private final boolean privateChatOFF;

    CmmConfContext(boolean webinar, boolean privateChatOFF) {
        this.webinar = webinar;
        this.privateChatOFF = privateChatOFF;
    }

    public boolean isWebinar() {
        return webinar;
    }

    public boolean isPrivateChatOFF() {
        return privateChatOFF;
    }
}
