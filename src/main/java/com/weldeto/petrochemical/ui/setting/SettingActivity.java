/*
 * Settings screen that shows the app version and handles each row tap in onClick: checking for
 * updates, opening the user agreement or the privacy policy in WebActivity, cancelling the account
 * through a confirmation dialog, or logging out. Account cancellation happens only in the dialog's
 * confirm callback set up in initView. That callback clears the saved user id, resets the
 * first-join flag, closes every activity and ends the process. Logging out clears the user id and
 * all activities too, but keeps the process running and opens the login screen instead.
 */
package com.weldeto.petrochemical.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldeto.petrochemical.MyApplication;
import com.weldeto.petrochemical.R;
import com.weldeto.petrochemical.base.BaseActivity;
import com.weldeto.petrochemical.ui.login.LoginActivity;
import com.weldeto.petrochemical.ui.web.WebActivity;
import com.weldeto.petrochemical.utils.ActivityUtils;
import com.weldeto.petrochemical.utils.AppUtils;
import com.weldeto.petrochemical.utils.PgyUtils;
import com.weldeto.petrochemical.utils.ToastUtils;
import com.weldeto.petrochemical.view.ChangeTextViewSpace;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    ChangeTextViewSpace tvTitle;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.ll_gengxin)
    LinearLayout llGengxin;
    @BindView(R.id.ll_genghuanshouji)
    LinearLayout llGenghuanshouji;
    @BindView(R.id.ll_xiugaimima)
    LinearLayout llXiugaimima;
    @BindView(R.id.ll_xieyi)
    LinearLayout llXieyi;
    @BindView(R.id.ll_yinshi)
    LinearLayout llYinshi;
    @BindView(R.id.tv_loginOut)
    TextView tvLoginOut;

    private ZhuxiaoDialog mZhuxiaoDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        tvTitle.setText("设置");
        tvVersion.setText(AppUtils.getVersionName(this));

        // The dialog is fetched and given its confirm listener once here, and onClick reuses this
        // instance each time the cancellation row is tapped.
        mZhuxiaoDialog = ZhuxiaoDialog.getInstance();
        mZhuxiaoDialog.setOnPassWordConfirmListener(new ZhuxiaoDialog.onPassWordConfirmListener() {
            @Override
            public void onConfirm() {
                ToastUtils.showToast("账号注销成功");
                // SplashActivity treats an empty user id as logged out, so the next launch goes to
                // the login screen.
                MyApplication.setUserId("");
                MyApplication.setFristJion(false);
                mZhuxiaoDialog.dismiss();
                ActivityUtils.removeAllActivity();
                // Ends the process right after closing the activities, so nothing runs after this
                // call.
                System.exit(0);
            }
        });

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_back, R.id.ll_gengxin, R.id.ll_xiugaimima, R.id.ll_genghuanshouji, R.id.ll_xieyi, R.id.ll_yinshi, R.id.ll_zhuxiao, R.id.tv_loginOut})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.ll_gengxin:
                PgyUtils.checkVersion(this);
                break;
            case R.id.ll_genghuanshouji:
                ToastUtils.showToast("功能研发中...");
                break;
            case R.id.ll_xiugaimima:
                ToastUtils.showToast("功能研发中...");
                break;
            case R.id.ll_xieyi:
                WebActivity.start(mContext,"用户协议","http://203.0.113.10:9005/");
                break;
            case R.id.ll_yinshi:
                WebActivity.start(mContext,"隐私政策"," http://203.0.113.10:9004/");
                break;
            case R.id.ll_zhuxiao:
                // isAdded guards against showing the same dialog fragment twice when the row is
                // tapped again while the dialog is open.
                if (mZhuxiaoDialog != null && !mZhuxiaoDialog.isAdded()) {
                    mZhuxiaoDialog.show(getSupportFragmentManager(), "zhuxiaoDialog");
                }
                break;
            case R.id.tv_loginOut:
                // Unlike cancellation, the first-join flag is left as it is and the app keeps
                // running.
                MyApplication.setUserId("");
                ActivityUtils.removeAllActivity();
                LoginActivity.start(mContext);
                break;
        }
    }
}
