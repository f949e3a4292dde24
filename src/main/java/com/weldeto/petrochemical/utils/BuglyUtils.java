/*
 * Declares an empty public class with no fields or methods.
 */
package com.weldeto.petrochemical.utils;

public class BuglyUtils {

}
