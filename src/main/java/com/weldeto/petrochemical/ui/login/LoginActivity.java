/*
 * Shows the phone-number-and-code login screen. It checks the input, asks the presenter to send a
 * code or log in, and opens the main screen once the presenter reports success. During setup it
 * colours the status bar, creates the one-minute resend timer, requests location permission and,
 * when MyApplication.isFristJion() is true, shows YingsiDialog. The timer field is shared by three
 * places: the code button handler starts it, the inner TimeCount relabels the button, and
 * onDestroy cancels it. The agreement and policy links open their pages in WebActivity.
 */
package com.weldeto.petrochemical.ui.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldeto.petrochemical.MyApplication;
import com.weldeto.petrochemical.R;
import com.weldeto.petrochemical.base.BaseMvpActivity;
import com.weldeto.petrochemical.net.API;
import com.weldeto.petrochemical.ui.main.MainActivity;
import com.weldeto.petrochemical.ui.web.WebActivity;
import com.weldeto.petrochemical.utils.AppUtils;
import com.weldeto.petrochemical.utils.ToastUtils;
import com.jaeger.library.StatusBarUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.ILoginView {

    @BindView(R.id.et_userName)
    EditText etUserName;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_getCode)
    TextView tv_getCode;
    /**
     * Created once in initView with a 60,000 ms span and 1,000 ms ticks, then reused for every
     * code request.
     */
    private TimeCount time;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;
    @BindView(R.id.tv_yinsi)
    TextView tvYinsi;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_resetpwd)
    TextView tvResetpwd;

    /**
     * Opens the login screen from any Context with a plain explicit intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void initView() {
        StatusBarUtil.setColorNoTranslucent(this, Color.parseColor("#FFFFFF"));
        time = new TimeCount(60 * 1000, 1000);

        // The location permission request runs every time the view is set up, before the first-run
        // dialog is considered.
        requstPermission();
        YingsiDialog yingsiDialog = YingsiDialog.getInstance();
        // Confirming only dismisses the dialog.
        yingsiDialog.setOnPassWordConfirmListener(new YingsiDialog.onPassWordConfirmListener() {
            @Override
            public void onConfirm() {
                yingsiDialog.dismiss();
            }
        });
        if (MyApplication.isFristJion()) {
            // The isAdded check keeps the same dialog instance from being added to the fragment
            // manager a second time, which would throw.
            if(yingsiDialog != null &&!yingsiDialog.isAdded()){
                yingsiDialog.show(getSupportFragmentManager(),"mAddMyRelativeDialog");
            }
        }
    }

    @OnClick({R.id.tv_getCode, R.id.tv_xieyi, R.id.tv_yinsi, R.id.tv_login, 2131296494, 2131296762})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_getCode:
                // Only an empty trimmed number is rejected here.
                String unum = etUserName.getText().toString().trim();
                if (TextUtils.isEmpty(unum)) {
                    ToastUtils.showToast("请输入手机号");
                    return;
                }
                // The countdown starts before the request is sent, so the button stays locked for
                // the full minute whether or not sending succeeds.
                time.start();
                mPresenter.getCode(unum);
                break;
            case R.id.tv_xieyi:
                WebActivity.start(mContext, "用户协议", API.XIEYI);
                break;
            case R.id.tv_yinsi:
                WebActivity.start(mContext, "隐私政策", API.YINGSI);
                break;
            case R.id.tv_login:

                // The checks run in the order phone, code, agreement box, so only the first
                // failing check shows its toast and nothing is sent.
                String unum1 = etUserName.getText().toString().trim();
                if (TextUtils.isEmpty(unum1)) {
                    ToastUtils.showToast("请输入手机号");
                    return;
                }
                String pwd = etPwd.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showToast("请输入验证码");
                    return;
                }

                if (!cb.isChecked()) {
                    ToastUtils.showToast("请先阅读并同意用户协议及隐私政策");
                    return;
                }

                mPresenter.login(unum1, pwd);
                break;
        }
    }


    @Override
    public void onCode(String message) {

    }

    @Override
    public void onLoginSuccess(UserInfo data) {
        MainActivity.start(mContext);
    }

    private void requstPermission2() {
    }

    /**
     * Asks for the location permission group at runtime. If a rationale is needed, a dialog that
     * cannot be cancelled appears first, and its only button resumes the request through
     * executor.execute(). On denial, another non-cancellable dialog sends the user to this app's
     * system settings page.
     */
    private void requstPermission() {
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.LOCATION)
                .rationale(new Rationale<List<String>>() {
                    @Override
                    public void showRationale(Context context, List<String> data, RequestExecutor executor) {
                        new AlertDialog.Builder(context)
                                .setTitle("权限申请")
                                .setMessage("为了方便您使用本系统中应用更新及推荐附近加油站,我们需要申请设备存储读取权限,请授权!")
                                .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        executor.execute();
                                    }
                                })
                                .setCancelable(false)
                                .create()
                                .show();
                    }
                })
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                    }
                })
                .onDenied(permissions -> {

                    new AlertDialog.Builder(LoginActivity.this)
                            .setTitle("权限获取失败")
                            .setMessage("没有存储权限,应用更新功能可能受影响，请进入应用设置中进行权限中设置!")
                            .setPositiveButton("好的", (dialog, which) -> {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // The URI has the form package:<name>, which the app details
                                // settings action uses to pick which app to show.
                                Uri uri = Uri.fromParts("package", AppUtils.getPackageName(mContext), null);
                                intent.setData(uri);
                                startActivity(intent);
                            })
                            .setCancelable(false)
                            .create()
                            .show();
                }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown ends with the screen, so it no longer updates its views.
        time.cancel();
    }

    /**
     * 本地自定义倒计时
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_getCode.setClickable(false);
            tv_getCode.setText(millisUntilFinished / 1000 + "秒后可重新发送");

        }

        @Override
        public void onFinish() {
            tv_getCode.setText("重新获取验证码");
            tv_getCode.setClickable(true);
        }
    }
}
