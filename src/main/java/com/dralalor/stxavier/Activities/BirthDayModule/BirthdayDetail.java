/*
 * Holds one classmate's birthday entry as four strings: gender, image path, name and birthday. The
 * image path accessors read and write the field named image, so a field-name mapper sees that key
 * as image, not Image_Path.
 */
package com.dralalor.stxavier.Activities.BirthDayModule;

public class BirthdayDetail {
    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String Gender;

    public String getImage_Path() {
        return image;
    }

    public void setImage_Path(String image_Path) {
        this.image = image_Path;
    }

    public String image;

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String studentName) {
        StudentName = studentName;
    }

    public String StudentName;

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public String Birthday;
}
