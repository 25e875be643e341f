package com.dralalor.stxavier.Activities.EnoticeModule.model;

import java.util.List;

/**
 * Reply of the notice detail call: "status" and the "notices" list.
 */
public class NoticeDetailResponse {
    public String status;
    public List<NoticeDetail> notices;

    public String getStatus() {
        return status;
    }

    public List<NoticeDetail> getNotices() {
        return notices;
    }
}
