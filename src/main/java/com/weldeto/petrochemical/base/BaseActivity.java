package com.weldeto.petrochemical.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.weldeto.petrochemical.utils.ActivityUtils;

/**
 * Parent of every screen: sets the layout, binds ButterKnife, then runs initView and initData. The
 * activity stays in ActivityUtils' registry while it lives.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        befView();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mContext = this;
        ActivityUtils.addActivity(this);
        initView();
        initData();
    }

    /**
     * Runs before the layout is set.
     */
    protected void befView() {

    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityUtils.removeActivity(this);
    }
}
