/*
 * Plain mutable bean for one product listing: id, app id, VIP type, name, description text,
 * current and original price, and a default flag. It has only getters and setters, with no
 * validation or defaults beyond Java's zero and null.
 */
package com.brarefen.modulepay.entity;

/**
 * @annotation 后台商品一览实体
 */
public class AppProductInfo {

    private int id;
    private String appid;
    private int vipType;
    private String productName;
    private String context;
    /**
     * Prices are floats, so a value such as 0.1 is not stored exactly and should be formatted
     * before display or comparison.
     */
    private float price;
    private float originalPrice;
    /**
     * Kept as an int rather than a boolean, and no range is enforced on it.
     */
    private int is_default;

    public String getAppid() {
        return appid;
    }

    public String getContext() {
        return context;
    }

    public int getId() {
        return id;
    }

    public int getIs_default() {
        return is_default;
    }

    public float getOriginalPrice() {
        return originalPrice;
    }

    public float getPrice() {
        return price;
    }

    public String getProductName() {
        return productName;
    }

    public int getVipType() {
        return vipType;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public void setOriginalPrice(float originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }
}
