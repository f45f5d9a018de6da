package com.viterbibi.module_user.entity;

/**
 * Envelope of every user server answer: code 200 means success and data holds the answer,
 * any other code comes with a message.
 */
public class ResultEntity<T> {

    public static final int CODE_SUCCESS = 200;

    /**
     * Filled only by JSON parsing. A missing code reads as 0, which is not success.
     */
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
