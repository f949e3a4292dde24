/*
 * Inflates a two-button layout and routes both buttons through one ButterKnife click handler.
 * Confirm does not dismiss the dialog, so closing after confirm is left to the listener. With no
 * listener set, confirm does nothing at all.
 */
package com.weldeto.petrochemical.ui.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weldeto.petrochemical.R;

/**
 * Asks before the account is cancelled: confirm calls the listener, cancel only closes.
 */
public class ZhuxiaoDialog extends DialogFragment {

    /**
     * Public and null by default, so it can be assigned directly as well as through the setter.
     */
    public onPassWordConfirmListener mOnPassWordConfirmListener = null;

    public static ZhuxiaoDialog getInstance() {
        return new ZhuxiaoDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_zhuxiao_view, container, false);
        // Binding here is what connects tv_confirm and tv_cancel to onClick; without it neither
        // button reacts.
        ButterKnife.bind(this, view);
        return view;
    }

    public void setOnPassWordConfirmListener(onPassWordConfirmListener onPassWordConfirmListener) {
        mOnPassWordConfirmListener = onPassWordConfirmListener;
    }

    @OnClick({R.id.tv_confirm, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // Without a listener the tap is ignored and the dialog stays open.
                if (mOnPassWordConfirmListener != null) {
                    mOnPassWordConfirmListener.onConfirm();
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    public interface onPassWordConfirmListener {
        void onConfirm();
    }
}
