package com.dralalor.stxavier.Activities.OnlineClassModule.model;

/**
 * One entry of the "attendance" list in OnlineClassResponses. Nothing reads its members.
 */
public class AttendanceModelClass {
}
