/*
 * Shows the app name joined to the installed version name, for example "AppName-1.2".
 */
package com.calrara.driver.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.calrara.activity.BaseActivity;
import com.calrara.driver.R;
import com.calrara.utils.UIHelper;

public class AboutUsActivity extends BaseActivity {
	private TextView tv_name_ver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutus);
		tv_name_ver = (TextView) findViewById(R.id.tv_name_ver);
		tv_name_ver.setText(getString(R.string.app_name) + "-"
				+ UIHelper.getVersionName(this));
	}

}
