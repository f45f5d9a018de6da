package com.brarefen.common.rx;

import com.brarefen.common.exception.ApiException;
import com.brarefen.common.utils.LogUtil;
import com.brarefen.common.utils.ToastUtil;

import java.io.IOException;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Observer of a request: each value goes to onSuccess, any error to onFailure as an ApiException.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    public abstract void onSuccess(T t);

    /**
     * Tells the user the message and logs the code; subclasses call it through super.
     */
    public void onFailure(ApiException e) {
        LogUtil.print("BaseObserver", e.getCode() + " " + e.getMessage());
        ToastUtil.show(e.getMessage());
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    /**
     * An ApiException is passed on as it is; no answer at all (IOException) becomes code -1 with
     * a network message, anything else code -1 with its own message.
     */
    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException) {
            onFailure((ApiException) e);
        } else if (e instanceof IOException) {
            // IOException covers timeouts and refused connections, which all get one fixed
            // message.
            onFailure(new ApiException(-1, "网络连接失败，请稍后重试"));
        } else {
            // String.valueOf turns a null message into the text "null".
            onFailure(new ApiException(-1, String.valueOf(e.getMessage())));
        }
    }

    @Override
    public void onComplete() {
    }
}
