/*
 * Drives LoginActivity against the local server from the Backend rule, using real clicks and the
 * toasts they leave. It covers a full SMS login, a wrong code, each refusal made before or by the
 * server, and the link to password login.
 */
package com.brarira.androidapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;

import com.brarira.androidapp.Backend;
import com.brarira.androidapp.util.SpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * JUnit makes a new test instance for each test, so every test gets its own activity taken
     * through setup.
     */
    private final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

    @Test
    public void smsLoginSavesTheLoginAndOpensTheShop() throws Exception {
        // Presets 1 so that reading 0 at the end proves LoginJson wrote the SMS-login mark.
        SpUtils.getInstance(activity).save("recording", 1);
        activity.edtPhone.setText("13800138000");
        Backend.click(activity.tvCode);
        // This is the server's message, shown after the local "已发送" toast.
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.tvCode.getText().toString().endsWith("秒"));
        // Uses the code the server issued for this number, so it also meets the 4-character check.
        activity.edtCode.setText(backend.server.codeSentTo("13800138000"));
        Backend.click(activity.loginTv);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        SharedPreferences userInfo = activity.getSharedPreferences("UserInfo", 0);
        // The saved url must end with the saved token as its query value.
        assertTrue(userInfo.getString("url", "").endsWith("?token=" + userInfo.getString("token", "-")));
        assertEquals("app", userInfo.getString("tokenType", null));
        assertEquals("示例商贸有限公司", userInfo.getString("mCompanyName", null));
        assertEquals(0, SpUtils.getInstance(activity).getInt("recording", 1));
        assertEquals(WebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongCodeShowsTheServersMessage() throws Exception {
        activity.edtPhone.setText("13800138000");
        Backend.click(activity.tvCode);
        String code = backend.server.codeSentTo("13800138000");
        // Picks a 4-character code that differs from the issued one, so it passes the local check
        // and only the server refuses it.
        activity.edtCode.setText(code.equals("1234") ? "4321" : "1234");
        Backend.click(activity.loginTv);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void refusalsBeforeTheServer() throws Exception {
        // Each step removes one problem in turn: no number, a 10-digit number, a 3-character code,
        // no msgNum yet, and finally a well-formed but unregistered number.
        Backend.click(activity.tvCode);
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        activity.edtPhone.setText("1380013800");
        Backend.click(activity.tvCode);
        assertEquals("輸入的手机号码有误", ShadowToast.getTextOfLatestToast());
        activity.edtCode.setText("123");
        Backend.click(activity.loginTv);
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        activity.edtCode.setText("1234");
        Backend.click(activity.loginTv);
        assertEquals("没有获取MsgNum", ShadowToast.getTextOfLatestToast());
        activity.edtPhone.setText("13700137000");
        Backend.click(activity.tvCode);
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        // The refused code request reset the countdown through cancel and onFinish.
        assertEquals("重新验证", activity.tvCode.getText().toString());
    }

    @Test
    public void passwordLoginLinkOpensIt() throws Exception {
        Backend.click(activity.tvPwdLogin);
        assertEquals(PhoneLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
