/*
 * Shows a centered, untitled dialog with three text fields and a submit button. The caller gets an
 * instance from getInstance, registers a listener with setOnPassWordConfirmListener, and shows it.
 * ButterKnife binds the fields in onCreateView, and onStart clears them. A submit tap trims and
 * checks the fields in order, then hands all three values to the listener and dismisses. A failed
 * check leaves the dialog open with a toast.
 */
package com.weldeto.petrochemical.ui.me;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weldeto.petrochemical.R;
import com.weldeto.petrochemical.utils.ToastUtils;

public class AddMyRelativeDialog extends DialogFragment {


    @BindView(R.id.et_userName)
    EditText etUserName;
    @BindView(R.id.et_cardNum)
    EditText etCardNum;
    @BindView(R.id.et_relation)
    EditText etRelation;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Trimmed values from the latest submit tap; they are overwritten on every tap, even one that
     * fails a check.
     */
    private String mName;
    private String mCardNum;
    private String mRelation;

    public static AddMyRelativeDialog getInstance() {
        return new AddMyRelativeDialog();
    }

    /**
     * Callback for a submit that passed all three checks; each argument is already trimmed and
     * non-empty.
     */
    public interface onPassWordConfirmListener {
     void onConfirm(String name, String cardNum, String relation);
    }

    /**
     * Stays null until setOnPassWordConfirmListener is called; onClick checks for null, so
     * submitting without a listener only dismisses the dialog.
     */
    public onPassWordConfirmListener mOnPassWordConfirmListener = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_addmyrelative_view, container, false);
        // Binding here, before the view is returned, fills the @BindView fields that onStart and
        // onClick read.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature has to run before the dialog's content is set, which is why it comes
        // right after the dialog is built and before the view is attached.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(R.color.white);
        // Clearing the decor view's padding lets the white background and the layout reach the
        // window edges; with WRAP_CONTENT width and height the window takes the layout's own size.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the dialog becomes visible, including when the host returns from
        // the background, so half-typed input is wiped then too.
        etUserName.setText("");
        etCardNum.setText("");
        etRelation.setText("");
    }

    public void setOnPassWordConfirmListener(onPassWordConfirmListener onPassWordConfirmListener) {
        mOnPassWordConfirmListener = onPassWordConfirmListener;
    }

    @OnClick(R.id.tv_submit)
    public void onClick() {
        mName = etUserName.getText().toString().trim();
        mCardNum = etCardNum.getText().toString().trim();
        mRelation = etRelation.getText().toString().trim();
        // Checks run name, then card number, then relation; the first empty one shows its toast
        // and returns. Since the values are trimmed, a field holding only spaces, such as "  ",
        // fails too.
        if (TextUtils.isEmpty(mName)) {
            ToastUtils.showToast("请输入老人姓名~");
            return;
        }
        if (TextUtils.isEmpty(mCardNum)) {
            ToastUtils.showToast("请输入老人身份证号~");
            return;
        }
        if (TextUtils.isEmpty(mRelation)) {
            ToastUtils.showToast("请输入与老人关系~");
            return;
        }
        // The listener runs before dismiss, so it gets the values while the dialog is still
        // attached.
        if(mOnPassWordConfirmListener != null){
            mOnPassWordConfirmListener.onConfirm(mName, mCardNum, mRelation);
        }
        dismiss();
    }
}
