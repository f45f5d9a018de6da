/*
 * Process-wide singleton that picks and creates the download folder once, on the first getInstance
 * call, and hands out its path.
 */
package com.fenvidor.excel.utils;

import android.content.Context;

import java.io.File;

/**
 * 文件目录管理：在线文档下载到应用外部文件目录下的 wps 文件夹
 */
public class FileManager {

    private static FileManager instance;
    private String wps_down_load_path;

    private FileManager(Context context) {
        initWpsInfo(context);
    }

    public static synchronized FileManager getInstance(Context context) {
        if (instance == null) {
            instance = new FileManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 确定下载目录并创建它
     */
    public void initWpsInfo(Context context) {
        File root = context.getExternalFilesDir(null);
        // The external files directory is null when shared storage is unavailable; internal files
        // are used then.
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, "wps");
        dir.mkdirs();
        // The trailing separator lets callers append a bare file name.
        wps_down_load_path = dir.getAbsolutePath() + File.separator;
    }

    /**
     * 下载目录，以 "/" 结尾
     */
    public String getWps_down_load_path() {
        return wps_down_load_path;
    }
}
