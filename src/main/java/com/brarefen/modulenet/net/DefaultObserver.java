package com.brarefen.modulenet.net;

/**
 * Result of an AndroidObservable, delivered on the main thread.
 */
public abstract class DefaultObserver<T> {

    public abstract void onSuccess(T t);

    /**
     * message is the error's own message and may be null.
     */
    public abstract void onError(String message);
}
