/*
 * Fetches the member's profile with a GET request keyed by the saved user id and reports the
 * outcome to the profile view. A response carrying data goes to onSuccess. A response without
 * data, or a transport error, goes to onFail, and only the error path also shows a toast.
 */
package com.weldeto.petrochemical.ui.me;

import com.weldeto.petrochemical.MyApplication;
import com.weldeto.petrochemical.base.BasePresenter;
import com.weldeto.petrochemical.net.API;
import com.weldeto.petrochemical.net.HttpUtil;
import com.weldeto.petrochemical.net.callback.BaseResult;
import com.weldeto.petrochemical.net.callback.MyCallBack;
import com.weldeto.petrochemical.utils.ToastUtils;
import com.lzy.okgo.model.HttpParams;

public class MePresenter extends BasePresenter<MeContract.IMeView> implements MeContract.IMePresenter {

    public MePresenter(MeContract.IMeView view) {
        super(view);
    }

    @Override
    public void loadMemberNumberInfo() {
        final HttpParams params = new HttpParams();
        // The member number comes from MyApplication.getSavedUserId().
        params.put("memberNumber", MyApplication.getSavedUserId());
        HttpUtil.get(API.GET_MEMBERNUMBER, params)
                .execute(new MyCallBack<BaseResult<MemberInfo>>(){

                    @Override
                    public void success(BaseResult<MemberInfo> body) {
                        MemberInfo data = body.getData();
                        // When the data is null, onFail stops the view's refresh spinner.
                        if (data != null) {
                            getView().onSuccess(data);
                        } else {
                            getView().onFail(body.getMessage());
                        }
                    }

                    @Override
                    public void error(String msg) {
                        // The toast is shown here because MeFragment's onFail does not display the
                        // message itself.
                        ToastUtils.showToast(msg);
                        getView().onFail(msg);
                    }
                });
    }


}
