package com.dralalor.stxavier.Activities.EnoticeModule.model;

import java.util.ArrayList;

/**
 * Reply of the notice list calls: "status" and the "notices" list.
 */
public class NoticeResponse {
    public String status;
    public ArrayList<Notice> notices;

    public String getStatus() {
        return status;
    }

    public ArrayList<Notice> getNotices() {
        return notices;
    }
}
