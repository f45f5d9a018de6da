/*
 * Holds the prepay parameters that a WeChat create-order reply returns. Gson fills the private
 * fields by reflection from the reply's data object, and only getters are exposed, so an instance
 * does not change after parsing.
 */
package com.brarefen.modulepay.entity;

/**
 * @annotation 微信下单结果：调起微信支付所需的预支付参数
 */
public class WxPayPreIDInfo {

    /**
     * Field names follow the create-order response keys, Gson maps them as they are.
     */
    private String appid;
    private String partnerid;
    private String prepayid;
    private String packagevalue;
    private String noncestr;
    /**
     * Primitive long: if the key is missing, the value stays 0, while a missing string field stays
     * null.
     */
    private long timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackagevalue() {
        return packagevalue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
