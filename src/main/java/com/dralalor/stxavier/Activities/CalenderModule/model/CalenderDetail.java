package com.dralalor.stxavier.Activities.CalenderModule.model;

/**
 * One entry of the "events" / "holidays" lists in AllResponses. Nothing reads its members.
 */
public class CalenderDetail {
}
