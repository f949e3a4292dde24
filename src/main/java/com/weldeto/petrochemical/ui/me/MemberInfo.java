/*
 * Holds the member's nickname, registration time and avatar address, all as strings with getters
 * only.
 */
package com.weldeto.petrochemical.ui.me;

/**
 * The logged-in member.
 */
public class MemberInfo {

    private String nickName;
    private String registerTime;
    private String avatar;

    public String getNickName() {
        return nickName;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public String getAvatar() {
        return avatar;
    }
}
