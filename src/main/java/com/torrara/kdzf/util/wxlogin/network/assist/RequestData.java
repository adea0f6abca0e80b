/*
 * Generic result wrapper carrying a success flag, a message and a payload; the two-argument
 * constructor leaves data null until it is set.
 */
package com.torrara.kdzf.util.wxlogin.network.assist;

import java.io.Serializable;

/**
 * Description：<请求数据的基类 >
 */
public class RequestData<T> implements Serializable {

    public String message; //	String	对请求接口结果的描述
    public boolean success; //	boolean	请求是否成功
    public T data;

    public RequestData() {
        super();
    }

    public RequestData(boolean success, String msg) {
        this.success = success;
        this.message = msg;
    }

}
