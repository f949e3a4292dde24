/*
 * Fills one station row with the picture, name, two free-charging-pile counts, billing hours,
 * combined price per unit, location and distance. The views are adapter fields that convert
 * rebinds to each row before setting them.
 */
package com.weldeto.petrochemical.ui.home;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldeto.petrochemical.R;
import com.weldeto.petrochemical.utils.ImageLoader;
import com.weldeto.petrochemical.utils.NumberUtils;

import java.util.List;

public class HomeListAdapter extends BaseQuickAdapter<HomeListInfo, BaseViewHolder> {

    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_kuaic)
    TextView tvKuaic;
    @BindView(R.id.tv_manc)
    TextView tvManc;
    @BindView(R.id.tv_shij)
    TextView tvShij;
    @BindView(R.id.tv_jiage)
    TextView tvJiage;
    @BindView(R.id.tv_dizhi)
    TextView tvDizhi;
    @BindView(R.id.tv_juli)
    TextView tvJuli;

    public HomeListAdapter(@Nullable List<HomeListInfo> data) {
        super(R.layout.adapter_homemsg_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeListInfo item) {
        // Rebinding is needed because every row shares these fields; without it they would still
        // hold the previous row's views.
        ButterKnife.bind(this, helper.itemView);
        ImageLoader.radiusLoader(ivImg.getContext(), item.getPictureUrl(), R.color._e0e0e0, R.color._e0e0e0, ivImg, 5);
        tvName.setText(item.getName());
        // Prefixing "" turns the count into a String, so setText shows it as text and does not
        // take a number as a resource id.
        tvKuaic.setText(""+item.getFreeChargingPileStatisticalVo().getDcFreeChargingPile());
        tvManc.setText(""+item.getFreeChargingPileStatisticalVo().getCommunicationFreeChargingPile());
        // Joins the template's start and end strings with a dash, e.g. "08:00" and "22:00" give
        // "08:00-22:00".
        tvShij.setText(item.getBillingTemplateDetails().getStartTimeStr() +"-"+ item.getBillingTemplateDetails().getEndTimeStr());
        // The two charges are added and printed without float noise before the unit is appended,
        // e.g. 0.7 + 0.1 gives "0.8元/度".
        tvJiage.setText(NumberUtils.doubelToString(item.getBillingTemplateDetails().getEnergyCharge()+item.getBillingTemplateDetails().getServiceCharge())+"元/度");
        tvDizhi.setText(item.getLocation());
        // The distance is appended unformatted with "km", e.g. 3.2 gives "3.2km".
        tvJuli.setText(item.getDistance()+"km");
    }

}
