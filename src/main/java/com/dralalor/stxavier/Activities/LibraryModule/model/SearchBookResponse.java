package com.dralalor.stxavier.Activities.LibraryModule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of the book search call: "status" and the found books under "data".
 */
public class SearchBookResponse {
    @SerializedName("status")
    @Expose
    public String status;

    @SerializedName("data")
    @Expose
    public ArrayList<SerachBooks> searchBookDetails;

    public String getStatus() {
        return status;
    }

    public ArrayList<SerachBooks> getSearchBookDetails() {
        return searchBookDetails;
    }
}
