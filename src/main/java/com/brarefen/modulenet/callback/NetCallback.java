package com.brarefen.modulenet.callback;

/**
 * Outcome of a request made for a screen: onHandlerStart when it is sent, then onSuccess, or
 * onFailed (transport) or onError (the server's code and message).
 */
public interface NetCallback<T> {

    void onHandlerStart();

    void onSuccess(T t);

    void onFailed(String message);

    void onError(int code, String message);
}
