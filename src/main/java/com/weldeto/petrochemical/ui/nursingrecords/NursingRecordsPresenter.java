/*
 * Performs the two network requests behind the nursing-record screen and passes their results to
 * the attached view. loadMyRelatives issues a GET for the saved user's relatives, and
 * loadNursingList posts a JSON body naming the relative, the user and the month. Success results
 * are forwarded only while a view is attached; errors show a toast and call onFail.
 */
package com.weldeto.petrochemical.ui.nursingrecords;

import com.weldeto.petrochemical.MyApplication;
import com.weldeto.petrochemical.base.BasePresenter;
import com.weldeto.petrochemical.net.API;
import com.weldeto.petrochemical.net.HttpUtil;
import com.weldeto.petrochemical.net.callback.BaseResult;
import com.weldeto.petrochemical.net.callback.MyCallBack;
import com.weldeto.petrochemical.ui.me.MyRelativesInfo;
import com.weldeto.petrochemical.utils.ToastUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class NursingRecordsPresenter extends BasePresenter<NursingRecordsContract.INursingRecordsView> implements NursingRecordsContract.INursingRecordsPresenter {

    public NursingRecordsPresenter(NursingRecordsContract.INursingRecordsView view) {
        super(view);
    }

    @Override
    public void loadMyRelatives() {
        HttpParams params = new HttpParams();
        // memberNumber is read from the saved user id at call time, so the relatives belong to
        // whoever is signed in when the request is made.
        params.put("memberNumber", MyApplication.getSavedUserId());
        HttpUtil.get(API.OLD_MAN, params).execute(new MyCallBack<BaseResult<List<MyRelativesInfo>>>() {
            @Override
            public void success(BaseResult<List<MyRelativesInfo>> body) {
                List<MyRelativesInfo> data = body.getData();

                // A null list goes to the view too, which stops the refresh spinner.
                if (getView() != null) {
                    getView().onMyRelatives(data);
                }
            }

            @Override
            public void error(String msg) {
                ToastUtils.showToast(msg);
                getView().onFail(msg);
            }
        });
    }

    @Override
    public void loadNursingList(int customerUser, Date queryDate) {
        HashMap<String, Object> map = new HashMap<>();
        // Body fields: customerUser is the relative picked in the view, memberNumber the saved
        // user id, and queryDate the chosen date as epoch milliseconds from getTime().
        map.put("customerUser", customerUser);
        map.put("memberNumber", MyApplication.getSavedUserId());
        map.put("queryDate", queryDate.getTime());
        HttpUtil.postJson(API.QUERY_NURSING_LIST, map).execute(new MyCallBack<BaseResult<List<NursingRecordsInfo>>>() {
            @Override
            public void success(BaseResult<List<NursingRecordsInfo>> body) {
                // The data list is passed on as it is, null included, and the view hands it
                // straight to the adapter.
                List<NursingRecordsInfo> data = body.getData();

                if (getView() != null) {
                    getView().onNursingRecords(data);
                }
            }

            @Override
            public void error(String msg) {
                ToastUtils.showToast(msg);
                getView().onFail(msg);
            }
        });
    }
}
