/*
 * Drives UpdatePhoneActivity against the Backend server. A registered mail gets the server's
 * confirmation and the screen closes. A malformed one sends nothing, and an unregistered one shows
 * the server's refusal while the screen stays open.
 */
package com.brarira.androidapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brarira.androidapp.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdatePhoneActivityTest {
    @Rule
    public Backend backend = new Backend();

    private final UpdatePhoneActivity activity = Robolectric.buildActivity(UpdatePhoneActivity.class).setup().get();

    @Test
    public void knownMailShowsTheServersMessageAndCloses() throws Exception {
        // The title is expected to read the change-phone label.
        assertEquals("更改手机号", activity.titleTv.getText().toString());
        activity.edtEmail.setText("zhangsan@example.com");
        Backend.click(activity.btnSave);
        assertEquals("更改手机号的链接已发送到您的邮箱", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void malformedMailSendsNothingAndUnknownMailStays() throws Exception {
        activity.edtEmail.setText("zhangsan@");
        Backend.click(activity.btnSave);
        // No toast at all shows the malformed address was stopped locally, without even a local
        // message.
        assertEquals(0, ShadowToast.shownToastCount());
        activity.edtEmail.setText("nobody@example.com");
        Backend.click(activity.btnSave);
        assertEquals("该邮箱未注册", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backArrowCloses() throws Exception {
        // The back arrow is expected to finish the activity.
        Backend.click(activity.imgBack);
        assertTrue(activity.isFinishing());
    }
}
