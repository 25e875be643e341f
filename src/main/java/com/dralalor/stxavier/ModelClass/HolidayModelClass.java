package com.dralalor.stxavier.ModelClass;

/**
 * Element type of EventsFragment's unused holiday list. Nothing reads its members.
 */
public class HolidayModelClass {
}
