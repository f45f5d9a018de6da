/*
 * Lazily builds one Retrofit WpsNetService for BASE_URL and keeps a process-wide Session holding a
 * token and a user id. The session is a separate static object that exists from class load, so it
 * can be set and read without creating the client. It must be filled before requests or editor
 * URLs that read it are built.
 */
package com.vwps.network.api.client;

import com.brarefen.modulenet.net.RetrofitUtils;
import com.vwps.network.api.WpsNetService;

/**
 * Holds the service of the online office server and the session (token and user id) the editor
 * works under.
 */
public class WpsNetClient {

    public static final String BASE_URL = "https://wps.app.example/";

    private static WpsNetClient instance;
    private static final Session session = new Session();

    private final WpsNetService wpsNetService;

    private WpsNetClient() {
        wpsNetService = RetrofitUtils.getRetrofitBuilder(BASE_URL).build().create(WpsNetService.class);
    }

    /**
     * synchronized so that two threads calling at the same time cannot each build a Retrofit
     * service.
     */
    public static synchronized WpsNetClient getInstance() {
        if (instance == null) {
            instance = new WpsNetClient();
        }
        return instance;
    }

    public WpsNetService getWpsNetService() {
        return wpsNetService;
    }

    public static Session getSession() {
        return session;
    }

    /**
     * A plain mutable holder with no synchronization. Fields that were never set read as null.
     */
    public static class Session {
        private String token;
        private String userId;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
