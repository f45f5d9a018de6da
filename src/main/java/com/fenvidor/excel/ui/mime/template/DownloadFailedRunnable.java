/*
 * Shows a failure toast and hides the loading dialog of callback's fragment after a template
 * download fails.
 */
package com.fenvidor.excel.ui.mime.template;

import com.brarefen.common.utils.ToastUtil;

class DownloadFailedRunnable implements Runnable {
    final DownloadCallback callback;

    DownloadFailedRunnable(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ToastUtil.show("下载模板失败！");
        callback.fragment.hideLoadingDialog();
    }
}
