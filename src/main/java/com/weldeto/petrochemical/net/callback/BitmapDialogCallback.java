/*
 * Fetches an image through OkGo's BitmapCallback while a modal spinner dialog is showing. The
 * dialog is built in the constructor, shown when the request starts and dismissed when it
 * finishes, and subclasses handle the bitmap.
 */
package com.weldeto.petrochemical.net.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.view.Window;

import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.request.base.Request;

/**
 * ================================================
 * 请求一个图片数据，并且对图片进行展示，并且带对话框
 */
public abstract class BitmapDialogCallback extends BitmapCallback {

    private ProgressDialog dialog;

    public BitmapDialogCallback(Activity activity, String msg) {
        // Passes a maximum width and height of 1000 pixels to BitmapCallback, so the decoded image
        // is limited to that size.
        super(1000, 1000);  // 压缩期望的宽度和高度
        dialog = new ProgressDialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage(msg);
    }

    @Override
    public void onStart(Request<Bitmap, ? extends Request> request) {
        super.onStart(request);
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onFinish() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
