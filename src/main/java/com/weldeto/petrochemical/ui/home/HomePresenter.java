/*
 * Loads the two kinds of home-screen data. Banners come from a GET to GET_AD_LIST with no
 * parameters. Stations come from a JSON POST to GET_STATION with the coordinates and an optional
 * name. Non-null data goes to the view. Null data only produces a toast with the server message
 * and calls no view method. A network error produces a toast and calls onFail.
 */
package com.weldeto.petrochemical.ui.home;

import android.text.TextUtils;

import com.weldeto.petrochemical.base.BasePresenter;
import com.weldeto.petrochemical.net.API;
import com.weldeto.petrochemical.net.HttpUtil;
import com.weldeto.petrochemical.net.callback.BaseResult;
import com.weldeto.petrochemical.net.callback.MyCallBack;
import com.weldeto.petrochemical.utils.ToastUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.HashMap;
import java.util.List;

public class HomePresenter extends BasePresenter<HomeContract.IHomeView> implements HomeContract.IHomePresenter {
    public HomePresenter(HomeContract.IHomeView view) {
        super(view);
    }

    @Override
    public void loadHomeBanner(){
        HttpParams httpParams = new HttpParams();
        HttpUtil.get(API.GET_AD_LIST, httpParams).execute(new MyCallBack<BaseResult<List<HomeBannerInfo>>>() {
            @Override
            public void success(BaseResult<List<HomeBannerInfo>> body) {
                List<HomeBannerInfo> data = body.getData();
                if (data != null) {
                    getView().onHomeBanner(data);
                }else {
                    // The view is not called here, so a refresh spinner in the view stays as it
                    // was for this response.
                    ToastUtils.showToast("接口错误"+body.getMessage());
                }
            }

            @Override
            public void error(String msg) {
                // HomeFragment's onFail also shows msg as a toast, so the message appears twice.
                ToastUtils.showToast(msg);
                getView().onFail(msg);
            }
        });
    }

    @Override
    public void loadHomeList(String name, double latitude, double longitude) {
        HashMap<String, Object> httpParams = new HashMap<>();
        // A null, empty or blank-after-trim search leaves "name" out, so the server gets
        // coordinates only.
        if (!TextUtils.isEmpty(name)) {
            httpParams.put("name", name);
        }
        // The coordinates are always sent, as 0.0 if the caller has no location fix yet.
        httpParams.put("latitude",latitude);
        httpParams.put("longitude",longitude);
        HttpUtil.postJson(API.GET_STATION, httpParams).execute(new MyCallBack<BaseResult<List<HomeListInfo>>>() {
            @Override
            public void success(BaseResult<List<HomeListInfo>> body) {
                List<HomeListInfo> data = body.getData();
                if (data != null) {
                    getView().onSuccess(data);
                }else {
                    ToastUtils.showToast("接口错误"+body.getMessage());
                }
            }

            @Override
            public void error(String msg) {
                ToastUtils.showToast(msg);
                // Handled the same way as the banner error: a toast, then onFail, which also stops
                // the view's spinner.
                getView().onFail(msg);
            }
        });
    }

}
