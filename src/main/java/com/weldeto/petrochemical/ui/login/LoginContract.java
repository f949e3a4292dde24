/*
 * Pairs the login screen's callbacks with the presenter's code and login requests.
 */
package com.weldeto.petrochemical.ui.login;

public interface LoginContract {

    interface ILoginView{
        void onCode(String message);
        void onLoginSuccess(UserInfo data);
    }


    interface ILoginPresenter {
        void getCode(String unum);
        void login(String unum, String pwd);
    }
}
