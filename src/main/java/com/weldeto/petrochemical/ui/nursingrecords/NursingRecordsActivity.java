/*
 * Hosts the nursing-record screen: it supplies the layout, sets the title and places one
 * NursingRecordsFragment into the fl_content container, while the back label closes the activity.
 * All loading and list handling happens inside that fragment.
 */
package com.weldeto.petrochemical.ui.nursingrecords;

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

/**
 * 护理记录
 */
public class NursingRecordsActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    ChangeTextViewSpace tvTitle;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    private NursingRecordsFragment mFragment;

    /**
     * Launches this screen with a plain intent and no extras, so the fragment starts from the
     * saved user and the current month.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, NursingRecordsActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nursing_records;
    }

    @Override
    protected void initView() {
        tvTitle.setText("护理记录");
        FragmentManager manager = getSupportFragmentManager();
        // After recreation the FragmentManager has already restored the fragment into fl_content,
        // so reusing it here avoids adding a second copy on top.
        mFragment = (NursingRecordsFragment) manager.findFragmentById(R.id.fl_content);
        if (mFragment == null) {
            mFragment = NursingRecordsFragment.newInstance();
            manager.beginTransaction().add(R.id.fl_content, mFragment).commit();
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
