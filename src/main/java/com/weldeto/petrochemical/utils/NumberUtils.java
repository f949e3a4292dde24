/*
 * Formats doubles as plain decimals with no grouping and at most 11 fraction digits, so 3.0 gives
 * "3" and 12.50 gives "12.5".
 */
package com.weldeto.petrochemical.utils;

import java.text.DecimalFormat;

public class NumberUtils {
    public static String doubelToString(double value){
        DecimalFormat df = new DecimalFormat( "###################.###########");
        return df.format( value);
    }
}
