/*
 * Asks the pay service to create an order for one product and turns the reply into LiveData that
 * the screen observes. getAppPayPreId reads the signed-in user's token and sends the request
 * through PayApiClient; the callback then parses the JSON body. A parsed reply goes to wxPayPreId,
 * aliPayPreId, payError or tokenVaild. Values are set with setValue, so the callbacks have to run
 * on the main thread.
 */
package com.brarefen.modulepay.model;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brarefen.modulenet.callback.NetCallback;
import com.brarefen.modulepay.entity.OrderPayEntity;
import com.brarefen.modulepay.entity.WxPayPreIDInfo;
import com.viterbibi.module_user.entity.UserInfoEntity;
import com.viterbibi.module_user.utils.UserInfoUtils;

import okhttp3.ResponseBody;

/**
 * @annotation 下单：向支付服务申请微信预支付参数或支付宝订单串
 */
public class PayViewModel extends ViewModel {

    /**
     * pay_type values of the create-order request.
     */
    public static final int PAY_TYPE_WX = 1;
    public static final int PAY_TYPE_ALI = 2;

    /**
     * The server's code for an expired or unknown token.
     */
    private static final int CODE_TOKEN_INVALID = 401;

    /**
     * Outputs, one for each outcome: the WeChat prepay parameters, the Alipay order holder, an
     * error message, and false when the token is rejected.
     */
    public final MutableLiveData<WxPayPreIDInfo> wxPayPreId = new MutableLiveData<>();
    public final MutableLiveData<OrderPayEntity> aliPayPreId = new MutableLiveData<>();
    public final MutableLiveData<String> payError = new MutableLiveData<>();
    public final MutableLiveData<Boolean> tokenVaild = new MutableLiveData<>();

    private final Gson gson = new Gson();

    /**
     * The order is made for the signed-in user (token header) and the app whose pay key is
     * paySecret; the answer goes to wxPayPreId or aliPayPreId by payType. vipType is not sent:
     * the product id alone names what is bought.
     */
    public void getAppPayPreId(LifecycleOwner lifecycleOwner, String productId, String paySecret,
                               int payType, int vipType) {
        // With no signed-in user, the request is still sent, with an empty token.
        UserInfoEntity userInfoEntity = UserInfoUtils.getInstance().getUserInfoEntity();
        String token = userInfoEntity == null ? "" : userInfoEntity.getToken();
        // productId must be a decimal integer string. For example, "1001" sends 1001, while "vip1"
        // makes Integer.parseInt throw NumberFormatException before any request is made.
        PayApiClient.createOrder(lifecycleOwner, token, paySecret, Integer.parseInt(productId), payType,
                new NetCallback<ResponseBody>() {
                    @Override
                    public void onHandlerStart() {
                    }

                    @Override
                    public void onSuccess(ResponseBody body) {
                        JsonObject result;
                        try {
                            // body.string() reads the whole body once. A read error, or text that
                            // is not a JSON object, sets payError with the exception's message.
                            result = JsonParser.parseString(body.string()).getAsJsonObject();
                        } catch (Exception e) {
                            payError.setValue(e.getMessage());
                            return;
                        }
                        // 401 is checked before the general non-200 case, so an invalid token goes
                        // to tokenVaild and not to payError.
                        int code = result.get("code").getAsInt();
                        if (code == CODE_TOKEN_INVALID) {
                            tokenVaild.setValue(false);
                        } else if (code != 200) {
                            // Calls this callback's own onError, so server-side error codes reach
                            // observers the same way as onError does. A reply without msg posts an
                            // empty string.
                            onError(code, result.has("msg") ? result.get("msg").getAsString() : "");
                        } else if (payType == PAY_TYPE_WX) {
                            wxPayPreId.setValue(gson.fromJson(result.get("data"), WxPayPreIDInfo.class));
                        } else {
                            aliPayPreId.setValue(gson.fromJson(result.get("data"), OrderPayEntity.class));
                        }
                    }

                    // onFailed and onError both end in payError, so observers cannot tell them
                    // apart.
                    @Override
                    public void onFailed(String message) {
                        payError.setValue(message);
                    }

                    @Override
                    public void onError(int code, String message) {
                        payError.setValue(message);
                    }
                });
    }
}
