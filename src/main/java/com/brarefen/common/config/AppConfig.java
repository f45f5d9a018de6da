package com.brarefen.common.config;

/**
 * Settings of the app that requests send along. OkHttp refuses a null header value, so the id
 * starts empty rather than null.
 */
public class AppConfig {

    /**
     * Products and orders are requested with this id, so it must be set before they are.
     */
    public static String appId = "";
}
