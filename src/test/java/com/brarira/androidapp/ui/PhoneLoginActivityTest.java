package com.brarira.androidapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.brarira.androidapp.Backend;
import com.brarira.androidapp.R;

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
        assertFalse(activity.loginTv.isEnabled());
        activity.edtUserName.setText("z");
        assertFalse(activity.loginTv.isEnabled());
        activity.edtUserName.setText("zh");
        assertTrue(activity.loginTv.isEnabled());
        assertEquals(R.drawable.login_button_checked_bg, shadowOf(activity.loginTv.getBackground()).getCreatedFromResId());
    }

    @Test
    public void emptyAccountOrPasswordIsRefused() throws Exception {
        backend.click(activity.loginTv);
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
        activity.edtUserName.setText("zhangsan");
        backend.click(activity.loginTv);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
