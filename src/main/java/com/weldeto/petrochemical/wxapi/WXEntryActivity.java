/*
 * Receives the callbacks that the WeChat SDK delivers through this activity's intent, using an API
 * object created for API.WXAPPID, and finishes after each one. Only a response of type
 * COMMAND_LAUNCH_WX_MINIPROGRAM posts a WxEvent on the default EventBus. Requests and all other
 * responses just close the activity.
 */
package com.weldeto.petrochemical.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weldeto.petrochemical.net.API;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat returns to the app here; when the launched mini program comes back, a WxEvent tells the
 * recharge list to reload.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, API.WXAPPID, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent now being handled when the activity is
        // reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            EventBus.getDefault().post(new WxEvent());
        }
        finish();
    }
}
