/*
 * Shows the member's profile header and a set of entries that open other screens. loadData turns
 * on the swipe spinner and asks MePresenter for the member info. The presenter answers through
 * onSuccess, which fills name, registration time and avatar, or through onFail, and both turn the
 * spinner off. Pulling down runs the same loadData, and onClick routes each tapped entry to an
 * activity or a phone call.
 */
package com.weldeto.petrochemical.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldeto.petrochemical.R;
import com.weldeto.petrochemical.base.BaseMvpFragment;
import com.weldeto.petrochemical.ui.bill.BillActivity;
import com.weldeto.petrochemical.ui.healthreport.HealthReportActivity;
import com.weldeto.petrochemical.ui.order.OrderActivity;
import com.weldeto.petrochemical.ui.setting.SettingActivity;
import com.weldeto.petrochemical.utils.AppUtils;
import com.weldeto.petrochemical.utils.ImageLoader;

public class MeFragment extends BaseMvpFragment<MePresenter> implements MeContract.IMeView {


    @BindView(R.id.iv_userHead)
    ImageView ivUserHead;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.tv_userId)
    TextView tvUserId;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.tv_yue)
    TextView tvYue;
    @BindView(R.id.tv_jifen)
    TextView tvJifen;
    @BindView(R.id.tv_youhuiq)
    TextView tvYouhuiq;
    @BindView(R.id.ll_chongzhi)
    LinearLayout llChongzhi;
    @BindView(R.id.ll_yiwanc)
    LinearLayout llYiwanc;
    @BindView(R.id.ll_yue)
    LinearLayout llYue;
    @BindView(R.id.ll_jifen)
    LinearLayout llJifen;
    @BindView(R.id.ll_youhuiq)
    LinearLayout llYouhuiq;
    @BindView(R.id.ll_kefu)
    LinearLayout llKefu;
    @BindView(R.id.llchongdianzhong)
    LinearLayout llchongdianzhong;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;


    public static MeFragment newInstance() {
        return new MeFragment();
    }

    /**
     * The presenter is built with this fragment as its view, so its callbacks land in onSuccess
     * and onFail below.
     */
    @Override
    protected MePresenter createPresenter() {
        return new MePresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_me;
    }

    @Override
    public void initView(View rootView) {
        // A pull-down goes through loadData rather than straight to the presenter, so the spinner
        // is set the same way as on the first load.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        // The spinner is turned on here and only turned off in onSuccess or onFail, so every
        // presenter path has to end in one of them.
        swipeRefreshLayout.setRefreshing(true);
        mPresenter.loadMemberNumberInfo();
    }

    @Override
    public void onSuccess(MemberInfo data) {
        swipeRefreshLayout.setRefreshing(false);
        tvUserName.setText(data.getNickName());
        // The line under the name shows the registration time from MemberInfo, not an id.
        tvUserId.setText(data.getRegisterTime());
        // The avatar URL and R.drawable.logo are handed to ImageLoader.loaderRounded, which draws
        // into ivUserHead.
        ImageLoader.loaderRounded(getContext(), data.getAvatar(), R.drawable.logo, ivUserHead);
    }

    @Override
    public void onFail(String msg) {
        // Failure only stops the spinner and keeps the last shown values; any toast for an error
        // comes from the presenter.
        swipeRefreshLayout.setRefreshing(false);
    }


    @OnClick({R.id.tv_setting, R.id.ll_chongzhi, R.id.ll_yiwanc, R.id.ll_yue, R.id.ll_jifen, R.id.ll_youhuiq, R.id.ll_kefu, R.id.llchongdianzhong})
    public void onClick(View view) {
        // Several entries share a target: ll_chongzhi and ll_yue both open BillActivity, and
        // ll_yiwanc and llchongdianzhong both open OrderActivity.
        switch (view.getId()) {
            case R.id.tv_setting:
                SettingActivity.start(getContext());
                break;
            case R.id.ll_chongzhi:
                //充值 BillActivity
                BillActivity.start(getContext());
                break;
            case R.id.ll_yiwanc:
                OrderActivity.start(getContext());
                break;
            case R.id.ll_yue:
                //余额 BillActivity
                BillActivity.start(getContext());
                break;
            case R.id.ll_youhuiq:
                //优惠券 HealthReportActivity
                HealthReportActivity.start(getContext());
                break;
            // The support entry dials a fixed number through AppUtils.callPhone instead of opening
            // a screen.
            case R.id.ll_kefu:
                //客服
                AppUtils.callPhone(getContext(), "000-0000000");
                break;
            case R.id.llchongdianzhong:
                //充电中 OrderActivity
                OrderActivity.start(getContext());
                break;
        }
    }
}
