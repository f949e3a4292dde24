/*
 * Adds a loading dialog on top of MyCallBack's JSON parsing and result dispatch; the dialog shows
 * when the request starts and is dismissed when it finishes. Pressing back while it shows
 * dismisses it and, when a tag was given, cancels the requests registered under that tag through
 * HttpUtil, so the screen and the network call end together.
 */
package com.weldeto.petrochemical.net.callback;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.weldeto.petrochemical.net.HttpUtil;
import com.weldeto.petrochemical.view.CustomDialog;
import com.lzy.okgo.request.base.Request;

import okhttp3.Response;

/**
 * ================================================
 * 因为涉及到Dialog等ui相关的东西，会让框架变得臃肿，
 * 所以这里给出一个基本的实现,大家可以在自己的项目中继承StringCallback或者AbsCallback自己实现
 * <p>
 * ================================================
 */
public abstract class DialogCallback<T> extends MyCallBack<T> {

    private CustomDialog dialog;

    /**
     * Every constructor calls this, so dialog is set once construction ends; the listener captures
     * the tag.
     */
    private void initDialog(Activity act, final Object tag) {
        dialog = new CustomDialog(act);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The repeat-count check reacts only to the first event of a press, not to the
                // auto-repeats sent while back is held.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                    if (tag != null) {
                        HttpUtil.cancelTag(tag);//取消该dialog对应的网络请求
                    }
                    DialogCallback.this.dialog.dismiss();
                }
                // Returning false leaves the key unconsumed, so the dialog's own back handling
                // still runs.
                return false;
            }
        });
    }

    public DialogCallback(Activity act, Object tag) {
        super();
        initDialog(act, tag);
    }

    public DialogCallback(Activity act, Class<T> clazz, Object tag) {
        super(clazz);
        initDialog(act, tag);
    }

    public DialogCallback(Activity act, Class<T> clazz) {
        super(clazz);
        initDialog(act, null);
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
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

    @Override
    public T convertResponse(Response response) throws Throwable {
        return super.convertResponse(response);
    }
}
