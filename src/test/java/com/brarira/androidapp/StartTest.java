/*
 * Checks that the manifest's launcher entry opens LoginActivity, and that the started screen shows
 * the code button label and a visible login button.
 */
package com.brarira.androidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.brarira.androidapp.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensSmsLogin() {
        SaYoGiApplication app = (SaYoGiApplication) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage("com.brarira.androidapp");
        // Comparing class names catches a manifest that points the launcher at another screen.
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());

        // setup runs create, start and resume, so layout and binding are done before the checks.
        Activity activity = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        assertEquals("获取验证码", ((TextView) activity.findViewById(R.id.tv_code)).getText().toString());
        assertTrue(activity.findViewById(R.id.login_tv).isShown());
    }
}
