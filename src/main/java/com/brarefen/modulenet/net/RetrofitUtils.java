/*
 * Builds OkHttp clients and Retrofit builders that all pass through one interceptor. When the
 * app.server property is set, that interceptor rewrites each request's scheme, host and port
 * through redirect.
 */
package com.brarefen.modulenet.net;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

/**
 * Builds the HTTP clients of the app. The system property "app.server" (for example
 * http://127.0.0.1:8080) sends every request to that server instead of the host in its URL.
 */
public class RetrofitUtils {

    public static final String SERVER_PROPERTY = "app.server";

    public static OkHttpClient.Builder getOkHttpBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
        builder.addInterceptor(chain -> {
            Request request = chain.request();
            // The property is read per request, so setting it later also affects clients built
            // earlier.
            HttpUrl url = HttpUrl.parse(redirect(request.url().toString()));
            return chain.proceed(request.newBuilder().url(url).build());
        });
        return builder;
    }

    /**
     * Keeps path and query: with the property naming an http server on port 8080, a request to an
     * https URL goes out as http to that host on port 8080.
     */
    public static String redirect(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        HttpUrl original = HttpUrl.parse(url);
        if (server == null || server.isEmpty() || original == null) {
            return url;
        }
        HttpUrl target = HttpUrl.parse(server);
        return original.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
    }

    /**
     * Retrofit tries call adapter factories in order, so AndroidObservable.FACTORY claims
     * AndroidObservable return types and leaves the rest to the plain RxJava3 factory.
     */
    public static Retrofit.Builder getRetrofitBuilder(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getOkHttpBuilder().build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(AndroidObservable.FACTORY)
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create());
    }
}
