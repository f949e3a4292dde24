// Stand-in for the Pgyer SDK (not served here): result of a version check.
package com.pgyer.pgyersdk.callback;

import com.pgyer.pgyersdk.model.CheckSoftModel;

public interface CheckoutCallBack {

    void onNewVersionExist(CheckSoftModel model);

    void onNonentityVersionExist(String s);

    void onFail(String error);
}
