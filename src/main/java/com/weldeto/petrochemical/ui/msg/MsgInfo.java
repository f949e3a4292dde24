/*
 * Holds one message's creation time and content as strings and its type as an int, with getters
 * only.
 */
package com.weldeto.petrochemical.ui.msg;

/**
 * A message; type 1 service, 2 trade, 3 bill.
 */
public class MsgInfo {

    private String createTime;
    private String content;
    private int type;

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }
}
