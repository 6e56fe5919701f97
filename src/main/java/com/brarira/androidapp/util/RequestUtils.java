/*
 * Builds the one-entry header map whose "action" value names the server operation; Pwd_login is
 * the shortcut for password login.
 */
package com.brarira.androidapp.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求头: action 选择接口
 */
public class RequestUtils {

    public static Map<String, String> isHeaders(String action) {
        Map<String, String> headers = new HashMap<>();
        headers.put("action", action);
        return headers;
    }

    public static Map<String, String> Pwd_login() {
        return isHeaders("UserLoginByPwd");
    }
}
