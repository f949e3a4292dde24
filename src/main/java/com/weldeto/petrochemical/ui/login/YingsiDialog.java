/*
 * Builds the notice text from plain pieces and two clickable links, each opening WebActivity with
 * its title and address from API. The dialog has no cancel path besides its two buttons. Agree
 * calls MyApplication.setFristJion(false) and then the listener if one is set; it does not dismiss
 * the dialog itself. Disagree calls MyApplication.exit.
 */
package com.weldeto.petrochemical.ui.login;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weldeto.petrochemical.MyApplication;
import com.weldeto.petrochemical.R;
import com.weldeto.petrochemical.net.API;
import com.weldeto.petrochemical.ui.web.WebActivity;

/**
 * Privacy notice of the first launch. Agreeing records that the first launch is over; disagreeing
 * leaves the app.
 */
public class YingsiDialog extends DialogFragment {

    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * Public and null by default; agree calls it only when set.
     */
    public onPassWordConfirmListener mOnPassWordConfirmListener = null;

    public static YingsiDialog getInstance() {
        return new YingsiDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_yingsi_view, container, false);
        // Binding must come before tvContent is used below, or it is still null.
        ButterKnife.bind(this, view);
        // Only the two buttons close it.
        setCancelable(false);
        SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用本应用！请您在使用前仔细阅读");
        appendLink(text, "《用户协议》", "用户协议", API.XIEYI);
        text.append("和");
        appendLink(text, "《隐私政策》", "隐私政策", API.YINGSI);
        text.append("，点击“同意”即表示您已阅读并同意上述条款。");
        tvContent.setText(text);
        // Without LinkMovementMethod the spans are drawn but taps on them do nothing.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        return view;
    }

    /**
     * Appends label and spans exactly its characters: start is the length before appending, end
     * the length after. E.g. the opening text is 18 characters, so 《用户协议》 (6 characters) spans 18
     * to 24; after 和, 《隐私政策》 spans 25 to 31. SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended right
     * after a label, such as 和, out of the clickable range.
     */
    private void appendLink(SpannableStringBuilder text, String label, final String title, final String url) {
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Takes the context from the tapped view, so the span needs no reference to the
                // dialog.
                WebActivity.start(widget.getContext(), title, url);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void setOnPassWordConfirmListener(onPassWordConfirmListener onPassWordConfirmListener) {
        mOnPassWordConfirmListener = onPassWordConfirmListener;
    }

    @OnClick({R.id.tv_agree, R.id.tv_disagree})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_agree:
                // Called before the listener, so the listener runs after the first-launch flag has
                // been set to false.
                MyApplication.setFristJion(false);
                if (mOnPassWordConfirmListener != null) {
                    mOnPassWordConfirmListener.onConfirm();
                }
                // Agree does not close the dialog here; closing is left to the listener.
                break;
            case R.id.tv_disagree:
                MyApplication.exit();
                break;
        }
    }

    public interface onPassWordConfirmListener {
        void onConfirm();
    }
}
