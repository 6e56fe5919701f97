/*
 * Drives login by SMS code. A tap on the code button checks the number, starts a 60-second
 * countdown and asks the server to send a code; a successful answer stores msgNum, which the login
 * tap needs along with a 4-character code. The login answer goes to LoginJson with recording 0.
 * The countdown locks the code button while it runs and is cancelled when the activity is
 * destroyed; a third button switches to the password login screen.
 */
package com.brarira.androidapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarira.androidapp.R;
import com.brarira.androidapp.base.BaseActivity;
import com.brarira.androidapp.util.RequestUtils;
import com.brarira.androidapp.util.T;
import com.brarira.androidapp.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 短信登录
 */
public class LoginActivity extends BaseActivity {

    /**
     * 手机号
     */
    @Bind(R.id.edt_phone)
    EditText edtPhone;
    /**
     * 验证码
     */
    @Bind(R.id.edt_code)
    EditText edtCode;
    /**
     * 获取验证码
     */
    @Bind(R.id.tv_code)
    TextView tvCode;
    /**
     * 登录
     */
    @Bind(R.id.login_tv)
    TextView loginTv;
    /**
     * 账号密码登录
     */
    @Bind(R.id.tv_pwd_login)
    TextView tvPwdLogin;

    /**
     * Created in onCreate with 60000 ms in total and 1000 ms ticks; shared by the click handler,
     * the code callback and onDestroy.
     */
    public TimeCount timeCount;
    /**
     * Set only by a successful code request; while null or empty the login tap is refused.
     */
    private String msgNum;
    private static final String TAG = "LoginActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        timeCount = new TimeCount(60000, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from writing to tvCode after the screen is gone.
        timeCount.cancel();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_code, R.id.login_tv, R.id.tv_pwd_login})
    public void onClick(View view) {
        switch (view.getId()) {
            //获取验证码
            case R.id.tv_code:
                String phone = edtPhone.getText().toString();
                if (!TextUtils.isEmpty(phone)) {
                    if (Utils.isPhoneNum(phone)) {
                        // The timer starts before the request is sent; a refused request resets it
                        // in ShortMsgCallback.
                        timeCount.start();
                        ShortMsgRequest(phone);
                        // This toast is shown at once; the server's own message follows when the
                        // answer arrives and becomes the latest toast.
                        T.showShort(this, "已发送");
                        edtCode.requestFocus();
                    } else {
                        T.showShort(this, "輸入的手机号码有误");
                    }
                } else {
                    T.showShort(this, "手机号码不能为空");
                }
                break;
            //登录
            case R.id.login_tv:
                String code = edtCode.getText().toString();
                // Only the length is checked here: "123" is refused, while "1234" passes and is
                // judged by the server.
                if (!TextUtils.isEmpty(code) && code.length() == 4) {
                    if (!TextUtils.isEmpty(msgNum)) {
                        Login(edtPhone.getText().toString(), code);
                    } else {
                        T.showShort(this, "没有获取MsgNum");
                    }
                } else {
                    T.showShort(this, "请输入正确的验证码");
                }
                break;
            //账号密码登录
            case R.id.tv_pwd_login:
                startActivity(new Intent(LoginActivity.this, PhoneLoginActivity.class));
                // finish so that Back from the password screen does not return here.
                finish();
                break;
        }
    }

    /**
     * 发送验证码
     * @param mobile
     */
    public void ShortMsgRequest(String mobile) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        // Requests go to one endpoint; the action header from RequestUtils selects the operation.
        OkHttpUtils.post()
                .url("https://www.app.example/app")
                .params(map)
                .headers(RequestUtils.isHeaders("UserLoginByMobile"))
                .build()
                .execute(new ShortMsgCallback());
    }

    class ShortMsgCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e) {
            T.showShort(LoginActivity.this, "网络异常");
        }

        @Override
        public void onResponse(String response) {
            Log.e(TAG, "onResponse received");
            try {
                JSONObject jsonObject = new JSONObject(response);
                T.showShort(LoginActivity.this, jsonObject.getString("message"));
                if (jsonObject.getString("result").equals("success")) {
                    msgNum = jsonObject.getJSONObject("obj").getString("msgNum");
                } else {
                    // cancel stops the ticks, and onFinish is called by hand because a cancelled
                    // CountDownTimer does not call it, so the button becomes clickable again with
                    // the retry label.
                    timeCount.cancel();
                    timeCount.onFinish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 验证码登录
     * @param mobile
     * @param code
     */
    public void Login(String mobile, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("check.mobile", mobile);
        params.put("check.checkCode", code);
        // msgNum ties this login to the code request that produced it.
        params.put("check.msgNum", msgNum);
        OkHttpUtils.post()
                .url("https://www.app.example/app")
                .params(params)
                .headers(RequestUtils.isHeaders("UserLoginByCode"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        T.showShort(LoginActivity.this, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        LoginJson(response, 0);
                    }
                });
    }

    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvCode.setClickable(false);
            // Integer division gives whole seconds, e.g. 45300 ms shows "45秒".
            tvCode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // Re-enables taps after the full 60 s or after a refused request.
            tvCode.setClickable(true);
            tvCode.setText("重新验证");
        }
    }
}
