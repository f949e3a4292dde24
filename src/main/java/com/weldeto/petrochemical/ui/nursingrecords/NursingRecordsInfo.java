/*
 * Holds a record's id as an int and its customer name and date as strings, with getters only.
 */
package com.weldeto.petrochemical.ui.nursingrecords;

/**
 * A nursing record of the list.
 */
public class NursingRecordsInfo {

    private int id;
    private String customerName;
    private String date;

    public int getId() {
        return id;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDate() {
        return date;
    }
}
