/*
 * Edits a single text value: it prefills the field from the "s" extra and returns the edited text
 * to the caller under the same key.
 */
package com.calrara.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.calrara.activity.BaseActivity;
import com.calrara.driver.R;
import com.calrara.utils.UIHelper;

public class EditInfoActivity extends BaseActivity implements View.OnClickListener {

	private String s;
	private EditText et_info;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_edit_info);
		// With no "s" extra this is null and the field starts empty.
		s = getIntent().getStringExtra("s");
		et_info = (EditText) findViewById(R.id.et_info);
		et_info.setText(s);
	}

	@Override
	public void onClick(View v) {
		String info = et_info.getText().toString();
		// Empty input shows a toast and keeps the screen open; only non-empty text is returned
		// with RESULT_OK before finishing.
		if (TextUtils.isEmpty(info)) {
			UIHelper.showToast(getBaseContext(), "请填写信息");
		} else {
			Intent intent = new Intent();
			intent.putExtra("s", info);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

}
