package com.weldeto.petrochemical.utils;

import java.text.DecimalFormat;

public class NumberUtils {
    public static String doubelToString(double value){
        String s = null;
        DecimalFormat df = new DecimalFormat( "###################.###########");
        s = df.format( value);
        return s;
    }
}
