/*
 * Robolectric tests of WebViewActivity, each run with the Backend rule in place. shop() logs in by
 * password on PhoneLoginActivity and builds the web page from the intent that screen started. The
 * tests then check three things: the page loads the url saved under "url" in "UserInfo", with
 * JavaScript on and a LoginInterface bound as "Android"; the page's login action shows the expiry
 * toast and opens PhoneLoginActivity, or LoginActivity once "recording" is saved as 0; and Back on
 * a fresh page starts the home screen.
 */
package com.brarira.androidapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.brarira.androidapp.Backend;
import com.brarira.androidapp.R;
import com.brarira.androidapp.util.SpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    @Rule
    public Backend backend = new Backend();

    /** Logs in by password and opens the shop page as the login screen does. */
    private WebViewActivity shop() throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the login runs on it.
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        PhoneLoginActivityTest.login(login, "zhangsan", "123456");
        // Building from the intent the login screen started hands the page activity whatever
        // extras the login put there.
        return Robolectric.buildActivity(WebViewActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    private ShadowWebView page(WebViewActivity activity) {
        // The shadow records the last loaded url and the JavaScript interfaces added to the
        // WebView, which the tests read back.
        return Shadow.extract(activity.findViewById(R.id.webview));
    }

    @Test
    public void loadsTheStoredUrlWithTheBridge() throws Exception {
        WebViewActivity activity = shop();
        WebView webView = activity.findViewById(R.id.webview);
        assertEquals(activity.getSharedPreferences("UserInfo", 0).getString("url", null), page(activity).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(page(activity).getJavascriptInterface("Android") instanceof WebViewActivity.LoginInterface);
    }

    @Test
    public void expiredLoginOpensTheLoginOfThatKind() throws Exception {
        WebViewActivity activity = shop();
        expire(activity);
        assertEquals("登录状态已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(PhoneLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        SpUtils.getInstance(activity).save("recording", 0);
        activity = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        expire(activity);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Calls the bridge as the page script would, with action "login", then idles the main looper
     * so any work it posted there has run before the checks.
     */
    private void expire(WebViewActivity activity) {
        ((WebViewActivity.LoginInterface) page(activity).getJavascriptInterface("Android"))
                .clickOnAndroid("{\"actionParam\":{\"action\":\"login\"}}");
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void backKeyWithoutHistoryGoesHome() throws Exception {
        WebViewActivity activity = shop();
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Intent home = shadowOf(activity).getNextStartedActivity();
        // ACTION_MAIN with CATEGORY_HOME is the intent that brings up the launcher.
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }
}
