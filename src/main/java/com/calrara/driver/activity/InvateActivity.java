/*
 * Lets the user choose whom to invite, a driver or a goods source. The user can then open
 * ContactActivity with that choice, or start an SMS to a typed phone number. The radio group
 * listener keeps the tip text and the type field in step. Both actions read type, which stays 0
 * until the source button is chosen.
 */
package com.calrara.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calrara.activity.BaseActivity;
import com.calrara.driver.R;
import com.calrara.utils.UIHelper;

public class InvateActivity extends BaseActivity implements View.OnClickListener {

	private RadioGroup radioGroup;
	private EditText et_phone;
	private TextView tv_tips;

	/** 0:司机；1:货源 */
	private int type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invate);

		initView();
	}

	private void initView() {
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup1);
		et_phone = (EditText) findViewById(R.id.et_phone);
		tv_tips = (TextView) findViewById(R.id.tv_tips);
		radioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Any other checked id leaves the tips and type unchanged.
						if (checkedId==R.id.r_driver) {
							tv_tips.setText(R.string.yhl_re_driver_tips);
							type=0;
						} else if (checkedId==R.id.r_source) {
							tv_tips.setText(R.string.yhl_re_source_tips);
							type=1;
						}
					}
				});

	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_contact:
			toContact();
			break;
		case R.id.btn_confirm:
			toConfirm();
			break;
		}
		
	}

	private void toContact() {
		Intent it =new Intent(this,ContactActivity.class);
		// ContactActivity receives the same 0 or 1 under the "type" extra.
		it.putExtra("type", type);
		startActivity(it);
	}

	private void toConfirm() {
		String phone = et_phone.getText().toString();
		// An empty phone number only shows a toast, and no message is started.
		if (TextUtils.isEmpty(phone)) {
			UIHelper.showToast(getBaseContext(),R.string.yhl_phone_empty);
		}else {
			// An ACTION_VIEW intent with the "vnd.android-dir/mms-sms" type and the "address" and
			// "sms_body" extras opens a messaging app with the recipient and text filled in. The
			// text is the shared invite text followed by the driver or source link, chosen by
			// type.
			Intent it = new Intent(Intent.ACTION_VIEW);
			it.putExtra("address", phone);
			String sms = "";
			if (type==0) {//司机
				sms+=getString(R.string.yhl_share_text)+getString(R.string.yhl_share_d_url);
			}else if (type==1) {//货源
				sms+=getString(R.string.yhl_share_text)+getString(R.string.yhl_share_s_url);
			}
			it.putExtra("sms_body",sms);
			it.setType("vnd.android-dir/mms-sms");
			startActivity(it);
		}
	}
}
