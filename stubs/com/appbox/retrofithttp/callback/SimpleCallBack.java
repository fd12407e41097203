package com.appbox.retrofithttp.callback;

import com.appbox.retrofithttp.exception.ApiException;

/**
 * Stand-in for the appbox HTTP client: the answer of a request.
 */
public abstract class SimpleCallBack {

    public abstract void onSuccess(Object t);

    public abstract void onError(ApiException e);
}
