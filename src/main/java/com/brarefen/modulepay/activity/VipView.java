/*
 * Callbacks through which the VIP presenter reports order creation, payment errors and outcome,
 * token expiry and refreshed user details.
 */
package com.brarefen.modulepay.activity;

import com.brarefen.common.base.BaseView;
import com.viterbibi.module_user.entity.UserInfoEntity;

public interface VipView extends BaseView {

    void createOrderIdFinish(boolean success);

    void startPayError(String error);

    void tokenFaild();

    void PayStatus(boolean paySuccess);

    void refreshPayInfo(boolean success, UserInfoEntity userInfoEntity);
}
