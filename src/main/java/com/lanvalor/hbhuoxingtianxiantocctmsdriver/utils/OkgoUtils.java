/*
 * Builds GET requests, form POST or PUT requests and multipart uploads on one shared OkHttpClient,
 * and enqueues them. Each method returns at once, and the result reaches the MyStringCallback
 * later on OkHttp's thread.
 */
package com.lanvalor.hbhuoxingtianxiantocctmsdriver.utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

// 网络请求, 结果交给 MyStringCallback
public class OkgoUtils {
    /**
     * Shared so that every request reuses one connection pool and dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static void get(String url, HashMap<String, String> params, MyStringCallback callback) {
        // The builder URL-encodes query values. A malformed url throws here, before any callback
        // runs.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        client.newCall(new Request.Builder().url(builder.build()).build()).enqueue(callback);
    }

    public static void post(String url, HashMap<String, String> params, MyStringCallback callback) {
        send(url, "POST", params, callback);
    }

    public static void put(String url, HashMap<String, String> params, MyStringCallback callback) {
        send(url, "PUT", params, callback);
    }

    // 上传一个文件 (表单字段 file), 成功时 content 是文件地址
    public static void upload(String url, String fileName, byte[] data, MyStringCallback callback) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", fileName, RequestBody.create(MediaType.get("image/jpeg"), data))
                .build();
        client.newCall(new Request.Builder().url(url).post(body).build()).enqueue(callback);
    }

    private static void send(String url, String method, HashMap<String, String> params, MyStringCallback callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null values are sent as empty strings rather than being dropped.
            body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        client.newCall(new Request.Builder().url(url).method(method, body.build()).build()).enqueue(callback);
    }
}
