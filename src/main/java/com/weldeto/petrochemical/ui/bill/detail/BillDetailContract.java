/*
 * Pairs a presenter that loads one bill by id with a view that receives BillDetailInfo through
 * BaseListener.
 */
package com.weldeto.petrochemical.ui.bill.detail;

import com.weldeto.petrochemical.base.BaseListener;

/***
 * MVP契约模式类
 */
public interface BillDetailContract {
    interface IBillDetailPresenter {
        void loadData(int id);
    }

    public interface IBillDetailView extends BaseListener<BillDetailInfo> {
    }
}
