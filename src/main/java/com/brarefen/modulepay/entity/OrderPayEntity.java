package com.brarefen.modulepay.entity;

/**
 * @annotation 支付宝下单结果：交给支付宝SDK的订单串
 */
public class OrderPayEntity {

    /**
     * The signed order string that PayTask.payV2 takes as it is.
     */
    private String payUrl;

    /**
     * Null if the response data has no payUrl key; Gson leaves it unset.
     */
    public String getPayUrl() {
        return payUrl;
    }
}
