/*
 * Fetches one item's details by id and passes the result back to the view. loadData sends a GET to
 * API.GET_STATION_INFO with the id as a parameter. A success delivers the response's data to
 * onSuccess, and an error delivers its message to onFail.
 */
package com.weldeto.petrochemical.ui.home.detial;

import android.app.Activity;

import com.weldeto.petrochemical.base.BasePresenter;
import com.weldeto.petrochemical.net.API;
import com.weldeto.petrochemical.net.HttpUtil;
import com.weldeto.petrochemical.net.callback.BaseResult;
import com.weldeto.petrochemical.net.callback.DialogCallback;
import com.lzy.okgo.model.HttpParams;

public class HomeDetailPresenter extends BasePresenter<HomeDtailContract.IHomeDetailView> implements HomeDtailContract.IHomeDetailPresenter {
    public HomeDetailPresenter(HomeDtailContract.IHomeDetailView view) {
        super(view);
    }

    @Override
    public void loadData(int id) {
        HttpParams params = new HttpParams();
        params.put("id", id);

        // The view is cast to Activity for DialogCallback, so only an Activity can act as this
        // view; HomeDetailActivity meets that.
        HttpUtil.get(API.GET_STATION_INFO, params).execute(new DialogCallback<BaseResult<HomeDetailInfo>>((Activity) getView(), API.GET_STATION_INFO) {
            @Override
            public void success(BaseResult<HomeDetailInfo> body) {
                getView().onSuccess(body.getData());
            }

            @Override
            public void error(String msg) {
                getView().onFail(msg);
            }
        });
    }
}
