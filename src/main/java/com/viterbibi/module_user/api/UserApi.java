/*
 * Retrofit endpoints of the user server, each returning a ResultEntity envelope through the
 * network module's AndroidObservable. login is a POST with no parameters, and getUserInfo sends
 * the session token in the "token" header.
 */
package com.viterbibi.module_user.api;

import com.brarefen.modulenet.net.AndroidObservable;
import com.viterbibi.module_user.entity.ResultEntity;
import com.viterbibi.module_user.entity.UserInfoEntity;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The user server (UserConstants.USER_BASE_URL).
 */
public interface UserApi {

    @POST("user/login")
    AndroidObservable<ResultEntity<UserInfoEntity>> login();

    @GET("user/info")
    AndroidObservable<ResultEntity<UserInfoEntity>> getUserInfo(@Header("token") String token);
}
