// Stand-in for OkGo 3.x (not served here): writes a response body to a file, posting progress on the main looper.
package com.lzy.okgo.convert;

import android.content.Context;
import android.os.Environment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.exception.StorageException;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.ResponseBody;

public class FileConvert implements Converter<File> {

    private final String folder;
    private final String fileName;
    private Callback<File> callback;

    public FileConvert(String folder, String fileName) {
        this.folder = folder;
        this.fileName = fileName;
    }

    public void setCallback(Callback<File> callback) {
        this.callback = callback;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        File dir;
        if (folder != null) {
            dir = new File(folder);
        } else {
            Context context = OkGo.getInstance().getContext();
            // With no folder given, this stub saves to the app's own download files folder,
            // whereas OkGo uses a download folder on external storage.
            dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (dir == null) {
                dir = context.getFilesDir();
            }
        }
        String name = fileName;
        if (name == null) {
            // The name here comes only from the URL's last path segment; OkGo looks at the
            // Content-Disposition header first.
            List<String> segments = response.request().url().pathSegments();
            name = segments.get(segments.size() - 1);
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new StorageException("cannot create folder " + dir);
        }
        File file = new File(dir, name);
        ResponseBody body = response.body();
        if (body == null) {
            return file;
        }
        long total = body.contentLength();
        long current = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                current += len;
                if (callback != null) {
                    final Progress progress = new Progress();
                    progress.fraction = total > 0 ? (float) current / total : 0f;
                    OkGo.getInstance().getDelivery().post(() -> callback.downloadProgress(progress));
                }
            }
        }
        return file;
    }
}
