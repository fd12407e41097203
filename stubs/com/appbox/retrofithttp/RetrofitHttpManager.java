/*
 * Sends params as a form POST through one shared OkHttpClient with a Cookie header joined from
 * CookieUtils.cookies, then reports the body, or an ApiException for a non-2xx status or an I/O
 * failure, on the calling thread.
 */
package com.appbox.retrofithttp;

import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the appbox HTTP client: a form POST through OkHttp, run on the calling thread,
 * with the cookies of CookieUtils.
 */
public class RetrofitHttpManager {

    private static final OkHttpClient client = new OkHttpClient();

    private final String url;
    private Map<String, String> params = Collections.emptyMap();

    private RetrofitHttpManager(String url) {
        this.url = url;
    }

    public static RetrofitHttpManager post(String url) {
        return new RetrofitHttpManager(url);
    }

    public RetrofitHttpManager params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public void execute(SimpleCallBack callBack) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        Request.Builder request = new Request.Builder().url(url).post(form.build());
        StringBuilder cookie = new StringBuilder();
        synchronized (CookieUtils.cookies) {
            for (Map.Entry<String, String> entry : CookieUtils.cookies.entrySet()) {
                cookie.append(cookie.length() == 0 ? "" : "; ").append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        if (cookie.length() > 0) {
            request.header("Cookie", cookie.toString());
        }
        String body;
        try (Response response = client.newCall(request.build()).execute()) {
            if (!response.isSuccessful()) {
                callBack.onError(new ApiException("HTTP " + response.code()));
                return;
            }
            body = response.body().string();
        } catch (IOException e) {
            callBack.onError(new ApiException(e.getMessage()));
            return;
        }
        callBack.onSuccess(body);
    }
}
