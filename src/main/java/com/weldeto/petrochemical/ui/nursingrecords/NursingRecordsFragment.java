/*
 * Shows one relative's nursing records for a chosen month in a pull-to-refresh list. A load or
 * refresh first asks the presenter for the user's relatives; onMyRelatives keeps that list,
 * selects the first entry and requests its records, which arrive in onNursingRecords and replace
 * the adapter data. Picking another relative in the options picker or another month in the time
 * picker reruns loadNursingList with the shared customerUser and queryDate fields. Tapping a row
 * opens the detail screen with that record's id.
 */
package com.weldeto.petrochemical.ui.nursingrecords;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldeto.petrochemical.MyApplication;
import com.weldeto.petrochemical.R;
import com.weldeto.petrochemical.base.BaseMvpFragment;
import com.weldeto.petrochemical.ui.me.MyRelativesInfo;
import com.weldeto.petrochemical.ui.nursingrecords.detail.NursingRecordDetailActivity;
import com.weldeto.petrochemical.utils.TimePickerUtils;
import com.weldeto.petrochemical.utils.TimeUtils;
import com.weldeto.petrochemical.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 护理记录
 */
public class NursingRecordsFragment extends BaseMvpFragment<NursingRecordsPresenter> implements NursingRecordsContract.INursingRecordsView, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private NursingRecordsAdapter mNursingRecordsAdapter;
    /**
     * Id of the selected relative, sent as customerUser; it stays 0 until a non-empty relatives
     * list arrives or the picker changes it.
     */
    private int customerUser = 0;
    private String memberNumber = MyApplication.getSavedUserId();
    /**
     * Month to query, starting at the current time; only the time picker replaces it, so refreshes
     * keep the last chosen month.
     */
    private Date queryDate = new Date();
    /**
     * Relatives from the last non-empty response; null until then, which is why a tap on the type
     * label does nothing before the first load succeeds.
     */
    private List<MyRelativesInfo> optionsItems;

    public static NursingRecordsFragment newInstance() {
        return new NursingRecordsFragment();
    }

    @Override
    protected NursingRecordsPresenter createPresenter() {
        return new NursingRecordsPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_nursing_records;
    }

    @Override
    public void initView(View rootView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data; rows appear only through setNewData in onNursingRecords.
        mNursingRecordsAdapter = new NursingRecordsAdapter(null);
        recyclerView.setAdapter(mNursingRecordsAdapter);

        tvTime.setText(TimeUtils.date2String(queryDate, new SimpleDateFormat("yyyy年MM月")));

        // A pull restarts the whole chain from the relatives request, so the selection resets to
        // the first relative.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        mNursingRecordsAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void loadData() {
        // The spinner is cleared by onFail, onMyRelatives and onNursingRecords, whichever
        // callbacks the chain reaches.
        swipeRefreshLayout.setRefreshing(true);
        mPresenter.loadMyRelatives();
    }

    private void showType() {
        // The picker reports the chosen wheel index as options1, which indexes optionsItems
        // directly because the wheel labels below are built from it in the same order; for example
        // choosing the second label selects optionsItems.get(1).
        OptionsPickerView pickerView = new OptionsPickerView.Builder(getContext(), (options1, options2, options3, v) -> {
            customerUser = optionsItems.get(options1).getCustomerUser();
            tvType.setText(optionsItems.get(options1).getText());

            Log.e("textId", "textId:-------------" + customerUser);

            mPresenter.loadNursingList(customerUser, queryDate);
        }).setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setOutSideCancelable(true)
                .setSubmitColor(0xFF2EA1FB)//确定按钮文字颜色
                .setCancelColor(0xFF2EA1FB)//取消按钮文字颜色
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .isDialog(false)//是否显示为对话框样式
                .build();

        // Collects one label per relative so that wheel position i matches optionsItems entry i.
        List<String> content = new ArrayList<>();
        for (int i = 0; i < optionsItems.size(); i++) {

            content.add(optionsItems.get(i).getText());
        }

        pickerView.setPicker(content);
        pickerView.show();
    }

    private void showTime() {
        // Year-month picker; the selected date becomes the new queryDate and the list reloads for
        // the current relative without fetching relatives again.
        TimePickerUtils.showTimePicker(getContext(), TimePickerView.Type.YEAR_MONTH, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvTime.setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyy年MM月")));
                queryDate = date;

                mPresenter.loadNursingList(customerUser, queryDate);
            }
        });
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showToast(msg);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onMyRelatives(List<MyRelativesInfo> data) {
        swipeRefreshLayout.setRefreshing(false);

        // A null or empty list leaves optionsItems, the type label and customerUser as they were,
        // and no records request is made.
        if (data == null || data.size() <= 0) {
            return;
        }

        optionsItems = data;
        // Defaults to the first relative each time the relatives list loads, discarding any
        // earlier picker choice.
        tvType.setText(data.get(0).getText());
        customerUser = data.get(0).getCustomerUser();

        mPresenter.loadNursingList(customerUser, queryDate);
    }

    @Override
    public void onNursingRecords(List<NursingRecordsInfo> data) {
        swipeRefreshLayout.setRefreshing(false);
        // Replaces all rows with the response list.
        mNursingRecordsAdapter.setNewData(data);
    }

    @OnClick({R.id.tv_type, R.id.tv_time})
    @Override
    public void onClick(View view) {
        // tv_type opens the relative picker only once relatives are known; tv_time always opens
        // the month picker.
        switch (view.getId()) {
            case R.id.tv_type:
                // 类型选择
                if (optionsItems != null) {
                    showType();
                }
                break;
            case R.id.tv_time:
                // 时间选择
                showTime();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Looks up the tapped record in the adapter's current data and passes its id to the detail
        // screen.
        NursingRecordDetailActivity.start(getContext(), mNursingRecordsAdapter.getItem(position).getId());
    }
}
