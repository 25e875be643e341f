/*
 * Mutable holder for one voice call entry: campaign id, path, name, creation time, contact number
 * and status. All are strings, set one at a time through the setters.
 */
package com.dralalor.stxavier.Activities.SmsHistoryModule;

/**
 * One voice call of the history list, filled by VoiceCallHisory.
 */
public class VoiceCallHistoryModel {
    public String campaign_id;
    public String path;
    public String name;
    public String created_at;
    public String contact_number;
    public String status;

    /**
     * campaign_id has a setter but no getter, so it is read through the public field.
     */
    public void setCampaign_id(String campaign_id) {
        this.campaign_id = campaign_id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getContact_number() {
        return contact_number;
    }

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The status is stored exactly as given; nothing here checks it against a set of allowed
     * values.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
