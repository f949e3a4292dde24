package com.weldeto.petrochemical.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.weldeto.petrochemical.R;

/**
 * Loading dialog: a spinner with a word, shown while a request runs.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }
}
