/*
 * A screen with only a title bar. start launches it with no extras, initView sets the title text
 * and the back button finishes it. The presenter is created but has no requests to make.
 */
package com.weldeto.petrochemical.ui.healthreport;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldeto.petrochemical.R;
import com.weldeto.petrochemical.base.BaseMvpActivity;
import com.weldeto.petrochemical.view.ChangeTextViewSpace;

public class HealthReportActivity extends BaseMvpActivity<HealthReportPresenter> implements HealthReportContract.IHealthReportView {


    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    ChangeTextViewSpace tvTitle;
    /**
     * No extras are passed, so the screen needs no input data.
     */
    public static void start(Context mContext) {
        Intent intent =new Intent(mContext,HealthReportActivity.class);
        mContext.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_report;
    }

    @Override
    protected HealthReportPresenter createPresenter() {
        return new HealthReportPresenter(this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("优惠券");
    }


    /**
     * Only the back view is wired, and it just closes this activity.
     */
    @OnClick(R.id.tv_back)
    public void onClick() {
        finish();
    }
}
