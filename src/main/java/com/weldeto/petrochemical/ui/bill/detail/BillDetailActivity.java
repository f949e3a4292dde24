/*
 * Shows one bill's detail and its list of items. start puts the bill id in the intent, initView
 * reads it back, attaches an empty item adapter and asks the presenter to load the bill. The
 * presenter answers through onSuccess, which fills the serial number, amount, description and
 * items, or through onFail, which shows the message as a toast. The tv_chakan button shows and
 * hides the item list using the show flag.
 */
package com.weldeto.petrochemical.ui.bill.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weldeto.petrochemical.R;
import com.weldeto.petrochemical.base.BaseMvpActivity;
import com.weldeto.petrochemical.utils.ToastUtils;
import com.weldeto.petrochemical.view.ChangeTextViewSpace;

public class BillDetailActivity extends BaseMvpActivity<BillDetailPresenter> implements BillDetailContract.IBillDetailView {


    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    ChangeTextViewSpace tvTitle;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_jine)
    TextView tvJine;
    @BindView(R.id.tv_shuomin)
    TextView tvShuomin;
    @BindView(R.id.tv_chakan)
    TextView tvChakan;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private int mId;
    private BuillDetailAdapter mDetailAdapter;
    /**
     * The extra key "id" must match the key that initView reads.
     */
    public static void start(Context mContext,int id) {
        Intent intent = new Intent(mContext, BillDetailActivity.class);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_detail;
    }

    @Override
    protected BillDetailPresenter createPresenter() {
        return new BillDetailPresenter(this);
    }

    @Override
    protected void initView() {
        // If the extra is missing, this is 0, and 0 is still sent to the presenter.
        mId = getIntent().getIntExtra("id", 0);
        tvTitle.setText("交易记录");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // With null data the list starts empty; onSuccess later swaps in the bill's items with
        // setNewData.
        mDetailAdapter = new BuillDetailAdapter(null);
        recyclerView.setAdapter(mDetailAdapter);
        mPresenter.loadData(mId);
    }

    @Override
    public void onSuccess(BillDetailInfo data) {
        tvNum.setText(data.getSerialNumber());
        // The price is prefixed with the yuan sign and concatenated unformatted, e.g. 12.5 gives
        // "¥12.5".
        tvJine.setText("¥"+data.getPrice());
        tvShuomin.setText(data.getConciseName());
        mDetailAdapter.setNewData(data.getBillDetailsList());
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Starts false, so the first tap makes the list visible, the second hides it, and so on.
     */
    private boolean show = false;

    @OnClick({R.id.tv_back, R.id.tv_chakan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_chakan:
                show = !show;
                if (show) {
                    recyclerView.setVisibility(View.VISIBLE);
                }else{
                    // INVISIBLE keeps the list's space in the layout, unlike GONE.
                    recyclerView.setVisibility(View.INVISIBLE);
                }

                break;
        }
    }

}
