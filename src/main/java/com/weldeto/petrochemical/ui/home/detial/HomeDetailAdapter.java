/*
 * Renders one row per price period: the first label joins start and end times with a dash, for
 * example "08:00" and "12:00" become "08:00-12:00", and the second label shows the energy and
 * service charges per unit.
 */
package com.weldeto.petrochemical.ui.home.detial;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldeto.petrochemical.R;

import java.util.List;

public class HomeDetailAdapter extends BaseQuickAdapter<HomeDetailInfo.TemplateDetailsListBean, BaseViewHolder> {
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;

    public HomeDetailAdapter(List<HomeDetailInfo.TemplateDetailsListBean> data) {
        super(R.layout.adapter_homedetail_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDetailInfo.TemplateDetailsListBean item) {
        // Re-binds tv1 and tv2 to the current row's views on every call, so the two setText calls
        // below write into this row and not into a row bound earlier.
        ButterKnife.bind(this, helper.itemView);
        tv1.setText(item.getStartTimeStr() + "-" + item.getEndTimeStr());
        tv2.setText("电费：" + item.getEnergyCharge() + "元/度  服务费：" + item.getServiceCharge() + "元/度");
    }
}
