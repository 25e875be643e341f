/*
 * Each setter stores its argument unchanged. The database maps the public field names to keys, so
 * renaming a field changes the key it is saved and read under. Only the default constructor
 * exists.
 */
package com.dralalor.stxavier.Activities.ExamReportModule;

/**
 * One chat message written to Firebase by ChatActivity; the database stores the public fields.
 */
public class MessageMember {
    public String data;
    public String time;
    public String message;
    public String receiveruid;
    public String senderid;
    public String type;

    public void setData(String data) {
        this.data = data;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReceiveruid(String receiveruid) {
        this.receiveruid = receiveruid;
    }

    public void setSenderid(String senderid) {
        this.senderid = senderid;
    }

    public void setType(String type) {
        this.type = type;
    }
}
