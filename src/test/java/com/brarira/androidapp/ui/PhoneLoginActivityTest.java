/*
 * Drives PhoneLoginActivity against the Backend server. It covers the login button's enabled state
 * and background, refusals of empty fields, a successful and a refused password login, and the
 * links and back arrow. The static login helper is shared with the password-reset tests.
 */
package com.brarira.androidapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;

import com.brarira.androidapp.Backend;
import com.brarira.androidapp.R;
import com.brarira.androidapp.util.SpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhoneLoginActivityTest {
    @Rule
    public Backend backend = new Backend();

    private final PhoneLoginActivity activity = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();

    @Test
    public void loginButtonEnablesWithTwoCharacters() {
        // The test expects the button to stay disabled until the account field holds at least two
        // characters, and then to use the checked background.
        assertFalse(activity.loginTv.isEnabled());
        activity.edtUserName.setText("z");
        assertFalse(activity.loginTv.isEnabled());
        activity.edtUserName.setText("zh");
        assertTrue(activity.loginTv.isEnabled());
        assertEquals(R.drawable.login_button_checked_bg, shadowOf(activity.loginTv.getBackground()).getCreatedFromResId());
    }

    @Test
    public void emptyAccountOrPasswordIsRefused() throws Exception {
        // With empty fields the test expects a local refusal toast and no screen started.
        Backend.click(activity.loginTv);
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
        activity.edtUserName.setText("zhangsan");
        Backend.click(activity.loginTv);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void passwordLoginSavesTheLoginAndOpensTheShop() throws Exception {
        // A correct password: the test expects the same stored values as SMS login, with recording
        // 1 and the shop index path in the url.
        login(activity, "zhangsan", "123456");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        SharedPreferences userInfo = activity.getSharedPreferences("UserInfo", 0);
        assertTrue(userInfo.getString("url", "").contains("/wap_xyj/shop_index.html?token=" + userInfo.getString("token", "-")));
        assertEquals("app", userInfo.getString("tokenType", null));
        assertEquals("示例商贸有限公司", userInfo.getString("mCompanyName", null));
        assertEquals(1, SpUtils.getInstance(activity).getInt("recording", 0));
        assertEquals(WebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        // A wrong password keeps the screen open with the server's message.
        login(activity, "zhangsan", "654321");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void linksOpenTheirScreens() throws Exception {
        // getNextStartedActivity takes each started intent in turn, so the second check sees only
        // the screen opened by the short-message link.
        Backend.click(activity.tvForgetPwd);
        assertEquals(UpdatePwdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Backend.click(activity.tvShortMsg);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Switching to SMS login is expected to close this screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backArrowCloses() throws Exception {
        Backend.click(activity.returnIv);
        assertTrue(activity.isFinishing());
    }

    /** Logs in through the password login screen, as a user would. */
    static void login(PhoneLoginActivity activity, String account, String password) throws Exception {
        // Fills both fields and clicks through Backend, so the click also waits for the server's
        // answer.
        activity.edtUserName.setText(account);
        activity.edtPwd.setText(password);
        Backend.click(activity.loginTv);
    }
}
