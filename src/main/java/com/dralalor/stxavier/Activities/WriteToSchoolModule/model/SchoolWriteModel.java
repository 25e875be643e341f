/*
 * Plain holder for a piece of text and a string naming its kind, readable and writable either
 * through the public fields or through the matching getter and setter pairs.
 */
package com.dralalor.stxavier.Activities.WriteToSchoolModule.model;

public class SchoolWriteModel {
    public String Content;
    public String Content_Type;

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        this.Content = content;
    }

    public String getContent_Type() {
        return Content_Type;
    }

    public void setContent_Type(String content_Type) {
        this.Content_Type = content_Type;
    }
}
