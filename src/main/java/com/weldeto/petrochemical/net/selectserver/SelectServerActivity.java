/*
 * Lets the user pick or type the base address of the server API, stores it in the "API"
 * preferences and then ends the process. befView loads the saved address history and adds the
 * built-in addresses before initView builds the dropdown from that set, so the order of those two
 * hooks matters. The preset buttons only fill the text box, and nothing is stored until submit.
 * Submit saves the chosen address and the updated history, shows a loading dialog and calls
 * System.exit after two seconds.
 */
package com.weldeto.petrochemical.net.selectserver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldeto.petrochemical.R;
import com.weldeto.petrochemical.base.BaseActivity;
import com.weldeto.petrochemical.net.API;
import com.weldeto.petrochemical.utils.SPUtils;
import com.weldeto.petrochemical.utils.ToastUtils;
import com.weldeto.petrochemical.view.ChangeTextViewSpace;
import com.weldeto.petrochemical.view.CustomDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class SelectServerActivity extends BaseActivity {

    /**
     * Preferences key for the set of addresses offered in the autocomplete dropdown.
     */
    public static final String APIADDRESS_SET = "APIADDRESS_SET";
    /**
     * Preferences key for the last submitted address; initView falls back to API.getSERVER() when
     * it is absent.
     */
    public static final String INPUTAPIADDRESS = "INPUTAPIADDRESS";
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    ChangeTextViewSpace mTvTitle;
    @BindView(R.id.tv_showRelease)
    TextView tvShowRelease;
    @BindView(R.id.tv_showDebug)
    TextView tvShowDebug;
    @BindView(R.id.tv_showDemo)
    TextView tvShowDemo;
    @BindView(R.id.tv_sumit)
    TextView tvSumit;
    @BindView(R.id.api_address)
    AutoCompleteTextView mApiAddress;
    private CustomDialog mDialog;
    private ArrayAdapter<String> mApiAdapter;
    /**
     * Preferences store named "API", opened in befView; every read and write of addresses in this
     * class goes through it.
     */
    private SPUtils mApi;

    /**
     * Starts as an empty set so getStringSet has a default on first run; befView replaces it with
     * whatever is stored.
     */
    private Set<String> apiaddressSet = new HashSet<>();

    /**
     * Both loading helpers check for a null dialog and its current state, so calling either one
     * twice in a row does nothing the second time.
     */
    public void showLoading() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void hidLoading() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SelectServerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_server;
    }

    @Override
    protected void befView() {
        super.befView();
        mApi = SPUtils.getInstance("API");
        // Replaces the field with the stored set, or the empty default. Because it is a set,
        // adding an address that is already present leaves it unchanged.
        apiaddressSet = mApi.getStringSet(APIADDRESS_SET, apiaddressSet);
        apiaddressSet.add("http://203.0.113.10:8081/lzt/flat");
        apiaddressSet.add("https://api.server.example");
        apiaddressSet.add("https://api.server.example");

    }

    @Override
    protected void initView() {
        mDialog = new CustomDialog(mContext);
        mTvTitle.setText("接口路径设置");
        // Shows the saved address, or the current server from API when none has been saved yet.
        mApiAddress.setText(mApi.getString(INPUTAPIADDRESS, API.getSERVER()));
        //实例化一个ArrayAdapter适配器
        mApiAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_dropdown_item_1line, new ArrayList<>(apiaddressSet));
        // The adapter gets a copied list of the set, so an address added on submit appears in the
        // dropdown only after the screen is built again.
        mApiAddress.setAdapter(mApiAdapter);
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.tv_back, R.id.tv_showRelease, R.id.tv_showDebug, R.id.tv_showDemo, R.id.tv_sumit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            // The preset buttons only change the text and show a hint toast; the choice takes
            // effect only after submit.
            case R.id.tv_showRelease:
                mApiAddress.setText("https://api.server.example");
                ToastUtils.showToast("已切换成正式环境,请保存重启应用");
                break;
            case R.id.tv_showDebug:
                mApiAddress.setText("https://api.server.example");
                ToastUtils.showToast("已切换成测试环境,请保存重启应用");
                break;
            case R.id.tv_showDemo:
                mApiAddress.setText("http://203.0.113.10:8081/lzt/flat");
                ToastUtils.showToast("已切换成测试环境,请保存重启应用");
                break;
            case R.id.tv_sumit:
                String inputApiAddress = getInputApiAddress();
                // getInputApiAddress trims the input, so text made only of spaces counts as empty
                // and nothing is stored.
                if (TextUtils.isEmpty(inputApiAddress)) {
                    ToastUtils.showToast("请输入api接口地址");
                    return;
                }
                mApi.put(INPUTAPIADDRESS, inputApiAddress);
                apiaddressSet.add(inputApiAddress);
                // Saves the history including the new address, so it is offered in the dropdown on
                // the next visit.
                mApi.put(APIADDRESS_SET, apiaddressSet);
                showLoading();
                ToastUtils.showToast("正在配置接口路径，请稍后。。。");
                // After 2000 ms the dialog is dismissed and System.exit(0) ends the whole process.
                // Posting through the title view runs this on the main thread.
                mTvTitle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hidLoading();
                        System.exit(0);
                    }
                }, 2000);
                break;
            default:
                break;
        }
    }

    /**
     * Trims surrounding whitespace, so an input of only spaces yields an empty string.
     */
    private String getInputApiAddress() {
        return mApiAddress.getText().toString().trim();
    }
}
