/*
 * Splash screen that shows the logo on a white status bar. After a 1.5 second delay it opens
 * either the login screen or the main screen, depending on whether a user id is saved.
 */
package com.weldeto.petrochemical.ui.splash;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.weldeto.petrochemical.MyApplication;
import com.weldeto.petrochemical.R;
import com.weldeto.petrochemical.base.BaseActivity;
import com.weldeto.petrochemical.ui.login.LoginActivity;
import com.weldeto.petrochemical.ui.main.MainActivity;
import com.jaeger.library.StatusBarUtil;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.iv_logo)
    ImageView ivLogo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setColorNoTranslucent(this, Color.parseColor("#FFFFFF"));

    }

    @Override
    protected void initData() {
        // Posting through the logo view runs the check on the main thread 1500 ms later.
        ivLogo.postDelayed(new Runnable() {
            @Override
            public void run() {
                // An empty or null user id counts as logged out. getSavedUserId is read here, while
                // logout and cancellation clear the value through setUserId.
                if (TextUtils.isEmpty(MyApplication.getSavedUserId())) {
                    LoginActivity.start(mContext);
                } else {
                    MainActivity.start(mContext);
                }
                // Finishing removes the splash from the back stack, so pressing Back on the next
                // screen does not return here.
                finish();
            }
        }, 1500);
    }
}
