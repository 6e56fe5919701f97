/*
 * Stand-in for okhttputils' StringCallback (com.zhy okhttputils is served by no registry here):
 * the answer's body as text, on the main thread; see OkHttpUtils.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(String response);
}
