package com.brarefen.common.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the screens: binds the layout, keeps the presenter and shows a loading dialog. Views
 * given this as their OnClickListener reach onClickCallback.
 */
public abstract class BaseActivity<VB extends ViewDataBinding, P extends IBasePresenter> extends AppCompatActivity
        implements View.OnClickListener {

    public VB binding;
    public P presenter;
    public Activity mContext;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is this activity from onCreate on; subclasses use it as their Context.
        mContext = this;
    }

    /**
     * Sets the layout as content through its binding, then calls initView and bindEvent.
     */
    public void setDataBindingLayout(int layoutId) {
        // initView and bindEvent run only after binding is set, so they may use it.
        binding = DataBindingUtil.setContentView(this, layoutId);
        initView();
        bindEvent();
    }

    public abstract void initView();

    public abstract void bindEvent();

    public abstract void onClickCallback(View v);

    @Override
    public void onClick(View v) {
        onClickCallback(v);
    }

    public void createPresenter(P presenter) {
        this.presenter = presenter;
    }

    public void showLoadingDialog() {
        // One dialog per screen, made on first use; later show and hide calls reuse it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        // A dialog that was never shown needs no hiding.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
