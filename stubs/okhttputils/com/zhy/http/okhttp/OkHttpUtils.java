/*
 * Stand-in for okhttputils' OkHttpUtils (com.zhy okhttputils is served by no registry here), with only
 * what this app calls: post().url(..).params(..).headers(..).build().execute(callback) sends an
 * asynchronous form POST on OkHttp and hands the body, or the failure or non-2xx answer, to the callback
 * on the main thread. initClient replaces the one OkHttpClient, e.g. to send the requests elsewhere.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {

    private static OkHttpClient client = new OkHttpClient();

    public static void initClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static class PostFormBuilder {
        private final Request.Builder request = new Request.Builder();
        private final FormBody.Builder form = new FormBody.Builder();

        public PostFormBuilder url(String url) {
            request.url(url);
            return this;
        }

        public PostFormBuilder params(Map<String, String> params) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            return this;
        }

        public PostFormBuilder headers(Map<String, String> headers) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
            return this;
        }

        public RequestCall build() {
            // The client is taken here, at build time, so initClient only affects later builds;
            // okhttputils itself reads its client when execute runs.
            return new RequestCall(client.newCall(request.post(form.build()).build()));
        }
    }

    public static class RequestCall {
        private final Call call;

        RequestCall(Call call) {
            this.call = call;
        }

        /**
         * Unlike okhttputils, no onBefore, onAfter or request id reach the callback, and a null
         * callback is not replaced by a do-nothing one.
         */
        public void execute(final StringCallback callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            call.enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, e);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) {
                    final String body;
                    try {
                        body = response.body().string();
                    } catch (IOException e) {
                        onFailure(call, e);
                        return;
                    }
                    if (!response.isSuccessful()) {
                        onFailure(call, new IOException("HTTP " + response.code() + ": " + body));
                        return;
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(body);
                        }
                    });
                }
            });
        }
    }
}
