package com.dralalor.stxavier.Activities.DashboardModule.model;

/**
 * One notification; also an entry of the "notifications" list in AllResponses, filled by field
 * name.
 */
public class Notification_Model {
    public String notification_id;
    public String notification;

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public void setNotification_id(String notification_id) {
        this.notification_id = notification_id;
    }
}
