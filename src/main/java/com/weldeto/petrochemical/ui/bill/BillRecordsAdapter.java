/*
 * Binds each price item to one row that shows its price with a currency suffix, and tints the row
 * whose select flag is set. The fragment keeps one item flagged after a tap and redraws the whole
 * list.
 */
package com.weldeto.petrochemical.ui.bill;

import android.graphics.Color;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldeto.petrochemical.R;

import java.util.List;

public class BillRecordsAdapter extends BaseQuickAdapter<BillListInfo, BaseViewHolder> {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public BillRecordsAdapter(List<BillListInfo> data) {
        super(R.layout.adapter_billrecords_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillListInfo item) {
        // Rebinds the tvTitle field to the current row's view on every convert call, so the field
        // points at the row being filled right now.
        ButterKnife.bind(this, helper.itemView);
        tvTitle.setText(item.getPrice()+"元");
        // Both branches set a colour because rows are recycled; without the else branch, a reused
        // row would keep an earlier highlight.
        if(item.isSelect()){
            tvTitle.setBackgroundColor(Color.parseColor("#66FF8A00"));
        }else{
            tvTitle.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }
}
