package com.vwps.network.data.entity;

/**
 * The envelope of every answer of the online office server. Status 10000 means success.
 */
public class ResultBase<T> {

    /**
     * Integer, so a missing status is null, not 0.
     */
    private Integer status;
    private String msg;
    private T data;

    public Integer getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
