/*
 * Turns each NursingRecordsInfo into a row of adapter_nursingrecords_view, showing a fixed type
 * label, the customer name followed by a record suffix, and the record date.
 */
package com.weldeto.petrochemical.ui.nursingrecords;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldeto.petrochemical.R;

import java.util.List;

public class NursingRecordsAdapter extends BaseQuickAdapter<NursingRecordsInfo, BaseViewHolder> {

    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_setting)
    ImageView tvSetting;


    public NursingRecordsAdapter(List<NursingRecordsInfo> data) {
        super(R.layout.adapter_nursingrecords_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NursingRecordsInfo item) {
        // Rebinds the annotated fields to this row's views on every call, so the setText calls
        // below write into the row being shown rather than one bound earlier.
        ButterKnife.bind(this, helper.itemView);

        tvType.setText("日常");
        tvTitle.setText(item.getCustomerName()+"的护理记录");
        tvTime.setText(item.getDate());
    }
}
