/*
 * Parses dates with a new SimpleDateFormat each call, so no formatter is shared between threads.
 */
package com.mivevel.esportst.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeUtil {

    /** Reads a "yyyy-MM-dd" date. */
    public static Date parseStringToDate(String date) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd").parse(date);
    }
}
