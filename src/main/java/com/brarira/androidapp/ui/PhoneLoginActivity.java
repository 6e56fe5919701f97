/*
 * Password login screen. After ButterKnife binds its views, a watcher on the account field enables
 * and restyles the login button only while isPhone accepts the text. Clicks arrive in onClick,
 * which either closes the screen, opens the SMS or password-reset screen, or checks both fields
 * and calls Login. Login posts the account and password with headers from RequestUtils. The inner
 * LoginCallBack passes the reply body to LoginJson, or shows the error message as a toast.
 */
package com.brarira.androidapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarira.androidapp.R;
import com.brarira.androidapp.base.BaseActivity;
import com.brarira.androidapp.util.RequestUtils;
import com.brarira.androidapp.util.T;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class PhoneLoginActivity extends BaseActivity {


    /**
     * 返回
     */
    @Bind(R.id.img_back)
    ImageView returnIv;
    /**
     * 账号
     */
    @Bind(R.id.edt_userName)
    EditText edtUserName;
    /**
     * 密码
     */
    @Bind(R.id.edt_pwd)
    EditText edtPwd;
    /**
     * 登陆
     */
    @Bind(R.id.login_tv)
    TextView loginTv;
    /**
     * 响应文本
     */
    @Bind(R.id.response)
    TextView response;
    /**
     * 短信登录
     */
    @Bind(R.id.tv_short_msg)
    TextView tvShortMsg;
    /**
     * 忘记密码
     */
    @Bind(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    private static final String TAG = "PhoneLoginActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_pwd_login);
        // Must run after setContentView and before the watcher below touches edtUserName, because
        // the bound fields stay null until this call fills them.
        ButterKnife.bind(this);
        edtUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-evaluated on every text change: typing "1" keeps the button disabled with
                // login_button_bg, and a second character enables it and switches to the checked
                // background.
                if (isPhone()) {
                    loginTv.setBackground(getResources().getDrawable(R.drawable.login_button_checked_bg));
                    loginTv.setEnabled(true);
                } else {
                    loginTv.setEnabled(false);
                    loginTv.setBackground(getResources().getDrawable(R.drawable.login_button_bg));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 判断是否手机号
     * @return
     */
    public boolean isPhone() {
        // Only the length is checked: "ab" passes, while "a" or an empty field fails.
        if (!TextUtils.isEmpty(edtUserName.getText().toString()) && edtUserName.getText().toString().length()>1) {
            return true;
        } else {
            return false;
        }

    }

    @OnClick({R.id.login_tv, R.id.img_back, R.id.tv_short_msg, R.id.tv_forget_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.img_back:

                finish();
                break;
            //点击登陆
            case R.id.login_tv:
                // The account is checked first, so with both fields empty only the account toast
                // appears.
                if (isPhone()){
                    if (!TextUtils.isEmpty(edtPwd.getText().toString())){
                        String userName = this.edtUserName.getText().toString();
                        String pwd = this.edtPwd.getText().toString();
                        // Only starts the request; the outcome comes back later through
                        // LoginCallBack.
                        Login(userName,pwd);
                    }else {
                        T.showShort(this,"密码不能为空");
                    }
                }else {
                    T.showShort(this,"账号不能为空");
                }

                break;
            //短信登录
            case R.id.tv_short_msg:

                // Finishing after opening LoginActivity drops this screen from the back stack. The
                // forgot-password case below keeps it, so pressing back there returns here.
                startActivity(new Intent(PhoneLoginActivity.this, LoginActivity.class));
                finish();
                break;
            //忘记密码
            case R.id.tv_forget_pwd:

                startActivity(new Intent(PhoneLoginActivity.this, UpdatePwdActivity.class));
                break;
        }
    }

    /**
     * 账号密码登录
     * @param userName
     * @param pwd
     */
    public void Login(String userName, String pwd) {
        // Sent as the form parameters "loginName" and "password" of the POST request.
        Map<String, String> params = new HashMap<>();
        params.put("loginName", userName);
        params.put("password", pwd);

        // execute returns at once; LoginCallBack later receives either the failure or the body as
        // a string.
        OkHttpUtils.post()
                .url("https://www.app.example/app")
                .params(params)
                .headers(RequestUtils.Pwd_login())
                .build()
                .execute(new LoginCallBack());
    }

    /**
     * 解析返回值
     * @param response
     */
    public void LoginJson(String response) {
        // Delegates to the two-argument LoginJson overload, passing 1 as the second argument.
        LoginJson(response, 1);
    }

    class LoginCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e) {
            // Shows the exception's own message as a toast; the request is not retried.
            T.showShort(PhoneLoginActivity.this, e.getMessage());
        }

        @Override
        public void onResponse(String response) {
            // Logs only that a reply arrived, not its body, before parsing it.
            Log.e(TAG, "onResponse received");
            LoginJson(response);
        }
    }
}
