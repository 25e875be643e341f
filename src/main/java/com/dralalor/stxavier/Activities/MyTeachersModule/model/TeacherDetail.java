package com.dralalor.stxavier.Activities.MyTeachersModule.model;

/**
 * One name/value row (student, guardian, class teacher or principal details). Gson fills the
 * fields by name.
 */
public class TeacherDetail {
    public String field_name;
    public String field_value;

    public String getField_name() {
        return field_name;
    }

    public String getField_value() {
        return field_value;
    }
}
