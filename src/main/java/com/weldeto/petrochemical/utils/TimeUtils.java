/*
 * Formats a Date as text with whatever DateFormat the caller passes in.
 */
package com.weldeto.petrochemical.utils;

import java.text.DateFormat;
import java.util.Date;

public class TimeUtils {

    public static String date2String(Date date, DateFormat format) {
        return format.format(date);
    }
}
