/*
 * Fetches one bill's detail with a GET to QUERY_BILL_DETAIL, sending the id as the "id" parameter.
 * It forwards the response data to the view's onSuccess, or the error message to onFail.
 */
package com.weldeto.petrochemical.ui.bill.detail;

import com.weldeto.petrochemical.base.BasePresenter;
import com.weldeto.petrochemical.net.API;
import com.weldeto.petrochemical.net.HttpUtil;
import com.weldeto.petrochemical.net.callback.BaseResult;
import com.weldeto.petrochemical.net.callback.MyCallBack;
import com.lzy.okgo.model.HttpParams;

public class BillDetailPresenter extends BasePresenter<BillDetailContract.IBillDetailView> implements BillDetailContract.IBillDetailPresenter {
    public BillDetailPresenter(BillDetailContract.IBillDetailView iBillDetailView) {
        super(iBillDetailView);
    }

    @Override
    public void loadData(int id) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        HttpUtil.get(API.QUERY_BILL_DETAIL, httpParams).execute(new MyCallBack<BaseResult<BillDetailInfo>>() {
            @Override
            public void success(BaseResult<BillDetailInfo> body) {
                // The data is handed to the view without a null check, unlike HomePresenter, which
                // checks for null before calling the view.
                getView().onSuccess(body.getData());
            }

            @Override
            public void error(String msg) {
                getView().onFail(msg);
            }
        });
    }

}
