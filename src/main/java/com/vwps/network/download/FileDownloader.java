/*
 * Streams an HTTP GET into a file on a new thread for each call, using one OkHttpClient built from
 * the network module's builder. Each download reports exactly once, on that worker thread. It
 * calls onFailure for a non-2xx answer or any exception while fetching or writing, and otherwise
 * onSuccess with the same path.
 */
package com.vwps.network.download;

import com.brarefen.modulenet.net.RetrofitUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file of the online office server to a local path on a background thread.
 */
public class FileDownloader {

    private static FileDownloader instance;

    /**
     * Shared by all downloads, so they reuse one connection pool.
     */
    private final OkHttpClient client = RetrofitUtils.getOkHttpBuilder().build();

    public static synchronized FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    public void download(String path, String url, DownloadCallback callback) {
        new Thread(() -> {
            // try-with-resources closes the response, and with it the connection, on every exit
            // path.
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                // Turning an HTTP error into an exception sends it down the same onFailure path.
                // For example, a 404 reports "download failed: HTTP 404".
                if (!response.isSuccessful()) {
                    throw new IOException("download failed: HTTP " + response.code());
                }
                File file = new File(path);
                // A bare file name has no parent. Otherwise, missing folders are created so that
                // FileOutputStream can open the file.
                if (file.getParentFile() != null) {
                    file.getParentFile().mkdirs();
                }
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
            } catch (Exception e) {
                callback.onFailure(e);
                return;
            }
            // Called outside the try, so an exception thrown by onSuccess itself is not reported
            // as a failure.
            callback.onSuccess(path);
        }).start();
    }
}
