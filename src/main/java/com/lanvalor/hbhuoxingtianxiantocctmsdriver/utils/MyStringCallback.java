/*
 * Turns an OkHttp reply into exactly one outcome by parsing the body as JSON and checking code.
 * OkHttp calls onFailure or onResponse on its own thread, and both paths hand the result to the
 * main looper through a Handler.
 */
package com.lanvalor.hbhuoxingtianxiantocctmsdriver.utils;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

// 服务器返回 {"code":200,"msg":"…","data":…}: code 200 成功, content 是 data 的文本;
// 其他 code 或连接失败都是错误. 两个回调都在主线程执行.
public abstract class MyStringCallback implements Callback {

    public abstract void onTransformSuccess(String content);

    public abstract void onTransformError(ErrorBean errorBean);

    @Override
    public void onFailure(Call call, IOException e) {
        error("网络连接失败");
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            JSONObject json = new JSONObject(response.body().string());
            // A missing or non-numeric code reads as 0 and counts as an error. A missing msg falls
            // back to the default text.
            if (json.optInt("code") != 200) {
                error(json.optString("msg", "请求失败"));
                return;
            }
            // Object or array data arrives as its JSON text, and absent data gives an empty
            // string.
            final String content = json.optString("data");
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onTransformSuccess(content);
                }
            });
        } catch (IOException | JSONException e) {
            // Covers a body that cannot be read or is not JSON, such as an HTML page.
            error("数据解析失败");
        }
    }

    private void error(final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onTransformError(new ErrorBean(msg));
            }
        });
    }
}
