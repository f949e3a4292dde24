/*
 * Holds one bill: its serial number, total price and short name, plus a list of line items, each
 * with its own name, time and price. The class has only getters, so its values are fixed once the
 * object is filled.
 */
package com.weldeto.petrochemical.ui.bill.detail;

import java.util.List;

/**
 * One bill with its line items.
 */
public class BillDetailInfo {

    private String serialNumber;
    private double price;
    private String conciseName;
    /**
     * Stays null if never set, not an empty list.
     */
    private List<BillDetailsListBean> billDetailsList;

    public String getSerialNumber() {
        return serialNumber;
    }

    public double getPrice() {
        return price;
    }

    public String getConciseName() {
        return conciseName;
    }

    public List<BillDetailsListBean> getBillDetailsList() {
        return billDetailsList;
    }

    /**
     * One line of the bill; billTime is kept as a string with no parsing here.
     */
    public static class BillDetailsListBean {

        private String itemName;
        private String billTime;
        private double price;

        public String getItemName() {
            return itemName;
        }

        public String getBillTime() {
            return billTime;
        }

        public double getPrice() {
            return price;
        }
    }
}
