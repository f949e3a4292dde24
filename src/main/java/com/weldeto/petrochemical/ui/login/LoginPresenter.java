/*
 * Sends the code and login requests as HTTP GETs and reports the results back to the view. Both
 * requests send the phone number as mobile, and login also sends the code. Login success is passed
 * on only when the returned user has a non-empty member number, which is first saved through
 * MyApplication.setUserId. Network errors are shown as toasts with the message from the callback.
 */
package com.weldeto.petrochemical.ui.login;

import android.app.Activity;
import android.text.TextUtils;

import com.weldeto.petrochemical.MyApplication;
import com.weldeto.petrochemical.base.BasePresenter;
import com.weldeto.petrochemical.net.API;
import com.weldeto.petrochemical.net.HttpUtil;
import com.weldeto.petrochemical.net.callback.BaseResult;
import com.weldeto.petrochemical.net.callback.DialogCallback;
import com.weldeto.petrochemical.net.callback.MyCallBack;
import com.weldeto.petrochemical.utils.ToastUtils;
import com.lzy.okgo.model.HttpParams;

public class LoginPresenter extends BasePresenter<LoginContract.ILoginView> implements LoginContract.ILoginPresenter {


    public LoginPresenter(LoginContract.ILoginView view) {
        super(view);
    }

    @Override
    public void login(String unum, String pwd) {
        HttpParams params = new HttpParams();
        params.put("mobile", unum);
        params.put("code", pwd);
        HttpUtil.get(API.LOGIN, params)
                .execute(new DialogCallback<BaseResult<UserInfo>>((Activity) getView(), API.LOGIN) {
                    @Override
                    public void success(BaseResult<UserInfo> body) {
                        UserInfo data = body.getData();
                        // A missing user or an empty member number counts as a failure: nothing is
                        // saved and the view is not told.
                        if (data!=null && !TextUtils.isEmpty(data.getMemberNumber())){
                            MyApplication.setUserId(data.getMemberNumber());
                            getView().onLoginSuccess(body.getData());
                        }else {
                            ToastUtils.showToast("获取用户信息异常~");
                        }

                    }

                    @Override
                    public void error(String msg) {
                        ToastUtils.showToast(msg);
                    }
                });
    }


    @Override
    public void getCode(String unum) {
        HttpParams params = new HttpParams();
        params.put("mobile", unum);
        HttpUtil.get(API.GET_CODE, params).execute(new MyCallBack<BaseResult>() {
            @Override
            public void success(BaseResult body) {
                ToastUtils.showToast("验证码发送成功");
                // The view receives the server's message after the success toast.
                getView().onCode(body.getMessage());
            }

            @Override
            public void error(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }
}
