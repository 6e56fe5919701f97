/*
 * Calls ButterKnife.bind right after the layout is inflated, so annotated views exist to bind.
 */
package com.brarira.androidapp.base;

import butterknife.ButterKnife;

/**
 * 设置布局时绑定 Butter Knife
 */
public class BaseHavaActivity extends BaseActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }
}
