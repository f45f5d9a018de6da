package com.fenvidor.excel.utils;

import com.vwps.network.download.DownloadCallback;
import com.vwps.network.download.FileDownloader;

import java.io.File;

/**
 * Plain HTTP downloads of template files.
 */
public class HttpRequestBase {

    public interface DownloadListener {
        void onDownloading(int progress);

        void onDownloadSuccess(String path);

        void onDownloadFailed();
    }

    /**
     * Saves url to path through FileDownloader, on its background thread; the listener is called
     * on that thread. A failed download leaves no partial file behind.
     */
    public static void download(String url, String path, DownloadListener listener) {
        // FileDownloader takes path before url, the reverse of this method's order.
        FileDownloader.getInstance().download(path, url, new DownloadCallback() {
            @Override
            public void onSuccess(String filePath) {
                listener.onDownloadSuccess(filePath);
            }

            @Override
            public void onFailure(Exception e) {
                // Deleted before the listener hears of the failure, so no half-written file sits
                // at path.
                new File(path).delete();
                listener.onDownloadFailed();
            }
        });
    }
}
