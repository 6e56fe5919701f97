/*
 * Drives the password reset screen, whose phone and mail tabs swap fragments in R.id.flayout. Each
 * reset enters the server's code and a new password twice, expects success and the activity to
 * close. It then checks on a fresh login screen that the account's old password is refused and the
 * new one accepted. Views are found on the activity, so they belong to whichever fragment is
 * shown.
 */
package com.brarira.androidapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.brarira.androidapp.Backend;
import com.brarira.androidapp.R;
import com.brarira.androidapp.fragmnet.EmailFlayout;
import com.brarira.androidapp.fragmnet.PhoneFlayout;

import okhttp3.HttpUrl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UpdatePwdActivityTest {
    @Rule
    public Backend backend = new Backend();

    private final UpdatePwdActivity activity = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();

    @Test
    public void tabsSwapFragmentAndColours() throws Exception {
        // The phone tab is shown first.
        assertTrue(shown() instanceof PhoneFlayout);
        Backend.click(activity.tvEmail);
        assertTrue(shown() instanceof EmailFlayout);
        // The selected tab is expected to use bar_bg for its text and underline, and the other tab
        // to use view.
        int selected = activity.getResources().getColor(R.color.bar_bg);
        int unselected = activity.getResources().getColor(R.color.view);
        assertEquals(selected, activity.tvEmail.getCurrentTextColor());
        assertEquals(unselected, activity.tvPhone.getCurrentTextColor());
        assertEquals(selected, ((ColorDrawable) activity.viewEmail.getBackground()).getColor());
        assertEquals(unselected, ((ColorDrawable) activity.viewPhone.getBackground()).getColor());
        Backend.click(activity.tvPhone);
        assertTrue(shown() instanceof PhoneFlayout);
        assertEquals(selected, activity.tvPhone.getCurrentTextColor());
        assertEquals(selected, ((ColorDrawable) activity.viewPhone.getBackground()).getColor());
    }

    @Test
    public void resetByPhoneThenTheNewPasswordLogsIn() throws Exception {
        type(R.id.edt_phone, "13900139000");
        Backend.click(view(R.id.tv_code));
        assertTrue(view(R.id.tv_code).getText().toString().endsWith("秒"));
        // Advances simulated time past the 60-second countdown, so the code button should show its
        // retry label.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals("重新验证", view(R.id.tv_code).getText().toString());
        // The test relies on this number belonging to the account whose logins are checked
        // afterwards.
        reset(backend.server.codeSentTo("13900139000"), R.id.btn_update);
        assertNewPasswordLogsIn();
    }

    @Test
    public void phoneRefusals() throws Exception {
        Backend.click(view(R.id.tv_code));
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        // Twelve digits, so the format check fails.
        type(R.id.edt_phone, "139001390001");
        Backend.click(view(R.id.tv_code));
        assertEquals("輸入的手机号码有误", ShadowToast.getTextOfLatestToast());
        type(R.id.edt_code, "123");
        Backend.click(view(R.id.btn_update));
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        type(R.id.edt_code, "1234");
        type(R.id.edt_pwd, "newpass");
        // Differs from the password in its last letter, giving the mismatch toast.
        type(R.id.edt_pwd_confirm, "newpast");
        Backend.click(view(R.id.btn_update));
        assertEquals("密码不相同", ShadowToast.getTextOfLatestToast());
        type(R.id.edt_phone, "13700137000");
        Backend.click(view(R.id.tv_code));
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        assertEquals("重新验证", view(R.id.tv_code).getText().toString());
    }

    @Test
    public void resetByMailThenTheNewPasswordLogsIn() throws Exception {
        Backend.click(activity.tvEmail);
        // The test expects the mail-format refusal for an address without a dot after @.
        type(R.id.edt_email, "lisi@example");
        Backend.click(view(R.id.tv_email_code));
        assertEquals("您输入的邮箱不正确", ShadowToast.getTextOfLatestToast());
        type(R.id.edt_email, "lisi@example.com");
        Backend.click(view(R.id.tv_email_code));
        assertTrue(view(R.id.tv_email_code).getText().toString().endsWith("秒"));
        // This mail is expected to belong to that same account.
        reset(backend.server.codeSentTo("lisi@example.com"), R.id.btn_emila_confrim);
        assertNewPasswordLogsIn();
    }

    @Test
    public void answersThatComeAfterTheTabIsLeftAreDropped() throws Exception {
        // refused code requests, then accepted resets, then failures with the server gone
        type(R.id.edt_phone, "13700137000");
        sendAndLeave(R.id.tv_code, activity.emailFlayout);
        type(R.id.edt_email, "wangwu@example.com");
        sendAndLeave(R.id.tv_email_code, activity.phoneFlayout);
        type(R.id.edt_phone, "13900139000");
        Backend.click(view(R.id.tv_code));
        typeNewPassword(backend.server.codeSentTo("13900139000"));
        sendAndLeave(R.id.btn_update, activity.emailFlayout);
        type(R.id.edt_email, "lisi@example.com");
        Backend.click(view(R.id.tv_email_code));
        typeNewPassword(backend.server.codeSentTo("lisi@example.com"));
        sendAndLeave(R.id.btn_emila_confrim, activity.phoneFlayout);
        type(R.id.edt_phone, "13900139000");
        Backend.click(view(R.id.tv_code));
        typeNewPassword(backend.server.codeSentTo("13900139000"));
        // With the server stopped, the next requests fail and their error callbacks run after the
        // tab change.
        backend.server.stop();
        sendAndLeave(R.id.btn_update, activity.emailFlayout);
        Backend.click(activity.tvPhone);
        type(R.id.edt_phone, "13900139000");
        sendAndLeave(R.id.tv_code, activity.emailFlayout);
        // Passing means no late answer crashed the test or closed the screen.
        assertFalse(activity.isFinishing());
    }

    /** Clicks to send, then changes tab before the answer is in. */
    private void sendAndLeave(int id, Fragment next) throws Exception {
        // performClick rather than Backend.click, so the answer waits until the tab has changed.
        view(id).performClick();
        activity.replaceFrag(next);
        // Makes the replacement take effect now; a pending transaction would still show the old
        // fragment when the answers run.
        activity.getSupportFragmentManager().executePendingTransactions();
        Backend.answers();
    }

    private void reset(String code, int confirm) throws Exception {
        typeNewPassword(code);
        Backend.click(view(confirm));
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // Backend records URLs before sending them to the local http server, so this checks that
        // the app asked for https.
        for (HttpUrl url : backend.sent) {
            assertEquals("https", url.scheme());
        }
    }

    private void typeNewPassword(String code) {
        type(R.id.edt_code, code);
        type(R.id.edt_pwd, "newpass");
        type(R.id.edt_pwd_confirm, "newpass");
    }

    private void assertNewPasswordLogsIn() throws Exception {
        // abc123 is expected to be the account's old password, now refused.
        PhoneLoginActivityTest.login(Robolectric.buildActivity(PhoneLoginActivity.class).setup().get(), "lisi", "abc123");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        PhoneLoginActivityTest.login(Robolectric.buildActivity(PhoneLoginActivity.class).setup().get(), "lisi", "newpass");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * findViewById searches the activity's whole view tree, which includes the fragment shown.
     */
    private TextView view(int id) {
        return activity.findViewById(id);
    }

    private void type(int id, String text) {
        view(id).setText(text);
    }

    /**
     * Whatever fragment the container holds at the moment of the call.
     */
    private Object shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.flayout);
    }
}
