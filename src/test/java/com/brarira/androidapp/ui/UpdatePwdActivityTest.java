package com.brarira.androidapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;

import com.brarira.androidapp.Backend;
import com.brarira.androidapp.R;
import com.brarira.androidapp.fragmnet.EmailFlayout;
import com.brarira.androidapp.fragmnet.PhoneFlayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdatePwdActivityTest {
    @Rule
    public Backend backend = new Backend();

    private final UpdatePwdActivity activity = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();

    @Test
    public void tabsSwapFragmentAndColours() throws Exception {
        assertTrue(shown() instanceof PhoneFlayout);
        backend.click(activity.tvEmail);
        assertTrue(shown() instanceof EmailFlayout);
        int selected = activity.getResources().getColor(R.color.bar_bg);
        int unselected = activity.getResources().getColor(R.color.view);
        assertEquals(selected, activity.tvEmail.getCurrentTextColor());
        assertEquals(unselected, activity.tvPhone.getCurrentTextColor());
        assertEquals(selected, ((ColorDrawable) activity.viewEmail.getBackground()).getColor());
        assertEquals(unselected, ((ColorDrawable) activity.viewPhone.getBackground()).getColor());
        backend.click(activity.tvPhone);
        assertTrue(shown() instanceof PhoneFlayout);
        assertEquals(selected, activity.tvPhone.getCurrentTextColor());
        assertEquals(selected, ((ColorDrawable) activity.viewPhone.getBackground()).getColor());
    }

    private Object shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.flayout);
    }
}
