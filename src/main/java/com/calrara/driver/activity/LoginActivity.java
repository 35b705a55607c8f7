/*
 * Signs a driver in by sending the phone number and AES-encrypted password to the "Login"
 * endpoint. On success it stores the token, sets the login state, sends an ACTION_LOGIN broadcast
 * and closes the screen. A progress dialog is shown after the request is posted, and either
 * callback dismisses it. The activity adds itself to the static IntentUtils.loginActivities list
 * when created.
 */
package com.calrara.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.calrara.AppPreference;
import com.calrara.activity.BaseActivity;
import com.calrara.define.Constans;
import com.calrara.driver.R;
import com.calrara.driver.push.PushManager;
import com.calrara.driver.utils.IntentAction;
import com.calrara.http.HttpResponseCallback;
import com.calrara.http.HttpUtils;
import com.calrara.http.LocalDataManager;
import com.calrara.request.LoginRequest;
import com.calrara.response.LoginResponse;
import com.calrara.utils.CryptUtils;
import com.calrara.utils.IntentUtils;
import com.calrara.utils.UIHelper;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

	private EditText et_phone;
	private EditText et_password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		IntentUtils.loginActivities.add(this);
		initView();
	}

	private void initView() {
		et_phone = (EditText) findViewById(R.id.et_forgetpassword_account);
		et_password = (EditText) findViewById(R.id.et_password);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login_goforgetpassword:// 找回密码
			go(ForgetPasswordActivity.class);
			break;

		case R.id.btn_regist:// 注册
			toRegist();
			break;

		case R.id.btn_login:// 登录
			login();
			break;
		}
	}

	private void toRegist() {
		go(RegesitActivity.class);
	}

	private void login() {
		String tel = et_phone.getText().toString();
		String pwd = et_password.getText().toString();
		// Nothing is sent and no message is shown when either field is empty.
		if (TextUtils.isEmpty(tel) || TextUtils.isEmpty(pwd))
			return;

		try {
			pwd = CryptUtils.aesEncrypt(pwd, Constans.PWD_KEY);
		} catch (Exception e) {
			e.printStackTrace();
		}
		LoginRequest loginRequest = new LoginRequest();
		loginRequest.setTel(tel);
		loginRequest.setPwd(pwd);
		
		HttpUtils.Post("Login", loginRequest,
				new HttpResponseCallback<LoginResponse>() {

					@Override
					public void success(LoginResponse resp) {
						UIHelper.dismissDialog();
						// An errCode of 1 is the only accepted result; any other code shows the
						// server's errMsg and keeps the screen open for another try.
						if (resp.getErrCode() == 1) {
							LocalDataManager.saveToken(resp.getToken());
							// The token is saved before the push sync, the login flag and the
							// broadcast. finish returns to the screen that opened login, such as
							// HomeActivity, whose onResume reads the flag again.
							PushManager.syncRegistrationId(LoginActivity.this);
							AppPreference.I().setLogin(true);
							sendBroadcast(new Intent(IntentAction.ACTION_LOGIN));
							
							finish();
						}else{
							showToast(resp.getErrMsg());
						}
					}

					@Override
					public void fail(int httpCode, String error) {
						UIHelper.dismissDialog();
						// Request failures show the error text passed to fail.
						IntentUtils.showToast(getBaseContext(),error);
					}
			
				}, LoginResponse.class);
		UIHelper.showDialog(this,R.string.yhl_login_loading);
	}

	private void toHome() {
		Intent it = new Intent(this,HomeActivity.class);
		startActivity(it);
		finish();
	}
}
