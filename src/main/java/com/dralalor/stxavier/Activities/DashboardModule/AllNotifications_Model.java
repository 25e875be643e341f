package com.dralalor.stxavier.Activities.DashboardModule;

/**
 * Copy of each notification that HomeActivity keeps in its static all-notifications list.
 */
public class AllNotifications_Model {
    public String notification_id;
    public String notification;

    public void setNotification_id(String notification_id) {
        this.notification_id = notification_id;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }
}
