/*
 * Declares the two requests the VIP screen makes of its presenter: creating a payment order and
 * reloading the signed-in user's details.
 */
package com.brarefen.modulepay.activity;

import androidx.lifecycle.LifecycleOwner;

import com.brarefen.common.base.IBasePresenter;

public interface VipActivityContract extends IBasePresenter {
    void createPayOrder(LifecycleOwner lifecycleOwner, String productId, String paySecret,
                        int payType, int vipType);
    void refreshUserInfo(LifecycleOwner lifecycleOwner);
}
