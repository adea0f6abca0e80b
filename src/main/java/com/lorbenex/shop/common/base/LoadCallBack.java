package com.lorbenex.shop.common.base;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Result of an OkHttpManager request, called on the main thread.
 */
public abstract class LoadCallBack<T> {

    /**
     * A 2xx answer; the third argument is the body text.
     */
    protected abstract void onSuccess(Call call, Response response, T t);

    /**
     * An HTTP error status (e null), or a failed request (statusCode 0).
     */
    protected abstract void onEror(Call call, int statusCode, Exception e);

    /**
     * The host could not be reached because there is no network.
     */
    protected void onNetwork() {
    }
}
