package com.weldeto.petrochemical.ui.login;

/**
 * The member that logs in.
 */
public class UserInfo {

    private String memberNumber;

    public String getMemberNumber() {
        return memberNumber;
    }
}
