/*
 * Hosts the top-up screen. It sets the title and puts a single BillRecordsFragment into the
 * content frame, and that fragment does the loading and payment work. The back button only
 * finishes the activity.
 */
package com.weldeto.petrochemical.ui.bill;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldeto.petrochemical.R;
import com.weldeto.petrochemical.base.BaseActivity;
import com.weldeto.petrochemical.view.ChangeTextViewSpace;

public class BillActivity extends BaseActivity  {


    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.tv_title)
    ChangeTextViewSpace tvTitle;
    private BillRecordsFragment mFragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, BillActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill;
    }

    @Override
    protected void initView() {
        tvTitle.setText("余额充值");
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Looks up an existing fragment first, so after the activity is recreated the restored
        // fragment is reused instead of a second one being added on top.
        mFragment = (BillRecordsFragment) supportFragmentManager.findFragmentById(R.id.fl_content);
        if(mFragment==null){
            mFragment = BillRecordsFragment.newInstance();
            supportFragmentManager.beginTransaction().add(R.id.fl_content,mFragment).commit();
        }

    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.tv_back)
    public void onClick() {
        finish();
    }

}
