package com.brarefen.common.base;

/**
 * What every presenter may ask of its screen while a request runs.
 */
public interface BaseView {

    void showLoadingDialog();

    /**
     * BasePresenterImpl calls this on the main thread when a request ends.
     */
    void hideLoading();
}
