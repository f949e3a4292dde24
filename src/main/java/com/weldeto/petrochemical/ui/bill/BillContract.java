/*
 * Pairs the bill screen's two view callbacks with the presenter's single load call;
 * BillRecordsFragment and BillPresenter implement them.
 */
package com.weldeto.petrochemical.ui.bill;

import java.util.List;

public interface BillContract {
    interface IBillView {

        void onFail(String msg);

        void onList(List<BillListInfo> data);
    }

    interface IBillPresenter {

        void loadData();
    }

}
