/*
 * Fills one row of the bill's item list with the item's name, time and yuan-prefixed price. The
 * bound views are fields of the adapter itself, not of a holder, so they are rebound to each row
 * inside convert and only refer to the current row while convert runs.
 */
package com.weldeto.petrochemical.ui.bill.detail;

import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldeto.petrochemical.R;

import java.util.List;

public class BuillDetailAdapter extends BaseQuickAdapter<BillDetailInfo.BillDetailsListBean, BaseViewHolder> {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_money)
    TextView tvMoney;

    public BuillDetailAdapter(@Nullable List<BillDetailInfo.BillDetailsListBean> data) {
        super(R.layout.adapter_builldetail_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillDetailInfo.BillDetailsListBean item) {
        // The fields are shared by all rows, so they must be rebound to this row's itemView before
        // they are set. Without this, they would still point at the previously converted row.
        ButterKnife.bind(this, helper.itemView);
        tvTitle.setText(item.getItemName());
        tvTime.setText(item.getBillTime());
        tvMoney.setText("¥"+item.getPrice());
    }

}
