/*
 * Holds a static JSON sample that myTeacher parses in place of the network reply. It has "status",
 * "message" and an "AllTeacherDetails" array of five entries. Each entry has Staff_Name,
 * Qualification, Staff_Type and Subject but no FileName.
 */
package com.dralalor.stxavier.Activities.MyTeachersModule.model;

public class DummyResponse {

    /**
     * The leading and trailing spaces do no harm, because JSONObject skips whitespace around the
     * object. The field is public, static and not final, so any code can reassign it.
     */
    public static String myResponse = " {\n" +
            "\"status\": \"200\",\n" +
            "\"message\": \"success\",\n" +
            "\"AllTeacherDetails\": [\n" +
            "{\n" +
            "\"Staff_Name\": \"Dr Jane Doe\",\n" +
            "\"Qualification\": \"Phd\",\n" +
            "\"Staff_Type\": \"Principal\",\n" +
            "\"Subject\": \"Maths Teacher\"\n" +
            "},\n" +
            "{\n" +
            "\"Staff_Name\": \"XYZ\",\n" +
            "\"Qualification\": \"Phd\",\n" +
            "\"Staff_Type\": \"Class Teacher\",\n" +
            "\"Subject\": \"Science Teacher\"\n" +
            "},\n" +
            "{\n" +
            "\"Staff_Name\": \"ABC\",\n" +
            "\"Qualification\": \"Phd\",\n" +
            "\"Staff_Type\": \"Subject Teacher\",\n" +
            "\"Subject\": \"SST Teacher\"\n" +
            "},\n" +
            "{\n" +
            "\"Staff_Name\": \"ABC\",\n" +
            "\"Qualification\": \"Phd\",\n" +
            "\"Staff_Type\": \"Subject Teacher\",\n" +
            "\"Subject\": \"English Teacher\"\n" +
            "},\n" +
            "{\n" +
            "\"Staff_Name\": \"PQR\",\n" +
            "\"Qualification\": \"Phd\",\n" +
            "\"Staff_Type\": \"Subject Teacher\",\n" +
            "\"Subject\": \"Hindi Teacher\"\n" +
            "}\n" +
            "]\n" +
            "} ";
}
