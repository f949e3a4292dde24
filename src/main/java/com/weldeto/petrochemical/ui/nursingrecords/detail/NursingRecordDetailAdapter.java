/*
 * Binds each record item into one row of the detail list, showing its item name, nursing time and
 * employee name, with row backgrounds alternating by position.
 */
package com.weldeto.petrochemical.ui.nursingrecords.detail;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldeto.petrochemical.R;

import java.util.List;

public class NursingRecordDetailAdapter extends BaseQuickAdapter<NursingRecordDetailInfo.NursingRecordListBean, BaseViewHolder> {

    /**
     * These views are fields of the adapter, not of a holder, so they point at whichever row
     * convert bound last.
     */
    @BindView(R.id.tv_xiangmu)
    TextView tvXiangmu;
    @BindView(R.id.tv_shijian)
    TextView tvShijian;
    @BindView(R.id.tv_ren)
    TextView tvRen;
    @BindView(R.id.ll)
    LinearLayout ll;

    public NursingRecordDetailAdapter(List<NursingRecordDetailInfo.NursingRecordListBean> data) {
        super(R.layout.adapter_nursingrecords_detail_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NursingRecordDetailInfo.NursingRecordListBean item) {
        // Rebinding on every call repoints the fields above at this row's views before they are
        // written.
        ButterKnife.bind(this, helper.itemView);
        tvXiangmu.setText(item.getItemName());
        tvShijian.setText(item.getNursingTime());
        tvRen.setText(item.getEmployeeName());
        // Even positions get the _ffffff background and odd ones _220070b8, so rows 0, 1 and 2
        // come out _ffffff, _220070b8, _ffffff.
        if (helper.getAdapterPosition() % 2 == 0) {
            ll.setBackgroundResource(R.color._ffffff);
        } else {
            ll.setBackgroundResource(R.color._220070b8);
        }
    }
}
