package com.lorbenex.shop.common.bean;

/**
 * EventBus message; code says what happened (1100: a push message arrived).
 */
public class Event {

    private int code;

    public void setCode(int code) {
        this.code = code;
    }
}
