package com.dralalor.stxavier.Activities.LibraryModule.model;

import java.util.ArrayList;

/**
 * Reply of the issued-books call. The success check reads "type"; the books are under "details".
 */
public class BookResponse {
    public String type;
    public ArrayList<BookDetail> details;

    public String getType() {
        return type;
    }

    public ArrayList<BookDetail> getDetails() {
        return details;
    }
}
