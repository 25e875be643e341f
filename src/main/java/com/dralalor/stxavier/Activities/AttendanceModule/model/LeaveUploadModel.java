package com.dralalor.stxavier.Activities.AttendanceModule.model;

/**
 * Reply type of ApiRequest.uploadStudentLeave. Nothing reads its members.
 */
public class LeaveUploadModel {
}
