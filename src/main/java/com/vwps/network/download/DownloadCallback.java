package com.vwps.network.download;

/** Called on the download thread. */
public interface DownloadCallback {

    /**
     * Gets the path download was given. Exactly one of the two methods is called per download.
     */
    void onSuccess(String path);

    void onFailure(Exception e);
}
