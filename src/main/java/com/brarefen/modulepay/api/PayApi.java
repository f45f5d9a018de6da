/*
 * Retrofit endpoints for the product list, order creation and order lookup, each returning the raw
 * response body for the caller to parse. Every call passes its full address through @Url, and
 * request data goes in a single param query string.
 */
package com.brarefen.modulepay.api;

import com.brarefen.modulenet.net.AndroidObservable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface PayApi {
    @Headers("Content-Type:application/json")
    @POST
    AndroidObservable<ResponseBody> getProductList(@Url String url,
                                                   @Query("param") String params);

    /**
     * Only the order calls send the user's token header; the product list is fetched without it.
     */
    @Headers("Content-Type:application/json")
    @POST
    AndroidObservable<ResponseBody> createOrder(@Url String url,
                                                @Header("token") String token,
                                                @Query("param") String params);

    @GET
    @Headers("Content-Type:application/json")
    AndroidObservable<ResponseBody> queryOrder(@Url String url,
                                                 @Header("token") String token,
                                                 @Query("appid") String appid,
                                                 @Query("orderId") String orderId);
}
