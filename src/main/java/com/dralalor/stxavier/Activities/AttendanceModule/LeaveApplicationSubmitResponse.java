package com.dralalor.stxavier.Activities.AttendanceModule;

/**
 * Reply type of ApiRequest.submitLeaveApplication. Nothing reads its members.
 */
public class LeaveApplicationSubmitResponse {
}
