/*
 * Holds one nursing record for the detail screen: the customer's name, the value in cardno, the
 * creation time and a list of items, each with its name, time and employee's name. All values are
 * strings, and the class has only getters.
 */
package com.weldeto.petrochemical.ui.nursingrecords.detail;

import java.util.List;

/**
 * One nursing record with its items.
 */
public class NursingRecordDetailInfo {

    private String customerName;
    private String cardno;
    private String createTime;
    /**
     * Stays null if never set, not an empty list.
     */
    private List<NursingRecordListBean> nursingRecordList;

    public String getCustomerName() {
        return customerName;
    }

    public String getCardno() {
        return cardno;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<NursingRecordListBean> getNursingRecordList() {
        return nursingRecordList;
    }

    public static class NursingRecordListBean {

        private String itemName;
        private String nursingTime;
        private String employeeName;

        public String getItemName() {
            return itemName;
        }

        public String getNursingTime() {
            return nursingTime;
        }

        public String getEmployeeName() {
            return employeeName;
        }
    }
}
