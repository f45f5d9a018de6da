package com.fenvidor.excel.utils;

import com.brarefen.modulenet.net.RetrofitUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain HTTP downloads of template files.
 */
public class HttpRequestBase {

    private static final OkHttpClient client = RetrofitUtils.getOkHttpBuilder().build();

    public interface DownloadListener {
        void onDownloading(int progress);

        void onDownloadSuccess(String path);

        void onDownloadFailed();
    }

    /**
     * Saves url to path on a background thread; the listener is called on that thread. A failed
     * download leaves no partial file behind.
     */
    public static void download(String url, String path, DownloadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(path);
                try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                    if (!response.isSuccessful()) {
                        listener.onDownloadFailed();
                        return;
                    }
                    file.getParentFile().mkdirs();
                    long total = response.body().contentLength();
                    long sum = 0;
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            sum += len;
                            if (total > 0) {
                                listener.onDownloading((int) (sum * 100 / total));
                            }
                        }
                    }
                } catch (Exception e) {
                    file.delete();
                    listener.onDownloadFailed();
                    return;
                }
                listener.onDownloadSuccess(path);
            }
        }).start();
    }
}
