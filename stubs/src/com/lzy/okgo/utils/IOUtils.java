// Stand-in for OkGo 3.x (not served here): file helpers.
package com.lzy.okgo.utils;

import java.io.File;

public class IOUtils {

    public static boolean delFileOrFolder(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delFileOrFolder(child);
            }
        }
        return file.delete();
    }
}
