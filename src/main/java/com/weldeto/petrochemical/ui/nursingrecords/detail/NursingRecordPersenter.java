/*
 * Fetches one nursing record's details with a GET request and reports the result to the detail
 * view supplied in the constructor.
 */
package com.weldeto.petrochemical.ui.nursingrecords.detail;

import com.weldeto.petrochemical.base.BasePresenter;
import com.weldeto.petrochemical.net.API;
import com.weldeto.petrochemical.net.HttpUtil;
import com.weldeto.petrochemical.net.callback.BaseResult;
import com.weldeto.petrochemical.net.callback.MyCallBack;
import com.weldeto.petrochemical.utils.ToastUtils;
import com.lzy.okgo.model.HttpParams;

public class NursingRecordPersenter extends BasePresenter<NursingRecordDetailContract.INursingRecordDetailView> implements NursingRecordDetailContract.INursingRecordPersenter {

    public NursingRecordPersenter(NursingRecordDetailContract.INursingRecordDetailView view) {
        super(view);
    }

    @Override
    public void loadData(int id) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        // The callback methods run when the request completes, so loadData returns before the view
        // is updated.
        HttpUtil.get(API.QUERY_NURSING_DETAIL, params).execute(new MyCallBack<BaseResult<NursingRecordDetailInfo>>() {
            @Override
            public void success(BaseResult<NursingRecordDetailInfo> body) {
                // Only the data part of the BaseResult wrapper reaches the view.
                NursingRecordDetailInfo data = body.getData();
                getView().onSuccess(data);
            }

            @Override
            public void error(String msg) {
                // The error message is shown as a toast here and is also handed to the view's
                // onFail.
                ToastUtils.showToast(msg);
                getView().onFail(msg);
            }
        });
    }
}
