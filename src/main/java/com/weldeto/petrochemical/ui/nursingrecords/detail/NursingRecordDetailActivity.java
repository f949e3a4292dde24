/*
 * Shows one nursing record. The id passed in the launching intent goes to the presenter, whose
 * request calls back onSuccess to fill the customer name, card number and creation time and to
 * hand the record items to the list adapter. On failure it calls back onFail, which shows the
 * error as a toast. The presenter is built in createPresenter with this activity as its view.
 */
package com.weldeto.petrochemical.ui.nursingrecords.detail;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldeto.petrochemical.R;
import com.weldeto.petrochemical.base.BaseMvpActivity;
import com.weldeto.petrochemical.utils.ToastUtils;
import com.weldeto.petrochemical.view.ChangeTextViewSpace;

public class NursingRecordDetailActivity extends BaseMvpActivity<NursingRecordPersenter> implements NursingRecordDetailContract.INursingRecordDetailView {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    ChangeTextViewSpace tvTitle;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private int mId;

    private NursingRecordDetailAdapter mDetailAdapter;

    /**
     * Entry point for this screen; the id is stored under the "id" extra, the same key initView
     * reads back.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, NursingRecordDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nursing_record_detail;
    }

    @Override
    protected NursingRecordPersenter createPresenter() {
        return new NursingRecordPersenter(this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("护理记录");

        // Falls back to 0 when the activity was started without the extra, and that 0 is still
        // sent to the presenter.
        mId = getIntent().getIntExtra("id", 0);

        mPresenter.loadData(mId);

        // The adapter starts with no data; onSuccess later replaces its list with the fetched
        // items.
        mDetailAdapter = new NursingRecordDetailAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mDetailAdapter);


    }

    @OnClick(R.id.tv_back)
    public void onClick() {
        finish();
    }

    @Override
    public void onSuccess(NursingRecordDetailInfo data) {
        tvName.setText(data.getCustomerName());
        tvCard.setText(data.getCardno());
        tvTime.setText(data.getCreateTime());
        mDetailAdapter.setNewData(data.getNursingRecordList());
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showToast(msg);
    }
}
