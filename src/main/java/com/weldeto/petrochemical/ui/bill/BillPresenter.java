/*
 * Fetches the list of top-up price items for the saved member and passes the result to the
 * attached view through BillContract. When a success carries null data, no view method is called,
 * so a caller waiting for onList or onFail keeps its refresh spinner running.
 */
package com.weldeto.petrochemical.ui.bill;

import com.weldeto.petrochemical.MyApplication;
import com.weldeto.petrochemical.base.BasePresenter;
import com.weldeto.petrochemical.net.API;
import com.weldeto.petrochemical.net.HttpUtil;
import com.weldeto.petrochemical.net.callback.BaseResult;
import com.weldeto.petrochemical.net.callback.MyCallBack;
import com.weldeto.petrochemical.utils.ToastUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

public class BillPresenter extends BasePresenter<BillContract.IBillView> implements BillContract.IBillPresenter {

    public BillPresenter(BillContract.IBillView view) {
        super(view);
    }

    @Override
    public void loadData() {
        HttpParams httpParams = new HttpParams();
        // The member number comes from MyApplication.getSavedUserId(); the server filters the items
        // by it.
        httpParams.put("memberNumber", MyApplication.getSavedUserId());
        // MyCallBack turns the response into a BaseResult wrapping the item list and calls success
        // or error.
        HttpUtil.get(API.GET_PRICE_ITEM_LIST,httpParams).execute(new MyCallBack<BaseResult<List<BillListInfo>>>() {
            @Override
            public void success(BaseResult<List<BillListInfo>> body) {
                List<BillListInfo> data = body.getData();
                if(data!=null) getView().onList(data);
            }

            @Override
            public void error(String msg) {
                // An error is shown as a toast here and also handed to the view's onFail, which
                // runs its own handling.
                ToastUtils.showToast(msg);
                getView().onFail(msg);
            }
        });
    }
}
