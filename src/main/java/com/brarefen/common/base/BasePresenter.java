package com.brarefen.common.base;

/**
 * A presenter that only holds its view.
 */
public class BasePresenter<V> implements IBasePresenter {

    protected V mView;

    public BasePresenter(V view) {
        // Subclasses reach their screen through mView.
        this.mView = view;
    }
}
