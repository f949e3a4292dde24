/*
 * Shows a bottom-anchored dialog with three map-app options and a cancel row, and reports the
 * chosen option to a listener. onCreateView binds the four labels, onCreateDialog shapes the
 * window, and onStart checks each app's package and marks missing ones in its label. A tap on an
 * option calls the listener with a fixed key ("gaode", "baidu" or "tengxun"), so the listener has
 * to be set before the dialog is shown. Only the cancel row dismisses the dialog; option taps
 * leave it open.
 */
package com.weldeto.petrochemical.ui.home.detial;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weldeto.petrochemical.R;
import com.weldeto.petrochemical.utils.AppUtils;

import java.util.Objects;

public class DaohangDialog extends DialogFragment {

    @BindView(R.id.tv_gaode)
    TextView tvGaode;
    @BindView(R.id.tv_baidu)
    TextView tvBaidu;
    @BindView(R.id.tv_tengxun)
    TextView tvTengxun;
    @BindView(R.id.tv_quxiao)
    TextView tvQuxiao;

    /**
     * 选择导航方式后的回调
     */
    public onPassWordConfirmListener mOnPassWordConfirmListener = null;

    /**
     * Each call returns a new, argument-free instance, so any listener has to be set again on it.
     */
    public static DaohangDialog getInstance() {
        return new DaohangDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because DialogFragment places the returned view in the dialog's
        // window itself.
        View view = inflater.inflate(R.layout.dialog_daohang_view, container, false);
        // Binds the four label fields to this view; onStart and the click handler depend on them
        // being bound first.
        ButterKnife.bind(this, view);
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requestFeature only works before content is set on the window, which is why it runs here
        // while the window is still empty.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);// 使用不带Theme的构造器, 获得的dialog会有边框, 需要去除

        dialog.setCancelable(true);// 用户可以点击手机Back键取消对话框显示
        dialog.setCanceledOnTouchOutside(true);// 用户可以点击对话框以外的区域取消显示

        Window dialogWindow = dialog.getWindow();
        assert dialogWindow != null;
        // 需要设置这个dialog的背景, 才能getDecorView(), 才能设置Padding为0
        dialogWindow.setBackgroundDrawableResource(R.color.white);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);// 填满对话框的内容

        // 获得窗体属性
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM; // 设置对话框置底部显示
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The modified attributes take effect only once they are written back with setAttributes.
        dialogWindow.setAttributes(layoutParams);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every show, after the views are bound; a false result replaces that option's
        // label with the not-installed text, but the option stays clickable and still reaches the
        // listener.
        boolean gaode = AppUtils.isAvilible("com.autonavi.minimap", getContext());
        boolean baidu = AppUtils.isAvilible("com.baidu.BaiduMap", getContext());
        boolean tengxun = AppUtils.isAvilible("com.tencent.map", getContext());
        if (!gaode) {
            tvGaode.setText("高德地图(未安装)");
        }
        if (!baidu) {
            tvBaidu.setText("百度地图(未安装)");
        }
        if (!tengxun) {
            tvTengxun.setText("腾讯地图(未安装)");
        }
    }

    /**
     * Replaces any earlier listener; the activity calls this once and keeps reusing the same
     * dialog.
     */
    public void setOnPassWordConfirmListener(onPassWordConfirmListener onPassWordConfirmListener) {
        mOnPassWordConfirmListener = onPassWordConfirmListener;
    }

    @OnClick({R.id.tv_gaode, R.id.tv_baidu, R.id.tv_quxiao, R.id.tv_tengxun})
    public void onClick(View view) {
        // The key strings sent here must match the cases in the listener's switch, or a tap does
        // nothing.
        switch (view.getId()) {
            case R.id.tv_gaode:
                mOnPassWordConfirmListener.onConfirm("gaode");
                break;
            case R.id.tv_baidu:
                mOnPassWordConfirmListener.onConfirm("baidu");
                break;
            case R.id.tv_quxiao:
                dismiss();
                break;
            case R.id.tv_tengxun:
                mOnPassWordConfirmListener.onConfirm("tengxun");
                break;
        }
    }

    /**
     * Receives the key of the chosen option; this is the only way the dialog passes a choice back
     * to its host.
     */
    public interface onPassWordConfirmListener {
        void onConfirm(String type);
    }

}
