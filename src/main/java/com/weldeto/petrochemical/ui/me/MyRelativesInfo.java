package com.weldeto.petrochemical.ui.me;

/**
 * A relative bound to the member; sex is "0" for male, customerUser the relative's id.
 */
public class MyRelativesInfo {

    private String text;
    private String sex;
    private String ageStr;
    private int customerUser;

    public String getText() {
        return text;
    }

    public String getSex() {
        return sex;
    }

    public String getAgeStr() {
        return ageStr;
    }

    public int getCustomerUser() {
        return customerUser;
    }
}
