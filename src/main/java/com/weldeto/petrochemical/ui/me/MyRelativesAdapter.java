/*
 * Fills each row of the relatives list from a MyRelativesInfo: the text goes in the name field, a
 * sex label and the age go in the second line, and a click hook goes on the row's tv_setting view.
 */
package com.weldeto.petrochemical.ui.me;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldeto.petrochemical.R;

import java.util.List;

public class MyRelativesAdapter extends BaseQuickAdapter<MyRelativesInfo, BaseViewHolder> {

    @BindView(R.id.iv_userHead)
    ImageView ivUserHead;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.tv_userId)
    TextView tvUserId;
    @BindView(R.id.tv_setting)
    TextView tvSetting;

    public MyRelativesAdapter(List<MyRelativesInfo> data) {
        super(R.layout.adapter_my_relatives_view, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, MyRelativesInfo item) {
        // Binding to the adapter's own fields each time repoints them at the row now being filled,
        // so they hold valid views only inside this call.
        ButterKnife.bind(this, helper.itemView);
        tvUserName.setText(item.getText());
        String str;
        // Only a sex value of exactly "0" picks the first label; any other value, null included,
        // picks the second.
        if (TextUtils.equals("0",item.getSex())) {
            str = "\u7537";
        }else {
            str = "\u5973";
        }
        tvUserId.setText(str + "  " + item.getAgeStr());
        // Taps on tv_setting reach the adapter's item-child click listener rather than the row
        // click.
        helper.addOnClickListener(R.id.tv_setting);
    }
}
