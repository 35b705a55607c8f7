/*
 * Resets a forgotten password in two stages: the phone number is verified through SMSSDK, then the
 * new password is sent to UpdatePwd_Reset. Tapping the code button stores the phone, requests a
 * code and locks the button for 60 seconds; tapping the finish button submits the typed code for
 * that stored phone. The SDK event handler is registered in onCreate and unregistered in
 * onDestroy. When verification completes it posts a message to mHandler, and only then does
 * forgetPassword() run, so the code must be requested before the finish button is used.
 */
package com.calrara.driver.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.calrara.activity.BaseActivity;
import com.calrara.define.Constans;
import com.calrara.driver.R;
import com.calrara.driver.request.D_Update_Pwd_ResetRequest;
import com.calrara.driver.response.D_Update_Pwd_ResetResponse;
import com.calrara.http.HttpResponseCallback;
import com.calrara.http.HttpUtils;
import com.calrara.utils.CryptUtils;
import com.calrara.utils.UIHelper;

public class ForgetPasswordActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * Kept in a field so onDestroy unregisters the same instance that onCreate registered.
     */
    private EventHandler eHandler = null;
    private int MSG_CODE_VERIFIED = 272;
    /**
     * Handler bound to the looper of the thread that creates this activity, so forgetPassword()
     * and its dialog run there rather than on the thread that delivers SDK callbacks; it reacts
     * only to the MSG_CODE_VERIFIED what-code.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_CODE_VERIFIED) {
                forgetPassword();
            }
        }
    };
    private EditText et_account;
    private EditText et_code;
    private EditText et_password;
    private Button btn_code;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpassword);
        initView();
        // 实例化SMSSDK事件监听器
        eHandler = new EventHandler() {
            public void afterEvent(int event, int result, Object data) {
                // A successful code request is ignored, and only a successful code submission
                // moves on to the reset. A failed submission shows an error toast, while other
                // failures produce nothing.
                if (result == SMSSDK.RESULT_COMPLETE) {
                    if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE)
                        return;
                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        mHandler.sendEmptyMessage(MSG_CODE_VERIFIED);
                    }
                } else {
                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE)
                        showToast("验证码错误");
                }
            }
        };
        // 注册
        SMSSDK.registerEventHandler(eHandler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SMSSDK.unregisterEventHandler(eHandler);
    }

    private void initView() {
        et_account = (EditText) findViewById(R.id.et_forgetpassword_account);
        et_code = (EditText) findViewById(R.id.et_forgetpassword_code);
        et_password = (EditText) findViewById(R.id.et_password);
        btn_code = (Button) findViewById(R.id.btn_forgetpassword_code);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_forgetpassword_code) {
            phone = et_account.getText().toString();
            SMSSDK.getVerificationCode("86", phone);
            // Example of the label: with 45800 ms left, 45800 / 1000 = 45, so the button reads
            // "45s再获取". onFinish re-enables it after 60000 ms.
            CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    btn_code.setText((millisUntilFinished / 1000) + "s再获取");
                    btn_code.setClickable(false);
                    btn_code.setEnabled(false);
                }

                @Override
                public void onFinish() {
                    btn_code.setClickable(true);
                    btn_code.setEnabled(true);
                    btn_code.setText("重新获取");
                }
            };
            countDownTimer.start();
        }
        if (v.getId() == R.id.btn_end) {
            String sms = et_code.getText().toString();
            // Uses the phone stored when the code was requested, not the field's current text, so
            // editing the number afterwards does not change what is verified; before any code
            // request, phone is still null.
            SMSSDK.submitVerificationCode("86", phone, sms);
        }
    }

    private void forgetPassword() {
        String newPwd = et_password.getText().toString();
        try {
            newPwd = CryptUtils.aesEncrypt(newPwd, Constans.PWD_KEY);
        } catch (Exception e) {
        }
        D_Update_Pwd_ResetRequest request = new D_Update_Pwd_ResetRequest();
        request.setTel(phone);
        request.setNewPwd(newPwd);
        HttpUtils.Post("UpdatePwd_Reset", request,
                new HttpResponseCallback<D_Update_Pwd_ResetResponse>() {

                    @Override
                    public void success(D_Update_Pwd_ResetResponse response) {
                        UIHelper.dismissDialog();
                        // Any non-negative errCode counts as success and closes the screen; a
                        // negative one shows the server's errMsg and keeps the form open.
                        if (response.getErrCode() >= 0) {
                            showToast(R.string.yhl_modify_pwd_success);
                            finish();
                        } else {
                            showToast(response.getErrMsg());
                        }

                    }

                    @Override
                    public void fail(int statusCode, String message) {
                        UIHelper.dismissDialog();
                        showToast(message);
                    }
                }, D_Update_Pwd_ResetResponse.class);
        UIHelper.showDialog(this);
    }
}
