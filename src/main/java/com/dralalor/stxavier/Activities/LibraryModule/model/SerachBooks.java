package com.dralalor.stxavier.Activities.LibraryModule.model;

/**
 * One book found by the search. Gson fills the fields by name; publish_year is a number.
 */
public class SerachBooks {
    public String book_name;
    public String author;
    public int publish_year;
    public String publisher;

    public String getBook_name() {
        return book_name;
    }

    public String getAuthor() {
        return author;
    }

    public int getPublish_year() {
        return publish_year;
    }

    public String getPublisher() {
        return publisher;
    }
}
