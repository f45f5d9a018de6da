/*
 * Drives the VIP purchase screen: a PayViewModel creates the prepay order, the result goes to the
 * WeChat or Alipay SDK, and the outcome is reported to a VipView. Order results don't come back
 * from createPayOrder but through LiveData observers attached once in the constructor. Alipay's
 * outcome arrives via PayStatus, while the WeChat path reports only createOrderIdFinish after
 * sending its request. User-info refreshes and an invalid-token logout also report to the same
 * view.
 */
package com.brarefen.modulepay.activity;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.utils.SharedPreferencesUtils;
import com.brarefen.modulenet.callback.NetCallback;
import com.brarefen.modulepay.entity.OrderPayEntity;
import com.brarefen.modulepay.entity.WxPayPreIDInfo;
import com.brarefen.modulepay.model.PayViewModel;
import com.brarefen.modulepay.util.VtbNetUrl;
import com.viterbibi.module_user.common.UserConstants;
import com.viterbibi.module_user.entity.EventEntity;
import com.viterbibi.module_user.entity.UserInfoEntity;
import com.viterbibi.module_user.model.UserModel;
import com.viterbibi.module_user.utils.UserInfoUtils;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;

public class VipActivityPresenter extends BasePresenter<VipView> implements VipActivityContract {

    private final PayViewModel payViewModel;
    private final UserModel userModel;
    /**
     * Context for preference writes and host for both payment SDKs.
     */
    private Activity activity;
    /**
     * Replaced on every WeChat payment.
     */
    private IWXAPI wxApi;

    public VipActivityPresenter(Activity activity, VipView view) {
        super(view);
        this.payViewModel = new PayViewModel();
        this.userModel = new UserModel();
        this.activity = activity;
        // Attached once per presenter; observeForever needs no LifecycleOwner, so these observers
        // keep receiving values until removed.
        observeResults();
    }

    private void observeResults(){

        payViewModel.wxPayPreId.observeForever(new Observer<WxPayPreIDInfo>() {
            @Override
            public void onChanged(WxPayPreIDInfo wxPayPreIDInfo) {
                // A non-null value means the order exists: its appid is saved under WXAPI_KEY,
                // WeChat is launched, then the view hears true; null reports false without
                // starting any payment.
                if (wxPayPreIDInfo != null) {
                    SharedPreferencesUtils.putString(activity, "WXAPI_KEY", wxPayPreIDInfo.getAppid());//保存appid
                    startWxPay(wxPayPreIDInfo);
                }
                mView.createOrderIdFinish(wxPayPreIDInfo != null);
            }
        });

        payViewModel.aliPayPreId.observeForever(new Observer<OrderPayEntity>() {
            @Override
            public void onChanged(OrderPayEntity orderPayEntity) {
                // A successful Alipay order never calls createOrderIdFinish; the view learns the
                // result only through PayStatus. Only null reports creation failure.
                if (orderPayEntity != null) {
                    startAliPay(orderPayEntity.getPayUrl());
                }else {
                    mView.createOrderIdFinish(orderPayEntity != null);
                }
            }
        });

        payViewModel.payError.observeForever(new Observer<String>() {
            @Override
            public void onChanged(String s) {
                mView.startPayError(s);
            }
        });

        payViewModel.tokenVaild.observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean tokenVaild) {
                // Only false acts: the view is told, the stored login is cleared, then a logout
                // event is posted for other listeners.
                if (!tokenVaild) {
                    mView.tokenFaild();
                    UserInfoUtils.getInstance().clearLoginInfo();
                    EventBus.getDefault().post(new EventEntity(UserConstants.TYPE_LOGIN_OUT, null));
                }
            }
        });
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so a one-item Observable runs it on the io
     * scheduler and handles the result map on the main thread.
     */
    private void startAliPay(String payUrl) {
        Observable.just(1).map(new Function<Integer, Map<String, String>>() {
            @Override
            public Map<String, String> apply(Integer integer) throws Exception {
                PayTask payTask = new PayTask(activity);
                return payTask.payV2(payUrl,true);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.rxjava3.core.Observer<Map<String, String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Map<String, String> msg) {
                        // Only a resultStatus of exactly "9000" counts as success; any other
                        // value, a missing key or an error thrown by the task reports failure.
                        String resultCode = msg.get("resultStatus");
                        if (resultCode != null && resultCode.equals("9000"))
                            mView.PayStatus(true);
                        else
                            mView.PayStatus(false);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mView.PayStatus(false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Fills a PayReq from the server's prepay fields and sends it; the sendReq result is not
     * checked and the payment outcome is not handled here.
     */
    private void startWxPay(WxPayPreIDInfo wxPayPreIDInfo) {

        wxApi = WXAPIFactory.createWXAPI(activity, null);

        wxApi.registerApp(wxPayPreIDInfo.getAppid());

        PayReq request = new PayReq();
        request.appId = wxPayPreIDInfo.getAppid();
        request.partnerId = wxPayPreIDInfo.getPartnerid();
        request.prepayId = wxPayPreIDInfo.getPrepayid();
        request.packageValue = wxPayPreIDInfo.getPackagevalue();
        request.nonceStr = wxPayPreIDInfo.getNoncestr();
        // PayReq takes the timestamp as a string, e.g. 12345 becomes "12345".
        request.timeStamp = wxPayPreIDInfo.getTimestamp() + "";
        request.sign = wxPayPreIDInfo.getSign();
        wxApi.sendReq(request);
    }

    @Override
    public void createPayOrder(LifecycleOwner lifecycleOwner, String productId, String paySecret,
                               int payType, int vipType) {
        // The outcome reaches the view only through the observers registered in observeResults.
        payViewModel.getAppPayPreId(lifecycleOwner, productId, paySecret, payType, vipType);
    }

    @Override
    public void refreshUserInfo(LifecycleOwner lifecycleOwner) {
        // With no cached user the refresh fails at once, without a network call; otherwise the
        // cached token is used.
        UserInfoEntity userInfoEntity = UserInfoUtils.getInstance().getUserInfoEntity();
        if (userInfoEntity != null) {
            UserModel.getUserInfo(lifecycleOwner, userInfoEntity.getToken(), new NetCallback<UserInfoEntity>() {
                @Override
                public void onError(int code, String msg) {
                    // Server errors and transport failures are treated alike: failure with no
                    // user.
                    mView.refreshPayInfo(false, null);
                }

                // The VIP flag under BASE_SP_KEY_VIP is reset to 0, then the freshly fetched
                // entity, not the cached one, goes to the view.
                @Override
                public void onSuccess(UserInfoEntity userInfoEntity) {
                    //刷新VIP状态
                    SharedPreferencesUtils.putInt(activity, VtbNetUrl.BASE_SP_KEY_VIP,
                            0);//清除会员信息
                    mView.refreshPayInfo(true, userInfoEntity);
                }

                @Override
                public void onFailed(String message) {
                    mView.refreshPayInfo(false, null);
                }

                @Override
                public void onHandlerStart() {
                }
            });
        }else {
            mView.refreshPayInfo(false, null);
        }
    }
}
