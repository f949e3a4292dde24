/*
 * Downloads a response body into a local file with no UI. The constructors build a FileConvert
 * that writes the body and reports progress back to this callback. convertResponse returns the
 * file on HTTP 200, and otherwise deletes it and throws.
 */
package com.weldeto.petrochemical.net.callback;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.FileConvert;
import com.lzy.okgo.utils.IOUtils;

import java.io.File;

import okhttp3.Response;

/**
 * 下载文件到本地
 */
public abstract class FileDownLoadCallback extends AbsCallback<File> {

    private FileConvert convert;    // 文件转换类

    public FileDownLoadCallback() {
        // A null directory and name leave location and file name to FileConvert.
        this(null);
    }

    public FileDownLoadCallback(String destFileName) {
        this(null, destFileName);
    }

    public FileDownLoadCallback(String destFileDir, String destFileName) {
        convert = new FileConvert(destFileDir, destFileName);
        convert.setCallback(this);
    }

    @Override
    public File convertResponse(Response response) throws Throwable {
        File file = convert.convertResponse(response);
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
