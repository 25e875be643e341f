package com.dralalor.stxavier.ModelClass;

/**
 * One day of MonthAttendanceModel's "studentAttendances" list. Nothing reads its members.
 */
public class StudentAttendance {
}
