package com.brarira.androidapp;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import backend.BackendServer;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.rules.ExternalResource;

/** Starts the backend replacement on a free port and sends the app's requests to it. */
public class Backend extends ExternalResource {
    public BackendServer server;
    /** The URLs that the app asked for, before they are sent here. */
    public final List<HttpUrl> sent = new CopyOnWriteArrayList<>();
    private static OkHttpClient client;

    @Override
    protected void before() throws IOException {
        server = new BackendServer(0, Paths.get("stubs/server/backend/users.txt"));
        client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            sent.add(request.url());
            return chain.proceed(request.newBuilder().url(request.url().newBuilder()
                    .scheme("http").host("127.0.0.1").port(server.port()).build()).build());
        }).build();
        OkHttpUtils.initClient(client);
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Clicks, then waits (5 s at most) for the requests it sent and runs their callbacks. */
    public static void click(View view) throws InterruptedException {
        view.performClick();
        answers();
    }

    /** Waits (5 s at most) for the requests sent and runs their callbacks. */
    public static void answers() throws InterruptedException {
        for (int i = 0; i < 500 && client.dispatcher().runningCallsCount() > 0; i++) {
            Thread.sleep(10);
        }
        shadowOf(getMainLooper()).idle();
    }
}
