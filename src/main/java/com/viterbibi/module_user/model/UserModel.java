package com.viterbibi.module_user.model;

import androidx.lifecycle.LifecycleOwner;

import com.brarefen.modulenet.callback.NetCallback;
import com.brarefen.modulenet.net.DefaultObserver;
import com.brarefen.modulenet.net.RetrofitUtils;
import com.viterbibi.module_user.api.UserApi;
import com.viterbibi.module_user.common.UserConstants;
import com.viterbibi.module_user.entity.ResultEntity;
import com.viterbibi.module_user.entity.UserInfoEntity;

/**
 * Requests of the user server.
 */
public class UserModel {

    /**
     * Builds a new Retrofit service on every call. Nothing is kept between requests.
     */
    public static UserApi createUserApi() {
        return RetrofitUtils.getRetrofitBuilder(UserConstants.USER_BASE_URL).build().create(UserApi.class);
    }

    /**
     * Asks the server for the user the token belongs to. An answer with another code than success
     * goes to onError with the server's code and message, a request that fails to onFailed.
     */
    public static void getUserInfo(LifecycleOwner lifecycleOwner, String token, NetCallback<UserInfoEntity> callback) {
        // Called before the request is sent, whatever the outcome.
        callback.onHandlerStart();
        createUserApi().getUserInfo(token).with(lifecycleOwner).subscribe(new DefaultObserver<ResultEntity<UserInfoEntity>>() {
            @Override
            public void onSuccess(ResultEntity<UserInfoEntity> result) {
                // A success code without data still reaches onSuccess, with null.
                if (result.getCode() == ResultEntity.CODE_SUCCESS) {
                    callback.onSuccess(result.getData());
                } else {
                    callback.onError(result.getCode(), result.getMsg());
                }
            }

            @Override
            public void onError(String message) {
                // Failures of the request itself carry only a message, never a server code.
                callback.onFailed(message);
            }
        });
    }
}
