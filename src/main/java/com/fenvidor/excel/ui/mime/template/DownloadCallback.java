package com.fenvidor.excel.ui.mime.template;

import com.fenvidor.excel.utils.HttpRequestBase;

/**
 * Download of a template for preview or edit: on success goes on with the step the fragment
 * marked in eventType (1 preview, 0 edit); on failure tells the user.
 */
public class DownloadCallback implements HttpRequestBase.DownloadListener {
    public final TemplateFileFragment fragment;
    final String path;

    public DownloadCallback(TemplateFileFragment fragment, String path) {
        this.fragment = fragment;
        this.path = path;
    }

    @Override
    public void onDownloading(int progress) {
    }

    @Override
    public void onDownloadSuccess(String filePath) {
        // The downloader calls back on its own thread, so the dialog and file steps move to the UI
        // thread.
        fragment.mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.hideLoadingDialog();
                // eventType is read when the download ends, so a change made meanwhile decides the
                // step; other values do nothing.
                if (fragment.eventType == 1) {
                    // Opens the path given at construction; the filePath reported by the
                    // downloader is not used.
                    fragment.previewExcelTemplateAfterDownload(path);
                } else if (fragment.eventType == 0) {
                    fragment.editLocalTemplateFile(path);
                }
            }
        });
    }

    @Override
    public void onDownloadFailed() {
        fragment.mContext.runOnUiThread(new DownloadFailedRunnable(this));
    }
}
