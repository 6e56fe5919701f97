/*
 * Application object holding the login token stored after a successful login.
 */
package com.brarira.androidapp;

import android.app.Application;

public class SaYoGiApplication extends Application {

    /**
     * 登录令牌
     */
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
