/*
 * Shows the top-up packages, lets the user pick one and starts payment by opening a WeChat mini
 * program with the member number and the amounts. Loading goes through BillPresenter: loadData
 * turns the spinner on, and onList or onFail turns it off. An EventBus subscription, registered in
 * initView and removed in onDestroyView, reloads the list whenever a WxEvent arrives. Selection
 * lives both in each item's select flag and in mSelectinfo, and onItemClick keeps the two in step.
 */
package com.weldeto.petrochemical.ui.bill;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldeto.petrochemical.MyApplication;
import com.weldeto.petrochemical.R;
import com.weldeto.petrochemical.base.BaseMvpFragment;
import com.weldeto.petrochemical.net.API;
import com.weldeto.petrochemical.utils.ToastUtils;
import com.weldeto.petrochemical.wxapi.WxEvent;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BillRecordsFragment extends BaseMvpFragment<BillPresenter> implements BillContract.IBillView, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_total_jine)
    TextView tvTotalJine;
    @BindView(R.id.tv_yue_jine)
    TextView tvYueJine;
    @BindView(R.id.tv_zhifu)
    TextView tvZhifu;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private BillRecordsAdapter mBillRecordsAdapter;
    RechargeDialog mRechargeDialog;
    /**
     * The package last tapped; while it is null, the pay button only shows a hint.
     */
    private BillListInfo mSelectinfo;
    private int customerUser = 0;
    private String customerUserName = "";

    public static BillRecordsFragment newInstance() {
        return new BillRecordsFragment();
    }

    @Override
    protected BillPresenter createPresenter() {
        return new BillPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_bill_records;
    }

    @Override
    public void initView(View rootView) {
        // Registered each time the view is built and unregistered in onDestroyView, so a rebuilt
        // view does not register the same subscriber twice.
        EventBus.getDefault().register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data; onList fills it through setNewData.
        mBillRecordsAdapter = new BillRecordsAdapter(null);
        recyclerView.setAdapter(mBillRecordsAdapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        mBillRecordsAdapter.setOnItemClickListener(this);
        // The total label starts at zero, and none of the code here changes it afterwards.
        tvTotalJine.setText(0 + "元");
    }

    /**
     * Runs on the main thread because loadData touches the refresh view; any posted WxEvent
     * reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxEvent(WxEvent wxEvent) {
        loadData();
    }

    @Override
    protected void loadData() {
        // The spinner is shown before the request starts; onList or onFail clears it.
        swipeRefreshLayout.setRefreshing(true);
        mPresenter.loadData();
    }

    @OnClick({R.id.tv_zhifu})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_zhifu:
                if (mSelectinfo != null) {
                    // Passes the item's price as the top-up amount and its real price as the third
                    // value.
                    toWx(MyApplication.getSavedUserId(), mSelectinfo.getPrice(), mSelectinfo.getRealPrice());
                } else ToastUtils.showToast("请选择充值套餐");

                break;
        }
    }

    /**
     * Builds a request for the release build of the mini program named by API.WXXIAOCHENGXU_ID and
     * sends it through a WeChat API instance created with API.WXAPPID. The doubles go into the
     * path as Java prints them, so a price of 50 becomes 50.0.
     */
    private void toWx(String memberNumber, double topUpAmount, double customerUser) {
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), API.WXAPPID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = API.WXXIAOCHENGXU_ID; // 填小程序原始id
        req.path = "pages/mine/wallet/topUp/index?memberNumber=" + memberNumber + "&topUpAmount=" + topUpAmount + "&customerUser=" + customerUser;  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showToast(msg);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onList(List<BillListInfo> data) {
        swipeRefreshLayout.setRefreshing(false);
        // Replaces the whole adapter list with the fetched one.
        mBillRecordsAdapter.setNewData(data);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // For a list of four items, tapping position 2 sets the flag only on item 2 and clears it
        // on items 0, 1 and 3. The full redraw then removes the previous highlight.
        List<BillListInfo> data = mBillRecordsAdapter.getData();
        mSelectinfo = mBillRecordsAdapter.getItem(position);
        for (int i = 0; i < data.size(); i++) {
            if (i == position) data.get(i).setSelect(true);
            else data.get(i).setSelect(false);
        }
        mBillRecordsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
