/*
 * Handles the server's answer to a login request. It shows the server's message and, on success,
 * keeps the token in the application object. It also saves token, url, token type and company name
 * in the "UserInfo" preferences, records which login was used, then replaces the current screen
 * with WebViewActivity. LoginActivity calls LoginJson from its login callback with recording 0.
 */
package com.brarira.androidapp.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.brarira.androidapp.SaYoGiApplication;
import com.brarira.androidapp.ui.WebViewActivity;
import com.brarira.androidapp.util.SpUtils;
import com.brarira.androidapp.util.T;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends Activity {

    private static final String TAG = "BaseActivity";

    /**
     * 解析返回值
     * @param response
     * @param recording 1 账号密码登录, 0 短信登录
     */
    public void LoginJson(String response, int recording) {
        try {
            JSONObject json = new JSONObject(response);
            // Keys are read in order and a missing one throws JSONException, caught below; steps
            // already run, such as the toast, stay done and the later ones are skipped.
            String result = json.getString("result");
            String msg = json.getString("message");
            // The message is shown whatever the result, so a refused login shows the server's own
            // text.
            T.showShort(this, msg);
            if (result.equals("success")) {
                JSONObject obj = json.getJSONObject("obj");
                JSONObject SU = json.getJSONObject("SU");
                SaYoGiApplication sayogi = (SaYoGiApplication) getApplication();
                String mCompanyName = json.getJSONObject("SU").getString("companyName");
                sayogi.setToken(obj.getString("token"));
                Log.d(TAG, "token received");
                SharedPreferences preferences = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("token", obj.getString("token"));
                editor.putString("url", obj.getString("url"));
                editor.putString("tokenType", SU.getString("tokenType"));
                editor.putString("mCompanyName", mCompanyName);
                // commit writes synchronously, so the values are stored before WebViewActivity is
                // started.
                editor.commit();
                SpUtils.getInstance(this).save("recording", recording);
                Intent intent= new Intent(this, WebViewActivity.class);
                startActivity(intent);
                // finish removes the login screen, so Back from the web view does not return to
                // it.
                finish();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
