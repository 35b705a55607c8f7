/*
 * Registers a driver account with a phone number, an SMS code and a password. The code button asks
 * SMSSDK to send a code and starts a 60-second lockout; the finish button checks the three fields
 * and submits the code. SMSSDK reports back through the EventHandler that onCreate registers and
 * onDestroy removes. A verified code posts message 100 to mHandler, which calls regesit to encrypt
 * the password and post the "Regesit" request. On success the login screens are closed and
 * LoginActivity is opened.
 */
package com.calrara.driver.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.calrara.activity.BaseActivity;
import com.calrara.define.Constans;
import com.calrara.driver.R;
import com.calrara.http.HttpResponseCallback;
import com.calrara.http.HttpUtils;
import com.calrara.http.LocalDataManager;
import com.calrara.request.RegisterRequest;
import com.calrara.response.RegisterResponse;
import com.calrara.utils.CryptUtils;
import com.calrara.utils.IntentUtils;
import com.calrara.utils.UIHelper;

public class RegesitActivity extends BaseActivity implements View.OnClickListener {

	private EditText et_account;
	private EditText et_code;
	private EditText et_password;
	private Button btn_code;
	private EventHandler eHandler = null;
	/**
	 * Created while the activity is built, so it is bound to that thread's looper and regesit runs
	 * there, not on the thread that called afterEvent.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// 100 is the only message sent to this handler, and it means the code was verified.
			if (msg.what == 100) {
				regesit();
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reigist);
		initView();

		eHandler = new EventHandler() {
			@Override
			public void afterEvent(int event, int result, Object data) {
				if (result == SMSSDK.RESULT_COMPLETE) {
					if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
						// 获取验证码成功，无需处理
					} else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
						// 提交验证码成功
						mHandler.sendEmptyMessage(100);
					}
				} else // 结果不为完成则出错
				{
					// Only a failed submit is reported; a failed send of the code is ignored.
					if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
						showToast("验证码错误");
					}

				}
			}
		};
		// 注册监听器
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
		switch (v.getId()) {
		case R.id.btn_forgetpassword_code: {
			// The code is requested before the timer starts, and the timer starts whether or not
			// the send succeeds.
			sms();
			// Counts 60 s in 1 s steps; e.g. with 42000 ms left the label reads "42s再获取", and the
			// button stays disabled until onFinish restores it.
			CountDownTimer timer = new CountDownTimer(60000, 1000) {

				@Override
				public void onTick(long millisUntilFinished) {
					btn_code.setText(millisUntilFinished / 1000 + "s再获取");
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
			timer.start();
		}
			break;
		case R.id.btn_end:
			verifyCode();
			break;
		}
	}

	private void sms() {
		String phone = et_account.getText().toString();
		SMSSDK.getVerificationCode("86", phone);
	}

	private void verifyCode() {
		String phone = et_account.getText().toString();
		String sms = et_code.getText().toString();
		String pwd = et_password.getText().toString();
		// Checks phone, then code, then password, and shows a toast for the first empty one only;
		// the code is submitted only when all three are filled.
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(this, "请填写手机号码", Toast.LENGTH_SHORT).show();
		} else {
			if (TextUtils.isEmpty(sms)) {
				Toast.makeText(this, "请填写验证码", Toast.LENGTH_SHORT).show();
			} else {
				if (TextUtils.isEmpty(pwd)) {
					Toast.makeText(this, "请填写密码", Toast.LENGTH_SHORT).show();
				} else {
					// 提交验证码，结果在注册的监听器中异步返回
					SMSSDK.submitVerificationCode("86", phone, sms);
				}
			}

		}
	}

	/**
	 * Reads the fields again when the callback fires, so any edits made while the code was being
	 * checked are what get sent.
	 */
	private void regesit() {
		String phone = et_account.getText().toString();
		String sms = et_code.getText().toString();
		String pwd = et_password.getText().toString();
		try {
			// If encryption throws, registration stops here with a failure toast and no request is
			// sent.
			pwd = CryptUtils.aesEncrypt(pwd, Constans.PWD_KEY);
		} catch (Exception e) {
			e.printStackTrace();
			UIHelper.showToast(getBaseContext(),
					R.string.yhl_register_failed);
			return;
		}
		RegisterRequest rr = new RegisterRequest();
		rr.setTel(phone);
		// The phone number is also used as the account name.
		rr.setName(phone);
		rr.setPwd(pwd);
		rr.setName(phone);
		rr.setUniqueCode(UIHelper.getUniqueId(this));
		UIHelper.showDialog(this);
		HttpUtils.Post("Regesit", rr,
				new HttpResponseCallback<RegisterResponse>() {
					@Override
					public void success(RegisterResponse resp) {
						UIHelper.dismissDialog();
						if (resp != null) {
							// ErrCode 1 means success; any other code shows the server's message,
							// and a null reply shows the generic failure text.
							if (resp.getErrCode() == 1) {
								UIHelper.showToast(getBaseContext(),
										R.string.yhl_register_succeed);
								LocalDataManager.saveToken(resp.getToken());
								toLogin();
								// Closes every activity kept in IntentUtils.loginActivities,
								// skipping null entries, then closes this one, leaving the newly
								// started LoginActivity on top.
								for (int i = 0; i < IntentUtils.loginActivities
										.size(); i++) {
									Activity activity = IntentUtils.loginActivities
											.get(i);
									if (activity != null) {
										activity.finish();
									}
								}
								finish();

							} else {
								UIHelper.showToast(getBaseContext(),
										resp.getErrMsg());
							}
						} else {
							UIHelper.showToast(getBaseContext(),
									R.string.yhl_register_failed);
						}
					}

					@Override
					public void fail(int statusCode, String message) {
						UIHelper.dismissDialog();
						UIHelper.showToast(getBaseContext(), message);
					}
				}, RegisterResponse.class);

	}

	private void toLogin() {
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
	}

}
