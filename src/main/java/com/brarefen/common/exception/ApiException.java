package com.brarefen.common.exception;

/**
 * A failed request: the HTTP status (or -1 when no answer came) and a message for the user.
 */
public class ApiException extends Exception {

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        // -1 when no HTTP answer came; otherwise the status, e.g. 404.
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
