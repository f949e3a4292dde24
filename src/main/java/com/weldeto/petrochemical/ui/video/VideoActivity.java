/*
 * Shows a screen titled 安全查看 whose only behavior is a back control that closes it; the layout
 * comes from activity_video and ButterKnife binds the views.
 */
package com.weldeto.petrochemical.ui.video;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldeto.petrochemical.R;
import com.weldeto.petrochemical.base.BaseActivity;
import com.weldeto.petrochemical.view.ChangeTextViewSpace;

public class VideoActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    ChangeTextViewSpace tvTitle;

    /**
     * Opens the screen with no extras; pass an Activity context, since no FLAG_ACTIVITY_NEW_TASK
     * is added.
     */
    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, VideoActivity.class);
        mContext.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    protected void initView() {
        tvTitle.setText("安全查看");
    }

    @Override
    protected void initData() {

    }


    @OnClick(R.id.tv_back)
    public void onClick() {
        finish();
    }
}
