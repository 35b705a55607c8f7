/*
 * Hosts the driver app's three main tabs (find goods, orders, me) in a FragmentTabHost driven by
 * radio buttons, and checks once at creation for a newer app version. initView must run before
 * setupView, because setupView uses the tab host that initView finds. currentTag is the shared
 * state: onClick sets it when a switch is allowed, and onResume applies it to both the buttons and
 * the tab host. onResume falls back to find goods whenever no one is logged in. Back must be
 * pressed twice within three seconds to finish.
 */
package com.calrara.driver.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.Toast;

import com.calrara.AppPreference;
import com.calrara.device.AudioManagerWrapper;
import com.calrara.device.VibrateManagerWrapper;
import com.calrara.driver.R;
import com.calrara.driver.fragment.FindGoodsFragment;
import com.calrara.driver.fragment.MeFragment;
import com.calrara.driver.fragment.OrderFragment;
import com.calrara.driver.request.D_Get_VersionRequest;
import com.calrara.driver.response.D_Get_VersionResponse;
import com.calrara.http.HttpResponseCallback;
import com.calrara.http.HttpUtils;
import com.calrara.utils.IntentUtils;
import com.calrara.utils.UIHelper;
import com.calrara.utils.UpdateManager;
import com.calrara.views.FragmentTabHost;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends FragmentActivity implements View.OnClickListener{
	private FragmentTabHost mTabHost;
	private RadioButton r_find_goods,r_order,r_me;
	private long mLastExitTime;

	/**
	 * Each tag is both the tab's indicator text and the key that setCurrentTabByTag looks up.
	 */
	private String TAB_FIND_GOODS = "1";
	private String TAB_ORDER = "2";
	private String TAB_ME = "3";
	private String currentTag = TAB_FIND_GOODS;

	private List<Fragment> fragments;

	/**
	 * setupView pairs tabs[i] with fragments.get(i), so this array and that list must keep the
	 * same length and order.
	 */
	private String[] tabs = { TAB_FIND_GOODS, TAB_ORDER, TAB_ME };

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		AudioManagerWrapper.init(this);
		VibrateManagerWrapper.init(this);
		initView();
		setupView();
		checkVersion();
	}

	private void initView() {
		mTabHost=(FragmentTabHost)findViewById(android.R.id.tabhost);
		r_find_goods=(RadioButton)findViewById(R.id.r_find_goods);
		r_order=(RadioButton)findViewById(R.id.r_order);
		r_me=(RadioButton)findViewById(R.id.r_me);		
		r_find_goods.setOnClickListener(this);
		r_order.setOnClickListener(this);
		r_me.setOnClickListener(this);
	}

	@SuppressWarnings("deprecation")
	private void setupView() {
		fragments = new ArrayList<Fragment>();
		fragments.add(new FindGoodsFragment());
		fragments.add(new OrderFragment());		
		fragments.add(new MeFragment());

		mTabHost.setup(HomeActivity.this, getSupportFragmentManager(),R.id.container);

        // Only each fragment's class reaches addTab, so the tab host builds the page from that
        // class; the list's instances serve just to supply the classes.
        for (int i = 0; i< fragments.size(); i++) {
        	Fragment fragment = fragments.get(i);
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tabs[i]);
            tabSpec.setIndicator(tabs[i]);
            mTabHost.addTab(tabSpec, fragment.getClass(), null);
        }
	}
	
	private void checkVersion() {
		D_Get_VersionRequest request = new D_Get_VersionRequest();
		HttpUtils.Post("GetVersion", request, new HttpResponseCallback<D_Get_VersionResponse>() {
			@Override
			public void success(D_Get_VersionResponse d_Get_VersionResponse) {
				// A null body is ignored and a failed request is dropped silently, so the home
				// screen behaves the same when the check cannot run.
				if (d_Get_VersionResponse != null) {
					validateUpdate(d_Get_VersionResponse);
				}
			}

			@Override
			public void fail(int statusCode, String message) {}
		}, D_Get_VersionResponse.class);
	}

	private void validateUpdate(final D_Get_VersionResponse d_Get_VersionResponse) {
		// An update is offered only when the server version is strictly greater than the installed
		// version code: server 12 against local 10 shows the dialog, 10 against 10 does not.
		// Cancel has a null listener, so it only closes the dialog.
		if (d_Get_VersionResponse.getVersion() > UIHelper.getVersionCode(this)) {
			new AlertDialog.Builder(this).setTitle(R.string.soft_updating_title).setMessage(R.string.soft_updating_tips)
				.setPositiveButton(R.string.soft_update_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						UpdateManager manager = new UpdateManager(HomeActivity.this);
						manager.showDownloadDialog(d_Get_VersionResponse.getDownLoadPath());
					}
				}).setNegativeButton(R.string.soft_update_cancel, null).create().show();		
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// After a logout the user returns to find goods, the only tab open without login.
		if (!AppPreference.I().isLogin()) {
			currentTag = TAB_FIND_GOODS;
		}
		// Checking the button that matches currentTag keeps the buttons in step with the tab
		// shown, even after a tap on order or me that opened LoginActivity without switching.
		if (currentTag.equals(TAB_FIND_GOODS)) {
			r_find_goods.setChecked(true);
		} else if (currentTag.equals(TAB_ORDER)) {
			r_order.setChecked(true);
		} else if (currentTag.equals(TAB_ME)) {
			r_me.setChecked(true);
		} 
		mTabHost.setCurrentTabByTag(currentTag);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.r_find_goods:
				currentTag = TAB_FIND_GOODS;
				mTabHost.setCurrentTabByTag(TAB_FIND_GOODS);
				break;
			case R.id.r_order:
				// Without login, currentTag and the tab stay unchanged and LoginActivity opens
				// instead.
				if (AppPreference.I().isLogin()) {
					currentTag = TAB_ORDER;
					mTabHost.setCurrentTabByTag(TAB_ORDER);
				} else {
					IntentUtils.go(this,LoginActivity.class);
				}
				break;
			case R.id.r_me:
				if (AppPreference.I().isLogin()) {
					currentTag = TAB_ME;
					mTabHost.setCurrentTabByTag(TAB_ME);
				} else {
					IntentUtils.go(this,LoginActivity.class);
				}
				break;
		}

	}
	
	@Override  
    public void onBackPressed() {  
        // mLastExitTime starts at 0, so the first press always shows the toast. Example: presses
        // at 10000 ms and 12500 ms differ by 2500, which is under 3000, so the activity finishes;
        // a second press at 14000 ms would differ by 4000, show the toast again and restart the
        // window.
        if(System.currentTimeMillis() - mLastExitTime < 3000){
        	finish();
        }else{
        	mLastExitTime = System.currentTimeMillis();
        	Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
        }
    }
	
}
