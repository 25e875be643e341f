package com.dralalor.stxavier.Activities.AttendanceModule.model;

/**
 * The "year_stats" object of YearlyPercentResponse. Nothing reads its members.
 */
public class YearlyAttendanceDetail {
}
