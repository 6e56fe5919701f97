/*
 * Colours the status bar; the system-bar-backgrounds flag is added first, since without it
 * setStatusBarColor has no visible effect.
 */
package com.brarira.androidapp.util;

import android.app.Activity;
import android.view.WindowManager;

public class StatusBarUtils {

    /**
     * 设置状态栏颜色
     */
    public static void setColor(Activity activity, int color) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }
}
