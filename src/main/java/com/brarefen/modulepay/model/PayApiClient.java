/*
 * Wraps the PayApi Retrofit service for three payment calls: listing products, creating an order
 * and querying an order's payment status. Each call first fires callback.onHandlerStart, lazily
 * builds the shared static service, and binds the request to the given lifecycle owner. It then
 * forwards either the raw response body or the error message to the NetCallback. The product-list
 * and create-order calls send their parameters as a JSON map encrypted by AESUtils, while the
 * status query passes its arguments unencrypted. Each endpoint URL comes from VtbNetUrl.
 */
package com.brarefen.modulepay.model;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.brarefen.common.utils.DebugConfig;
import com.brarefen.modulenet.callback.NetCallback;
import com.brarefen.modulenet.net.DefaultObserver;
import com.brarefen.modulenet.net.RetrofitUtils;
import com.brarefen.modulepay.api.PayApi;
import com.brarefen.modulepay.util.VtbNetUrl;
import com.viterbibi.module_user.utils.AESUtils;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;

/**
 * @annotation  Api请求接口
 */
public class PayApiClient {
    /**
     * Shared by every call and stays null until the first request runs initService.
     */
    public static PayApi payService;

    private static void initService() {
        if (payService == null) {
            // Built once, so the base URL chosen by createRetrofitBuilder at this moment sticks
            // even if DebugConfig.isDebug changes later.
            payService = createRetrofitBuilder().build().create(PayApi.class);
        }
    }

    public static void getProductList(LifecycleOwner lifecycleOwner, String appid, NetCallback<ResponseBody> callback) {
        // Fires before any network work, even when the request later fails.
        callback.onHandlerStart();
        initService();

        HashMap<String, String> parmsMap = new HashMap<>();
        parmsMap.put("appid", appid);

        // Example: appid "abc" is serialized to {"appid":"abc"}, and that string is encrypted
        // before it is sent.
        payService.getProductList(VtbNetUrl.getProductListUrl(), AESUtils.encrypt(new Gson().toJson(parmsMap))).with(lifecycleOwner).subscribe(new DefaultObserver<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                callback.onSuccess(responseBody);
            }

            @Override
            public void onError(String message) {
                callback.onFailed(message);
            }
        });
    }

    public static Retrofit.Builder createRetrofitBuilder() {
        // The debug flag only selects which base URL the builder starts from.
        if (DebugConfig.isDebug) {
            return RetrofitUtils.getRetrofitBuilder(VtbNetUrl.BASE_DEBUG_URL);
        }
        return RetrofitUtils.getRetrofitBuilder(VtbNetUrl.BASE_RELEASE_URL);
    }

    public static void createOrder(LifecycleOwner lifecycleOwner, String token, String appid, int productId, int pay_type, NetCallback<ResponseBody> callback) {
        callback.onHandlerStart();
        initService();

        // The map holds Object values so the ints serialize as JSON numbers, for example
        // "productId":3 rather than "3".
        HashMap<String, Object> parmsMap = new HashMap<>();
        parmsMap.put("appid", appid);
        parmsMap.put("productId", productId);
        parmsMap.put("pay_type", pay_type);

        // The token is sent as a header, outside the encrypted body.
        payService.createOrder(VtbNetUrl.getCreateOrderidUrl(), token, AESUtils.encrypt(new Gson().toJson(parmsMap))).with(lifecycleOwner).subscribe(new DefaultObserver<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                callback.onSuccess(responseBody);
            }

            @Override
            public void onError(String message) {
                callback.onFailed(message);
            }
        });
    }


    public static void queryOrderPayStatus(LifecycleOwner lifecycleOwner, String appid, String orderid, String pay_type, NetCallback<ResponseBody> callback) {
        callback.onHandlerStart();
        initService();

        // Unlike the other calls, these arguments go out unencrypted, and pay_type is a String
        // here, not an int.
        payService.queryOrder(VtbNetUrl.getOrderPayStatusUrl(), appid, orderid, pay_type).with(lifecycleOwner).subscribe(new DefaultObserver<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                callback.onSuccess(responseBody);
            }

            @Override
            public void onError(String message) {
                callback.onFailed(message);
            }
        });
    }


}
