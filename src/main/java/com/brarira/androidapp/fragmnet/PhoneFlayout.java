/*
 * Resets a password with a code sent to a phone number. Tapping the code text checks the number,
 * starts a 60-second countdown that locks the text, and posts the number. A success reply stores
 * msgNum and mobile; a failure reply cancels the countdown and unlocks the text. Tapping update
 * checks the code and passwords and, once msgNum exists, posts them with the number typed in
 * edtPhone; success cancels the countdown and finishes the host activity. Views are bound in
 * onCreateView, the timer is built in onActivityCreated, and both are released in onDestroyView.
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

public class PhoneFlayout extends Fragment {


    @Bind(R.id.edt_phone)
    EditText edtPhone;
    @Bind(R.id.edt_code)
    EditText edtCode;
    @Bind(R.id.tv_code)
    TextView tvCode;
    @Bind(R.id.edt_pwd)
    EditText edtPwd;
    @Bind(R.id.edt_pwd_confirm)
    EditText edtPwdConfirm;


    /**
     * Created in onActivityCreated, so it is null before then; onDestroyView and both reply
     * handlers depend on it existing.
     */
    public TimeCount timeCount;


    private String mobile;
    /**
     * Token from a successful code reply; while it is null, ConfirmRequest posts nothing and shows
     * a message instead.
     */
    private String msgNum;
    private static final String TAG = "TGA";
    @Bind(R.id.btn_update)
    Button btnUpdate;


    public PhoneFlayout() {


    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.flayout_phone, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Counts down 60000 ms in 1000 ms ticks and drives the label of tvCode.
        timeCount = new TimeCount(60000, 1000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.unbind(this);
        Log.e("PhoneF", "onDestroyView");
        // Cancelling stops further ticks that would write to tvCode, which unbind has just set to
        // null.
        timeCount.cancel();

    }


    @OnClick({R.id.tv_code, R.id.btn_update})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_code:
                // An empty number and a number rejected by isPhone each get their own message;
                // only a number that passes both starts the countdown and the request.
                if (!TextUtils.isEmpty(edtPhone.getText().toString())) {
                    if (isPhone(edtPhone.getText().toString())) {
                        timeCount.start();
                        ShortMsgRequest(edtPhone.getText().toString());
                        // This message is shown as soon as the request is queued, before any
                        // reply; a later failure reply shows its own message.
                        T.showShort(getActivity(), "已发送");
                        edtCode.requestFocus();

                    } else {
                        T.showShort(getActivity(), "輸入的手机号码有误");
                    }
                } else {
                    T.showShort(getActivity(), "手机号码不能为空");
                }
                break;

            case R.id.btn_update:
                String pwd = edtPwd.getText().toString();
                String confirmpwd = edtPwdConfirm.getText().toString();
                String code = edtCode.getText().toString();
                // Unlike the email form, the phone number is not rechecked here. The checks are
                // code exactly 4 characters, both passwords non-empty, then passwords equal; the
                // first failure picks the message.
                if (!TextUtils.isEmpty(code) && code.length() == 4) {
                    if (!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(confirmpwd)) {
                        if (pwd.equals(confirmpwd)) {
                            System.out.println("密码相同");
                            ConfirmRequest(code, edtPhone.getText().toString(), pwd);


                        } else {
                            T.showShort(getActivity(), "密码不相同");
                        }
                    } else {
                        T.showShort(getActivity(), "密码不能为空");
                    }
                } else {
                    T.showShort(getActivity(), "请输入正确的验证码");
                }

                break;
        }
    }


    /**
     * Posts the number under the key "mobile" with headers built for "UserResetPwdByMobile";
     * ShortMsgCallback receives the reply.
     */
    public void ShortMsgRequest(String mobile) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        OkHttpUtils
                .post()
                .url("https://server.example/app")
                .params(map)
                .headers(RequestUtils.isHeaders("UserResetPwdByMobile"))
                .build()
                .execute(new ShortMsgCallback());

    }

    class ShortMsgCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e) {
            System.out.println("數據" + e.getMessage());
            // The fragment may be detached by the time the error arrives, and getActivity would
            // then be null.
            if (!isAdded()) {
                return;
            }
            T.showShort(getActivity(), "网络异常");


        }

        @Override
        public void onResponse(String response) {
            ShortJson(response);
            Log.e(TAG, "onResponse: " + response);
        }
    }

    /**
     * Parses result and message and shows the message in both cases. On "success" it reads msgNum
     * and mobile from obj; any other result cancels the countdown and restores the code text.
     * Malformed JSON is only printed, and the countdown keeps running.
     */
    public void ShortJson(String response) {
        if (!isAdded()) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            String result = jsonObject.getString("result");
            String msg = jsonObject.getString("message");
            T.showShort(getActivity(), msg);

            if (result.equals("success")) {
                JSONObject obj = jsonObject.getJSONObject("obj");
                msgNum = obj.getString("msgNum");
                mobile = obj.getString("mobile");
            } else {
                timeCount.cancel();
                tvCode.setClickable(true);
                tvCode.setText("重新验证");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /***
     * 修改密码
     *
     */
    public void ConfirmRequest(String code, String mobile, String pwd) {
        // msgNum is set only by a successful ShortJson, so the code must be requested first.
        if (!TextUtils.isEmpty(msgNum)) {
            Map<String, String> map = new HashMap<>();
            map.put("check.checkCode", code);
            map.put("check.mobile", mobile);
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
            System.out.println("失敗" + e.getMessage());
            if (!isAdded()) {
                return;
            }
            T.showShort(getActivity(), "网络异常");

        }

        @Override
        public void onResponse(String response) {
            ConfirmJson(response);

        }
    }


    /**
     * Closes the host activity only when result is "success"; otherwise the form stays open
     * showing the server's message. Parsing errors are printed and change nothing.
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


    /***
     * 判断
     *
     * @param phone 手机号
     * @return true成功，false失败
     */
    public boolean isPhone(String phone) {
        // TextUtils.isEmpty treats null as empty, so the explicit null test never changes the
        // result.
        return !TextUtils.isEmpty(phone) && phone != null && Utils.isPhoneNum(phone);

    }

    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvCode.setClickable(false);
            // Shows remaining whole seconds; for example, 12800 ms left displays "12秒". The text
            // is kept unclickable while the countdown runs.
            tvCode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // Reached only when the countdown expires without a cancel, allowing another code
            // request.
            tvCode.setClickable(true);
            tvCode.setText("重新验证");
        }
    }
}
