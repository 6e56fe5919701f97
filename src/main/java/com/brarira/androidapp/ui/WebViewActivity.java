/*
 * Full-screen web page host. onCreate makes the status and navigation bars translucent on KitKat
 * and later, then initView loads the address stored under "url" in the "UserInfo" preferences into
 * a WebView. JavaScript is enabled and links stay inside the WebView. Pages can call
 * Android.clickOnAndroid with a JSON string; a login action shows an expiry toast and opens one of
 * two login screens, depending on the saved "recording" value. The back key steps back through the
 * web history, and otherwise sends the user to the home screen without finishing this activity.
 */
package com.brarira.androidapp.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.brarira.androidapp.R;
import com.brarira.androidapp.base.BaseActivity;
import com.brarira.androidapp.util.SpUtils;

import org.json.JSONObject;

public class WebViewActivity extends BaseActivity {


    private static final String URL = "http:\\/\\/test.shop.example\\/wap_xyj\\/shop_index.html";

    private static final String TAG = WebViewActivity.class.getSimpleName();
    private WindowManager windowManager;
    private WindowManager.LayoutParams windowManagerParams;
    private WebView mWebView;
    private boolean mShopOpen;
    /**
     * Created with the activity on the main thread, so runnables posted to it run there.
     * clickOnAndroid relies on this because JavaScript interface calls arrive on a different
     * thread.
     */
    private Handler mHandler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initWindow();
        initView();
    }

    /**
     * TargetApi only quiets the lint check; the SDK test inside keeps older releases from applying
     * the flags.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void initWindow() {
        // 状态栏和导航栏半透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //初始化界面
    private void initView() {
        Log.d("UrlBefore", getUrl());
        // Must be assigned before onKeyDown can run, since that method dereferences mWebView
        // without a null check.
        mWebView = findViewById(R.id.webview);

        mWebView.requestFocus();

        mWebView.setWebViewClient(new WebViewClient() {
            //设置在webView点击打开的新链接在当前界面显示,而不跳转到新的浏览器中
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("new page====>", url);
                // Loading the link here and returning true keeps navigation inside this WebView
                // instead of handing it to an outside browser.
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAllowFileAccess(true);
        Log.d(TAG, "getUrl in WebViewActivity  " + getUrl());
        /**
         * 获取网页的加载进度
         */
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });

        // Exposes LoginInterface to page scripts as the global "Android"; scripts can call only
        // its methods marked @JavascriptInterface.
        mWebView.addJavascriptInterface(new LoginInterface(), "Android");

        // Loaded only after the clients and the interface are in place, so the first page already
        // has them.
        mWebView.loadUrl(getUrl());
    }


    final class LoginInterface {


        @JavascriptInterface
        public void clickOnAndroid(final String json) {
            Log.e(TAG, "clickOnAndroid: " + json);
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    try {
                        // Expected input looks like {"actionParam":{"action":"login"}}. Any other
                        // action is ignored, and malformed JSON or a missing key throws and is
                        // only printed.
                        final JSONObject object = new JSONObject(json);
                        JSONObject jsonObject = object.getJSONObject("actionParam");
                        String action = jsonObject.getString("action");
                        if (action.equals("login")) {
                            Toast.makeText(WebViewActivity.this, "登录状态已失效，请重新登录", Toast.LENGTH_LONG).show();
                            int recording = SpUtils.getInstance(WebViewActivity.this).getInt("recording", 0);
                            Log.e(TAG, "run: " + recording);
                            // A stored non-zero value, such as 1, opens the password login screen;
                            // 0, or an absent key read with the default 0, opens LoginActivity.
                            // Both paths finish this activity.
                            if(recording != 0){
                                Intent intent = new Intent(WebViewActivity.this,PhoneLoginActivity.class);
                                startActivity(intent);
                                finish();
                            }else{
                                Intent intent = new Intent(WebViewActivity.this,LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Returns the saved "url", or an empty string when none is stored. initView calls it twice for
     * logging and once for loading.
     */
    private String getUrl() {

        SharedPreferences preferences = this.getSharedPreferences("UserInfo", MODE_PRIVATE);
        return preferences.getString("url", "");
    }

    //   当keyCode等于返回键，且webView能返回，则按返回键退回上一页；不能返回时回到桌面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first two branches cover the back key in both WebView states; every other key falls
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && !mWebView.canGoBack()){
            // Launching the home screen leaves this activity alive in the background, so the page
            // and its history are still there when the user returns.
            Intent home = new Intent(Intent.ACTION_MAIN);

            home.addCategory(Intent.CATEGORY_HOME);

            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(home);
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
