/*
 * Screen that submits an email address. On save, onClick validates the text with Utils.isEmail,
 * and only then does UpdateMobile post it as the "mail" parameter with headers built for
 * "UserChangeMobileByMailUrl". MobileCallback receives the reply: errors are printed and shown as
 * a network toast, while a body goes to EmailJson. EmailJson toasts the server's message and
 * closes the screen when result is "success". The back image closes the screen directly.
 */
package com.brarira.androidapp.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.brarira.androidapp.R;
import com.brarira.androidapp.base.BaseHavaActivity;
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

public class UpdatePhoneActivity extends BaseHavaActivity {
    /**
     * 输入邮箱
     */
    @Bind(R.id.edt_email)
    EditText edtEmail;
    /**
     * 保存
     */
    @Bind(R.id.btn_save)
    Button btnSave;
    /**
     * 头标题
     */
    @Bind(R.id.title_tv)
    TextView titleTv;
    /**
     * 返回
     */
    @Bind(R.id.img_back)
    ImageView imgBack;
    private static final String TAG = "TAG";
    /**
     * Holds the outcome of the latest save validation and is overwritten on every save click.
     */
    boolean isEmail = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_phone);
        titleTv.setText("更改手机号");
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @OnClick({R.id.btn_save,R.id.title_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save://保存

                // 邮箱格式校验
                isEmail = Utils.isEmail(edtEmail.getText().toString());
                // Invalid input only prints to standard output; the user sees nothing and no
                // request is sent.
                if (isEmail){
                    System.out.println("合格");
                    // Reads the field again rather than reusing the validated value; both come
                    // from the same text.
                    UpdateMobile(edtEmail.getText().toString());
                }else{
                    System.out.println("不合格");
                }

                break;
        }
    }


    @OnClick(R.id.img_back)
    public void setImgBack(){
        finish();
    }

    /**
     * api确认修改信息
     * @param email
     */
    public void UpdateMobile(String email){
        Map<String,String>params=new HashMap<>();
        params.put("mail",email);
        OkHttpUtils.post()
                .url("https://www.app.example/app")
                .params(params)
                .headers(RequestUtils.isHeaders("UserChangeMobileByMailUrl"))
                .build()
                .execute(new MobileCallback());
    }

    /**
     * json解析
     * @param response
     */
    public void EmailJson(String response){
        // A body that is not JSON, or lacks the "message" or "result" key, throws JSONException.
        // The exception is only printed, so no toast appears and the screen stays open.
        try {
            JSONObject jsonobject=new JSONObject(response);
            String msg=jsonobject.getString("message");
            String result=jsonobject.getString("result");
            T.showShort(this,msg);
            // Any other result value, such as "fail", leaves the screen open after the toast so
            // the user can try again.
            if (result.equals("success")){
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    class MobileCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e) {
            System.out.println("Email:"+e.toString());
            System.out.println("Email:"+e.getMessage());
            // Shows one fixed network-error toast whatever the exception type.
            T.showShort(UpdatePhoneActivity.this, "网络异常");
        }

        @Override
        public void onResponse(String response) {
            Log.e(TAG, "onResponse: "+response);
            EmailJson(response);
        }
    }
}
