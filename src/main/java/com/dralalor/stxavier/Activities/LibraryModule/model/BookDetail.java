package com.dralalor.stxavier.Activities.LibraryModule.model;

/**
 * One issued book. Gson fills the fields by name; fine must be present ("0" for none).
 */
public class BookDetail {
    public String book_name;
    public String author;
    public String issue_date;
    public String return_date;
    public String fine;

    public String getBook_name() {
        return book_name;
    }

    public String getAuthor() {
        return author;
    }

    public String getIssue_date() {
        return issue_date;
    }

    public String getReturn_date() {
        return return_date;
    }

    public String getFine() {
        return fine;
    }
}
