package com.dralalor.stxavier.UtilityTools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text helpers. Server dates come as "yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss".
 */
public class Utility {

    private static final String SERVER_DATE = "yyyy-MM-dd";
    private static final String SERVER_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String SHOW_DATE = "dd-MM-yyyy";
    private static final String SHOW_TIME = "hh:mm a";

    /**
     * Today, as sent to the fee APIs (doreceipt, pay_date).
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat(SERVER_DATE, Locale.ENGLISH).format(new Date());
    }

    /**
     * Today in the atom gateway's tdate format.
     */
    public static String getAtomCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
    }

    /**
     * Date part of a server date, for display.
     */
    public static String getDate(String date) throws ParseException {
        Date parsed = new SimpleDateFormat(SERVER_DATE, Locale.ENGLISH).parse(date);
        return new SimpleDateFormat(SHOW_DATE, Locale.ENGLISH).format(parsed);
    }

    /**
     * Time part of a server date-time, for display.
     */
    public static String getTime(String dateTime) throws ParseException {
        Date parsed = new SimpleDateFormat(SERVER_DATE_TIME, Locale.ENGLISH).parse(dateTime);
        return new SimpleDateFormat(SHOW_TIME, Locale.ENGLISH).format(parsed);
    }

    /**
     * Server date for display; text that is not a date is returned as it came.
     */
    public static String strToDate(String date) {
        try {
            return getDate(date);
        } catch (ParseException e) {
            return date;
        }
    }
}
