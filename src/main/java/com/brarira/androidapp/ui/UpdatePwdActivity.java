/*
 * Password-reset screen with two tabs, phone and email, each backed by a fragment shown in the
 * flayout container. onCreate binds the views, colors the status bar, creates both fragments once
 * and shows the phone one. Tab clicks swap the fragment through replaceFrag and recolor the labels
 * and underline views: the chosen tab uses bar_bg and the other uses view. onDestroy unbinds the
 * views.
 */
package com.brarira.androidapp.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarira.androidapp.R;
import com.brarira.androidapp.fragmnet.EmailFlayout;
import com.brarira.androidapp.fragmnet.PhoneFlayout;
import com.brarira.androidapp.util.StatusBarUtils;

public class UpdatePwdActivity extends FragmentActivity  {


    /**
     * 返回
     */
    @Bind(R.id.img_back)
    ImageView imgBack;
    /**
     * 手机号
     */
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    /**
     * 手机背景
     */
    @Bind(R.id.view_phone)
    View viewPhone;
    /**
     * 邮箱
     */
    @Bind(R.id.tv_email)
    TextView tvEmail;
    /**
     * 邮箱背景
     */
    @Bind(R.id.view_email)
    View viewEmail;
    /**
     * fragment容器
     */
    @Bind(R.id.flayout)
    FrameLayout flayout;


    /**
     * Assigned in onCreate; replaceFrag depends on it, so it cannot be called before onCreate has
     * run.
     */
    FragmentManager manager;
    PhoneFlayout phoneFlayout;
    /**
     * Each fragment is created once and reused, so switching tabs back and forth puts the same
     * instance into the container again.
     */
    EmailFlayout emailFlayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this,getResources().getColor(R.color.bar_bg));
        manager = getSupportFragmentManager();
        phoneFlayout = new PhoneFlayout();
        emailFlayout = new EmailFlayout();
        // The phone tab is shown first; the starting label and underline colors come from the
        // layout, not from this code.
        replaceFrag(phoneFlayout);

    }

    /**
     * 替换frg
     * @param frag
     */
    public void replaceFrag(Fragment frag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.flayout, frag);
        // commitAllowingStateLoss lets the transaction go through even after the activity's state
        // has been saved, at the cost that the change may be lost if the activity is later
        // restored.
        transaction.show(frag).commitAllowingStateLoss();
    }

    @OnClick({R.id.tv_phone, R.id.tv_email})
    public void onClick(View view) {
        switch (view.getId()) {
            //手机号
            case R.id.tv_phone:
                replaceFrag(phoneFlayout);
                // Selected tab: its underline and label take bar_bg, and the other tab takes view.
                // The email branch below mirrors this.
                viewPhone.setBackgroundColor(getResources().getColor(R.color.bar_bg));
                viewEmail.setBackgroundColor(getResources().getColor(R.color.view));
                tvPhone.setTextColor(getResources().getColor(R.color.bar_bg));
                tvEmail.setTextColor(getResources().getColor(R.color.view));
                break;
            //邮箱
            case R.id.tv_email:
                replaceFrag(emailFlayout);
                viewPhone.setBackgroundColor(getResources().getColor(R.color.view));
                viewEmail.setBackgroundColor(getResources().getColor(R.color.bar_bg));
                tvPhone.setTextColor(getResources().getColor(R.color.view));
                tvEmail.setTextColor(getResources().getColor(R.color.bar_bg));
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and nulls the bound fields, so no click handler may touch
        // them afterwards.
        ButterKnife.unbind(this);

    }

    @OnClick(R.id.img_back)
    public void setImgBack(){
        finish();
    }
}
