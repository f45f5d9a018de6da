package com.brarefen.common.api;

import com.brarefen.common.exception.ApiException;
import com.brarefen.modulenet.net.RetrofitUtils;
import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * GET requests whose JSON answer is read into plain objects (maps, lists, numbers, strings);
 * callers turn them into their own types with Gson. A status other than 2xx ends in onError with
 * an ApiException carrying that status.
 */
public class ApiService {

    /**
     * Built from the shared builder, so these requests get its timeouts and the server redirect.
     */
    private final OkHttpClient client = RetrofitUtils.getOkHttpBuilder().build();
    private final Gson gson = new Gson();

    public Observable<Object> getByUrl(String url) {
        return request(client, url);
    }

    /**
     * The interceptor is added to a client that shares the connection pool of the plain one, e.g.
     * to put headers on the request.
     */
    public Observable<Object> get(String url, Interceptor interceptor) {
        return request(client.newBuilder().addInterceptor(interceptor).build(), url);
    }

    private Observable<Object> request(OkHttpClient httpClient, String url) {
        return Observable.fromCallable(() -> {
            // try-with-resources closes the response even when the status check throws, so the
            // connection goes back to the pool.
            try (Response response = httpClient.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new ApiException(response.code(), "请求失败(" + response.code() + ")");
                }
                // With Object.class, Gson reads JSON objects as maps and every number as a double,
                // e.g. 3 as 3.0.
                return gson.fromJson(response.body().charStream(), Object.class);
            }
        });
    }
}
