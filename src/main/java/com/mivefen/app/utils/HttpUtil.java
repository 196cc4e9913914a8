/*
 * Sends form-encoded POSTs asynchronously through one OkHttp client that all callers share.
 */
package com.mivefen.app.utils;

import java.util.Map;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 网络请求工具类
 */
public class HttpUtil {
    /**
     * A single client for every call, so its connection pool and threads are reused rather than
     * created per request.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Posts params as a form body; the callback runs on OkHttp's thread, not the main thread.
     */
    public static void post(String url, Map<String, String> params, Callback callback) {
        FormBody.Builder body = new FormBody.Builder();
        // Each map entry becomes one form field, in the map's iteration order.
        for (Map.Entry<String, String> param : params.entrySet()) {
            body.add(param.getKey(), param.getValue());
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        // enqueue returns at once; success or failure arrives only through the callback.
        client.newCall(request).enqueue(callback);
    }
}
