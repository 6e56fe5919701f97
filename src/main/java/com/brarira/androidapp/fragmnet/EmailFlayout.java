/*
 * Resets a password through an emailed verification code, using two server round trips. Tapping
 * the code text checks the address, starts a 60-second countdown that disables the text, and posts
 * the address. A success reply stores msgNum; a failure reply stops the countdown and re-enables
 * the text. Tapping confirm checks the form and, once msgNum is set, posts the code, address,
 * msgNum and new password; a success reply stops the countdown and finishes the host activity.
 * Views are bound in onCreateView, timeCount is built in onActivityCreated, and both are released
 * in onDestroyView.
 */
package com.brarira.androidapp.fragmnet;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarira.androidapp.R;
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

public class EmailFlayout extends Fragment {


    @Bind(R.id.edt_email)
    EditText edtEmail;
    @Bind(R.id.edt_code)
    EditText edtCode;
    @Bind(R.id.tv_email_code)
    TextView tvEmailCode;
    @Bind(R.id.edt_pwd)
    EditText edtPwd;
    @Bind(R.id.edt_pwd_confirm)
    EditText edtPwdConfirm;
    @Bind(R.id.btn_emila_confrim)
    Button btnEmilaConfrim;
    /**
     * Holds the address checked when the code was last requested; the confirm path reads edtEmail
     * again instead of using this value.
     */
    private String email;

    private TimeCount timeCount;
    /**
     * Token from a successful code reply; it stays null until one arrives, and ConfirmRequest
     * refuses to send while it is empty.
     */
    private String msgNum;


    public EmailFlayout() {
    }




    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flayout_email, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built here, after the view exists and before any click can start it: 60000 ms counted
        // down in 1000 ms steps.
        timeCount = new TimeCount(60000, 1000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        Log.e("EmailF", "onDestroyView");
        // Cancelling stops onTick and onFinish from writing to tvEmailCode after unbind has set it
        // to null.
        timeCount.cancel();


    }


    @OnClick({R.id.tv_email_code, R.id.btn_emila_confrim})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_email_code:
                email = edtEmail.getText().toString();
                if (isEmail(email)) {
                    System.out.println("合法");
                    // The countdown starts before the reply arrives; MvEmailJson cancels it if the
                    // server reports failure.
                    timeCount.start();
                    EmailRequest(email);
                    edtEmail.requestFocus();

                } else {
                    System.out.println("返回值" + Utils.isEmail(email));
                    T.showShort(getActivity(), "您输入的邮箱不正确");
                }
                break;
            case R.id.btn_emila_confrim:
                String mvcode = edtCode.getText().toString();
                String pwd = edtPwd.getText().toString();
                String confirmpwd = edtPwdConfirm.getText().toString();
                System.out.println("邮箱" + email);
                // The checks run in order: address non-empty, code exactly 4 characters, both
                // passwords non-empty, then passwords equal. The first failing check chooses the
                // message, so a code of "123" fails the length test and the passwords are never
                // examined.
                if (!TextUtils.isEmpty(edtEmail.getText().toString())) {
                    if (!TextUtils.isEmpty(mvcode) && mvcode.length() == 4) {
                        if (!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(confirmpwd)) {
                            if (pwd.equals(confirmpwd)) {
                                ConfirmRequest(mvcode, edtEmail.getText().toString(), pwd);
                            } else {
                                T.showShort(getActivity(), "您输入的密码不相同");
                            }
                        } else {
                            T.showShort(getActivity(), "密碼不能為空");
                        }
                    } else {
                        T.showShort(getActivity(), "輸入的验证码不正确");
                    }
                } else {
                    T.showShort(getActivity(), "邮箱不能为空");
                }


        }
    }


    /**
     * Posts the address under the key "mail" with headers built for "UserResetPwdByMail";
     * MVCallBack handles the reply asynchronously.
     */
    public void EmailRequest(String email) {
        Map<String, String> map = new HashMap<>();
        map.put("mail", email);
        OkHttpUtils
                .post()
                .url("https://server.example/app")
                .params(map)
                .headers(RequestUtils.isHeaders("UserResetPwdByMail"))
                .build()
                .execute(new MVCallBack());


    }

    class MVCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e) {
            System.out.println("數據" + e.getMessage());
            // The reply can arrive after the fragment is detached, when getActivity returns null,
            // so nothing is shown then.
            if (!isAdded()) {
                return;
            }
            T.showShort(getActivity(), "网络异常");
        }

        @Override
        public void onResponse(String response) {
            Log.e("Email", response);
            MvEmailJson(response);

        }
    }


    /**
     * Expects JSON with the string fields result and message. The message is shown for either
     * outcome, and only a result of "success" reads msgNum from obj. A missing field throws
     * JSONException, which is printed and leaves the countdown running.
     */
    public void MvEmailJson(String response) {
        if (!isAdded()) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            String result = jsonObject.getString("result");
            String msg = jsonObject.getString("message");
            T.showShort(getActivity(), msg);
            if (result.equals("success")) {

                msgNum = jsonObject.getJSONObject("obj").getString("msgNum");
            } else {
                // Ends the wait early and restores the code text so the user can request a new
                // code at once.
                timeCount.cancel();
                tvEmailCode.setClickable(true);
                tvEmailCode.setText("重新验证");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void ConfirmRequest(String code, String email, String pwd) {

        // An empty msgNum means no code request has succeeded yet, so nothing is posted.
        if (!TextUtils.isEmpty(msgNum)) {
            Map<String, String> map = new HashMap<>();
            map.put("check.checkCode", code);
            map.put("check.mail", email);
            map.put("check.msgNum", msgNum);
            map.put("check.pwd", pwd);
            OkHttpUtils
                    .post()
                    .url("https://server.example/app")
                    .params(map)
                    .headers(RequestUtils.isHeaders("UserResetPwd"))
                    .build()
                    .execute(new ConfirmCallback());
        } else {
            T.showShort(getActivity(), "没有获取MsgNum");
        }


    }

    class ConfirmCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e) {
            if (!isAdded()) {
                return;
            }
            T.showShort(getActivity(), "网络异常");
        }

        @Override
        public void onResponse(String response) {
            Log.e("Confirm", response);
            ConfirmJson(response);

        }
    }


    /**
     * A result of "success" cancels the countdown and closes the host activity. Any other result
     * leaves the form open with the server's message shown.
     */
    public void ConfirmJson(String response) {
        if (!isAdded()) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            String msg = jsonObject.getString("message");
            String result = jsonObject.getString("result");
            T.showShort(getActivity(), msg);
            if (result.equals("success")) {
                timeCount.cancel();
                getActivity().finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean isEmail(String email) {
        // TextUtils.isEmpty returns true for null, so a null address fails before Utils.isEmail is
        // reached.
        return !TextUtils.isEmpty(email) && email != null && Utils.isEmail(email);

    }

    class TimeCount extends CountDownTimer {


        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvEmailCode.setClickable(false);
            // Integer division shows whole seconds left; for example, 45500 ms displays as "45秒".
            // The text stays unclickable on every tick.
            tvEmailCode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // Runs only when the full 60 seconds pass without a cancel, and makes the code text
            // tappable again.
            tvEmailCode.setClickable(true);
            tvEmailCode.setText("重新验证");
        }
    }
}
