/*
 * Wraps a list of StudentAttendance records; the field is null until assigned.
 */
package com.dralalor.stxavier.Activities.AttendanceModule.model;

import com.dralalor.stxavier.ModelClass.StudentAttendance;

import java.util.ArrayList;

public class MonthAttendanceModel {
      public ArrayList<StudentAttendance> studentAttendances;
}
