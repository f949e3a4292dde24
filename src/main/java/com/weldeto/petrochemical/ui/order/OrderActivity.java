/*
 * Order screen that sets its title and links a tab bar to a view pager; it loads no data of its
 * own, as initData is empty.
 */
package com.weldeto.petrochemical.ui.order;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.weldeto.petrochemical.R;
import com.weldeto.petrochemical.base.BaseActivity;
import com.weldeto.petrochemical.view.ChangeTextViewSpace;

public class OrderActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    ChangeTextViewSpace tvTitle;
    @BindView(R.id.record_tabs)
    TabLayout recordTabs;
    @BindView(R.id.record_vp)
    ViewPager recordVp;

    /**
     * Starts the screen without any extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, OrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void initView() {
        tvTitle.setText("我的订单");
        // setupWithViewPager makes the tabs follow the pager: tabs are built from its adapter's
        // page titles, and selecting a tab or swiping a page keeps both in step.
        recordTabs.setupWithViewPager(recordVp);
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.tv_back)
    public void onClick() {
        finish();
    }
}
