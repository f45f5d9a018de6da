/*
 * Holds payment constants: a preference key, base URLs and three endpoint URL builders. Each
 * builder prefixes the private BASE_RELEASE_URL_NEW host, whatever the debug mode.
 */
package com.brarefen.modulepay.util;

public class VtbNetUrl {

    public static final String WXAPI = "WXAPI_KEY";
    public static String VIP_SP_ORDERID = "vip_sp_orderid";

    /**
     * Debug and release bases hold the same value, so the debug switch does not change the host.
     */
    public static String BASE_DEBUG_URL = "https://pay.app.example/";
    public static String BASE_RELEASE_URL = "https://pay.app.example/";
    private static String BASE_RELEASE_URL_NEW = "https://payv2.app.example";

    public static String BASE_SP_KEY_VIP = "VIP_PAY";

    public static String getProductListUrl() {
        // The host has no trailing slash, so each path supplies the leading slash.
        return BASE_RELEASE_URL_NEW + "/v3/productList";
    }

    public static String getCreateOrderidUrl() {
        return BASE_RELEASE_URL_NEW + "/v3/pay/create_orderid";
    }

    public static String getOrderPayStatusUrl() {
        return BASE_RELEASE_URL_NEW + "/api/ali-pay/app/v3/payResult";
    }

}
