/*
 * Checks for app updates through the Pgyer SDK and, when a newer build exists, offers it in a
 * dialog, then downloads and installs the APK. initPgyerSDK enables only the update-check feature,
 * which checkVersion relies on. The download writes Constant.FILE_APK_ROOT/app.apk while a
 * progress dialog tracks it, then hands the file to AppUtils.installApk.
 */
package com.weldeto.petrochemical.utils;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.weldeto.petrochemical.net.HttpUtil;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.pgyer.pgyersdk.PgyerSDKManager;
import com.pgyer.pgyersdk.callback.CheckoutCallBack;
import com.pgyer.pgyersdk.model.CheckSoftModel;
import com.pgyer.pgyersdk.pgyerenum.Features;

import java.io.File;

public class PgyUtils {
    public static void initPgyerSDK(Application application) {
        //使用默认配置
        new PgyerSDKManager.Init()
                .setContext(application)
                .enable(Features.CHECK_UPDATE)
                .start();
    }

    public static void checkVersion(FragmentActivity activity) {
        PgyerSDKManager.checkVersionUpdate(activity, new CheckoutCallBack() {
            @Override
            public void onNewVersionExist(final CheckSoftModel model) {
                String releaseNote = model.getBuildUpdateDescription();
                boolean shouldForceToUpdate = model.isNeedForceUpdate();
                // An empty or null description is replaced so the dialog never shows a blank
                // message.
                if (TextUtils.isEmpty(releaseNote)) {
                    releaseNote = "暂无更新说明";
                }
                // Back presses and outside taps cannot dismiss the dialog, so the user must press
                // a button.
                AlertDialog.Builder builder = new AlertDialog
                        .Builder(activity)
                        .setTitle("有新的版本可更新")
                        .setMessage(releaseNote)
                        .setCancelable(false);
                builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        //下载安装包
                        downLoadApk(activity, model);

                    }
                });
                // For a forced update no cancel button is added, leaving 立即更新 as the only way out
                // of the dialog.
                if (!shouldForceToUpdate) {
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();


                        }
                    });
                }
                builder.show();
            }

            @Override
            public void onNonentityVersionExist(String s) {
                ToastUtils.showToast("当前已是最新版本~" + AppUtils.getVersionName(activity.getApplicationContext()));
            }

            @Override
            public void onFail(String error) {
                CommonUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(error);
                    }
                });
            }
        });
    }

    /**
     * Shows a non-cancelable horizontal progress dialog, then downloads the model's URL through
     * HttpUtil.getFile into FILE_APK_ROOT under the name app.apk.
     */
    private static void downLoadApk(final FragmentActivity activity, CheckSoftModel checkSoftModel) {
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle("下载安装包");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(false);
        progressDialog.show();
        String destfiledir = Constant.FILE_APK_ROOT;
        String destfilename = "app.apk";
        HttpUtil
                .getFile(checkSoftModel.getDownloadURL())
                .execute(new FileCallback(destfiledir, destfilename) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        // A null or zero-length file counts as failure; the dialog is still closed
                        // afterwards by onFinish.
                        if (response.body() == null || response.body().length() == 0) {
                            ToastUtils.showToast("下载安装包失败~");
                            return;
                        }
                        progressDialog.dismiss();
                        AppUtils.installApk(activity, response.body());
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        float fraction = progress.fraction;//下载进度
                        progressDialog.setMax(100);
                        progressDialog.setProgress((int) (fraction * 100));
                        progressDialog.setMessage("下载进度：" + fraction * 100 + "%");

                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        ToastUtils.showToast("下载安装包失败~");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        progressDialog.dismiss();
                    }
                });
    }

}
