/*
 * Fills each message row with its creation time, its content and a type tag whose text and
 * background are chosen from the numeric type.
 */
package com.weldeto.petrochemical.ui.msg;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldeto.petrochemical.R;

import java.util.List;

public class MsgAdapter extends BaseQuickAdapter<MsgInfo, BaseViewHolder> {

    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;

    public MsgAdapter(List<MsgInfo> data) {
        super(R.layout.adapter_msg_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgInfo item) {
        // Binding on each call repoints the adapter's fields at the current row's views, so every
        // field must be set in every call or a recycled row shows old values.
        ButterKnife.bind(this, helper.itemView);
        tvTime.setText(item.getCreateTime());
        tvContent.setText(item.getContent());
        // Types other than 1, 2 and 3 clear the tag, so a recycled row keeps no stale label.
        switch (item.getType()){
            case 1:
                tvType.setText("服务");
                tvType.setBackgroundResource(R.drawable.fuwu);
                break;
            case 2:
                tvType.setText("交易");
                tvType.setBackgroundResource(R.drawable.jiaoyi);
                break;
            case 3:
                tvType.setText("账单");
                tvType.setBackgroundResource(R.drawable.zhangdan);
                break;
            default:
                tvType.setText("");
                tvType.setBackgroundResource(0);
                break;
        }
    }
}
