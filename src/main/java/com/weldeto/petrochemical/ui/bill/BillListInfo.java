package com.weldeto.petrochemical.ui.bill;

/**
 * A recharge price item; select marks the one chosen on screen.
 */
public class BillListInfo {

    private double price;
    private double realPrice;
    private boolean select;

    public double getPrice() {
        return price;
    }

    public double getRealPrice() {
        return realPrice;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
