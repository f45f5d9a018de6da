package com.brarefen.common.base;

import com.brarefen.common.api.ApiService;
import com.brarefen.common.rx.BaseObserver;
import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * A presenter that loads data over HTTP: it holds its view, a Gson and the ApiService.
 */
public class BasePresenterImpl<V extends BaseView> implements IBasePresenter {

    protected V view;
    protected Gson gson = new Gson();
    /**
     * Each presenter has its own ApiService, and so its own OkHttpClient.
     */
    protected ApiService apiService = new ApiService();

    public BasePresenterImpl(V view) {
        this.view = view;
    }

    /**
     * Runs the request on the io scheduler and answers on the main thread. The view's loading
     * dialog is hidden when the request ends, whether it succeeded or failed.
     */
    protected <T> void doSubscribe(Observable<T> observable, BaseObserver<T> observer) {
        // doOnTerminate comes after observeOn, so hideLoading runs on the main thread and may
        // touch views. A disposed request does not call it.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> view.hideLoading())
                .subscribe(observer);
    }
}
