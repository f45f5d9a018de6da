/*
 * Reply wrapper read through getters; data is left as Object, so its shape is decided by the
 * reader.
 */
package com.fenvidor.excel.entitys;

/**
 * 视频接口的外层：code 200 为成功，data 按接口不同是列表对象或播放地址
 */
public class ResponeBaseVideo {
    private int code;
    private Object data;

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
