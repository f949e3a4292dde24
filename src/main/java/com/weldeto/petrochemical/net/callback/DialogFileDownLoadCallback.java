/*
 * Downloads a response body to a local file while a loading dialog is shown on start and dismissed
 * on finish. The constructors delegate down to the one taking a directory and a file name, which
 * builds the FileConvert that writes the body to disk. Pressing back on the dialog dismisses it
 * and cancels the requests under the given tag. convertResponse rejects any status other than 200
 * by deleting the written file and throwing.
 */
package com.weldeto.petrochemical.net.callback;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.weldeto.petrochemical.net.HttpUtil;
import com.weldeto.petrochemical.view.CustomDialog;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.FileConvert;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.utils.IOUtils;

import java.io.File;

import okhttp3.Response;

/**
 * 下载文件，下载时显示对话框
 */
public abstract class DialogFileDownLoadCallback extends AbsCallback<File> {

    private FileConvert convert;   // 文件转换类
    private CustomDialog dialog;

    public DialogFileDownLoadCallback(Activity activity, Object tag) {
        // A null directory and file name leave the choice of location and name to FileConvert.
        this(null, activity, tag);
        initDialog(activity, tag);
    }

    private void initDialog(Activity act, final Object tag) {
        dialog = new CustomDialog(act);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                    if (tag != null) {
                        HttpUtil.cancelTag(tag);//取消该dialog对应的网络请求
                    }
                    DialogFileDownLoadCallback.this.dialog.dismiss();
                }
                return false;
            }
        });
    }

    public DialogFileDownLoadCallback(String destFileName, Activity activity, Object tag) {
        this(null, destFileName, activity, tag);
        initDialog(activity, tag);
    }

    public DialogFileDownLoadCallback(String destFileDir, String destFileName, Activity activity, Object tag) {
        convert = new FileConvert(destFileDir, destFileName);
        // Registering this callback lets FileConvert report download progress to it while it
        // writes the file.
        convert.setCallback(this);
        initDialog(activity, tag);
    }

    @Override
    public void onStart(Request<File, ? extends Request> request) {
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
    public File convertResponse(Response response) throws Throwable {
        File file = convert.convertResponse(response);

        // The body is written to disk before the status is checked, so a failed response leaves a
        // file behind; it is deleted, and the thrown exception makes OkGo deliver an error instead
        // of a success.
        if (response.code() != 200) {
            //删除不完整的文件并抛出错误信息
            IOUtils.delFileOrFolder(file);
            throw new IllegalStateException("文件下载异常,HttpCode=" + response.code());
        } else {
            response.close();
        }
        return file;
    }
}
