/*
 * Gson fills these fields from each JSON reply; a false success makes AppComponent's converter
 * throw message as an error.
 */
package com.torrara.kdzf.http;

/**
 * 接口返回的统一格式：{success, message, data}
 */
public class HttpResult<T> {

    private boolean success;
    private String message;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
