package com.viterbibi.module_user.common;

public class UserConstants {

    /**
     * Must end with "/", as Retrofit requires of a base URL.
     */
    public static final String USER_BASE_URL = "https://user.app.example/";

    /** Event type: the session ended, screens drop the signed-in user. */
    public static final int TYPE_LOGIN_OUT = 1;
}
