/*
 * Shows the driver's profile tab: a login button or a check-in button with level and progress bar,
 * depending on the stored login flag, plus navigation buttons to other screens. onViewCreated
 * binds the views, onResume registers a login broadcast receiver and refreshes, and onPause
 * unregisters it. Profile data comes from a "GetPersonalInfo" post, is cached in info and
 * rendered, and is passed on to the user-info and car screens. Check-in posts "SignIn" and updates
 * the level and progress in place.
 */
package com.calrara.driver.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.calrara.AppPreference;
import com.calrara.driver.DefaultHttpResponseCallback;
import com.calrara.driver.DriverAppContext;
import com.calrara.driver.R;
import com.calrara.driver.activity.DriverUserSettingsActivity;
import com.calrara.driver.activity.InvateActivity;
import com.calrara.driver.activity.LoginActivity;
import com.calrara.driver.activity.MessageActivity;
import com.calrara.driver.activity.MyCarActivity;
import com.calrara.driver.activity.MyMapActivity;
import com.calrara.driver.activity.UserInfoActivity;
import com.calrara.driver.request.D_Get_Personal_InfoRequest;
import com.calrara.driver.request.D_Sign_InRequest;
import com.calrara.driver.response.D_Get_Personal_InfoResponse;
import com.calrara.driver.response.D_Sign_InResponse;
import com.calrara.driver.utils.IntentAction;
import com.calrara.http.HttpUtils;
import com.calrara.utils.UIHelper;

public class MeFragment extends Fragment implements View.OnClickListener {

	private TextView tv_name;
	private ImageView iv_user;
	private View levelView;
	private TextView tv_level;
	private ProgressBar pb_checkin;
	private Button btn_login;
	private Button btn_checkin;

	private Button btn_msg;
	private Button btn_my_car;
	private Button btn_my_footprint;
	private Button btn_settings;
	private Button btn_invate;
	private Button btn_share;
	private Button btn_online;

	/**
	 * Last successful personal-info response; it is null until loadUserInfo gets errCode 1, and it
	 * is forwarded as the "info" extra.
	 */
	private D_Get_Personal_InfoResponse info;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Another screen's login broadcast makes this tab switch to logged-in layout and fetch the
	 * profile without waiting for the next resume.
	 */
	private BroadcastReceiver mLoginBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (IntentAction.ACTION_LOGIN.equals(action)) {
				setUserInfo();
				loadUserInfo();
			}
		}
	};

	/**
	 * Registered in onResume and unregistered in onPause, so each registration is matched by
	 * exactly one unregister.
	 */
	private void registerLogin() {
		IntentFilter filter = new IntentFilter(IntentAction.ACTION_LOGIN);
		getActivity().registerReceiver( mLoginBroadcastReceiver, filter );
	}

	private void unregisterLogin() {
		getActivity().unregisterReceiver( mLoginBroadcastReceiver );
	}

	/**
	 * This can be called before onViewCreated has bound the views; the btn_login null check keeps
	 * setUserInfo from dereferencing unbound fields.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && btn_login != null) {
			setUserInfo();
		}
	}

	/**
	 * Visibility is refreshed on every resume, because the login flag may have changed while
	 * another activity was in front; the network fetch happens only when logged in.
	 */
	@Override
	public void onResume() {
		super.onResume();

		registerLogin();

		setUserInfo();

		if (AppPreference.I().isLogin()) {
			loadUserInfo();
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		unregisterLogin();
	}

	/**
	 * Only toggles which controls are visible from the login flag; name, photo and progress are
	 * filled by the overload that takes a response.
	 */
	private void setUserInfo() {
		if (AppPreference.I().isLogin()) {
			btn_checkin.setVisibility(View.VISIBLE);
			btn_login.setVisibility(View.GONE);
			levelView.setVisibility(View.VISIBLE);
		} else {
			btn_checkin.setVisibility(View.GONE);
			btn_login.setVisibility(View.VISIBLE);
			levelView.setVisibility(View.GONE);
		}
	}

	/**
	 * The result goes through errCode: 1 caches and renders the response, 501 or a null response
	 * means the session expired and opens login, and any other code toasts the server message. A
	 * transport error only closes the progress dialog.
	 */
	private void loadUserInfo() {
		D_Get_Personal_InfoRequest request = new D_Get_Personal_InfoRequest();
		HttpUtils.Post("GetPersonalInfo", request,
				new DefaultHttpResponseCallback<D_Get_Personal_InfoResponse>(getActivity()) {

					@Override
					public void success(D_Get_Personal_InfoResponse response) {
						UIHelper.dismissDialog();
						if (response == null) {
							UIHelper.showToast(getActivity(), R.string.yhl_login_expire);
							toLogin();
						} else {
							int errCode = response.getErrCode();
							if (errCode == 1) {
								info = response;
								setUserInfo(response);
							} else if (errCode == 501) {
								UIHelper.showToast(getActivity(), R.string.yhl_login_expire);
								toLogin();
							} else {
								UIHelper.showToast(getActivity(), response.getErrMsg());
							}
						}
					}

					@Override
					public void error(String message) {
						UIHelper.dismissDialog();
					}
				}, D_Get_Personal_InfoResponse.class);
		// The blocking dialog opens after the request is queued, and both callbacks close it.
		UIHelper.showDialog(getActivity());
	}

	/**
	 * Progress is the percent of the current level's points already earned, e.g. currentPoint 30
	 * of currentLevelPoint 120 gives (int)(100 * 0.25) = 25.
	 */
	private void setUserInfo(D_Get_Personal_InfoResponse response) {
		tv_name.setText(response.getName());
		tv_level.setText("L" + response.getVipLevel());
		int c_p = response.getCurrentPoint();
		int c_l_p = response.getCurrentLevelPoint();
		// Zero points sets progress to 0 without the division.
		if (c_p != 0) {
			pb_checkin.setProgress((int) (100 * (c_p * 1d / c_l_p)));
		} else {
			pb_checkin.setProgress(0);
		}
		// The photo loads asynchronously into iv_user using the app's default user image options.
		ImageLoader.getInstance().displayImage(response.getPic(), iv_user, DriverAppContext.defaultUserOptions());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_me, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		iv_user = (ImageView) view.findViewById(R.id.iv_userphoto);
		tv_name = (TextView) view.findViewById(R.id.tv_name);
		levelView = view.findViewById(R.id.layout_level);
		tv_level = (TextView) view.findViewById(R.id.tv_level);
		pb_checkin = (ProgressBar) view.findViewById(R.id.progressBar1);
		btn_login = (Button) view.findViewById(R.id.btn_login);
		btn_login.setOnClickListener(this);
		btn_checkin = (Button) view.findViewById(R.id.btn_checkin);
		btn_checkin.setOnClickListener(this);

		btn_msg = (Button) view.findViewById(R.id.btn_message);
		btn_my_car = (Button) view.findViewById(R.id.btn_my_car);
		btn_my_footprint = (Button) view.findViewById(R.id.btn_my_footprint);
		btn_settings = (Button) view.findViewById(R.id.btn_settings);
		btn_invate = (Button) view.findViewById(R.id.btn_invate);
		btn_share = (Button) view.findViewById(R.id.btn_share);
		btn_online = (Button) view.findViewById(R.id.btn_online);
		iv_user.setOnClickListener(this);
		btn_msg.setOnClickListener(this);
		btn_my_car.setOnClickListener(this);
		btn_my_footprint.setOnClickListener(this);
		btn_settings.setOnClickListener(this);
		btn_invate.setOnClickListener(this);
		btn_share.setOnClickListener(this);
		btn_online.setOnClickListener(this);
	}

	/**
	 * The photo, messages, car, footprint and settings entries check the login flag and open the
	 * login screen when it is false; login, check-in, invite, share and online act directly.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			toClass(LoginActivity.class);
			break;
		case R.id.iv_userphoto:
			if (AppPreference.I().isLogin()) {
				toUserInfo();
			} else {
				toLogin();
			}
			break;
		case R.id.btn_checkin:
			checkIn();
			break;
		case R.id.btn_message:
			if (AppPreference.I().isLogin()) {
				toClass(MessageActivity.class);
			} else {
				toLogin();
			}
			break;
		case R.id.btn_my_car:
			if (AppPreference.I().isLogin()) {
				// The car screen also needs the cached profile, so a logged-in user whose profile
				// hasn't loaded yet is sent to login.
				if (info != null) {
					toMyCar();
				} else {
					toLogin();
				}
			} else {
				toLogin();
			}
			break;
		case R.id.btn_my_footprint:
			if (AppPreference.I().isLogin()) {
				toClass(MyMapActivity.class);
			} else {
				toLogin();
			}
			break;
		case R.id.btn_settings:
			if (AppPreference.I().isLogin()) {
			toClass(DriverUserSettingsActivity.class);
			} else {
				toLogin();
			}
			break;
		case R.id.btn_invate:
			toClass(InvateActivity.class);
			break;
		case R.id.btn_share:
			toShare();
			break;
		case R.id.btn_online:
			toOnline();
			break;
		default:
			break;
		}
	}
	
	/**
	 * info is passed as it stands, so it is null here if no profile load has succeeded yet.
	 */
	private void toUserInfo() {
		Intent intent = new Intent( getActivity(), UserInfoActivity.class);
		intent.putExtra( "info", info );
		startActivity( intent );
	}
	
	private void toMyCar() {
		Intent intent = new Intent( getActivity(), MyCarActivity.class );
		intent.putExtra( "info", info );
		startActivity( intent );
	}

	/**
	 * Builds a plain-text share with a subject and body (share text followed by download URL) and
	 * lets the user pick the target app from a chooser titled with the activity title.
	 */
	private void toShare() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.yhl_share));
		intent.putExtra(Intent.EXTRA_TEXT,getString(R.string.yhl_share_text) + getString(R.string.yhl_share_d_url));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(Intent.createChooser(intent, getActivity().getTitle()));
	}

	/**
	 * ACTION_VIEW with a tel: URI opens the dialer with the number filled in instead of placing
	 * the call.
	 */
	private void toOnline() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("tel:400-000-0000"));
		startActivity(intent);
	}
	
	/**
	 * On errCode 1 the progress bar and level label are updated with the same formula as the
	 * profile render, but the cached info is left unchanged. Other codes toast the server message,
	 * and a transport error toasts a sign-in failure.
	 */
	private void checkIn() {
		
		D_Sign_InRequest request = new D_Sign_InRequest();
		HttpUtils.Post("SignIn", request,
				new DefaultHttpResponseCallback<D_Sign_InResponse>(getActivity()) {

					@Override
					public void success(D_Sign_InResponse response) {
						UIHelper.dismissDialog();
						if (response.getErrCode() == 1) {
							UIHelper.showToast(getActivity(), R.string.yhl_sign_success);
							int c_p = response.getCurrentPoint();
							int c_l_p = response.getCurrentLevelPoint();
							if (c_p != 0) {
								pb_checkin.setProgress((int) (100 * (c_p * 1d / c_l_p)));
							} else {
								pb_checkin.setProgress(0);
							}
							tv_level.setText("L" + response.getVipLevel());
						} else {
							UIHelper.showToast(getActivity(), response.getErrMsg());
						}
					}

					@Override
					public void error(String message) {
						UIHelper.dismissDialog();
						UIHelper.showToast(getActivity(), R.string.yhl_sign_fail);
					}
				}, D_Sign_InResponse.class);
		UIHelper.showDialog(getActivity());
	}

	/**
	 * Shows a "please log in" alert whose OK button runs the given listener.
	 */
	private void dialogLogin(DialogInterface.OnClickListener onClickListener) {
		new AlertDialog.Builder(getActivity()).setMessage(R.string.yhl_please_login)
				.setPositiveButton(R.string.yhl_ok, onClickListener).create().show();
	}

	private void toLogin() {
		toClass(LoginActivity.class);
	}

	/**
	 * Starts the given activity with an explicit intent carrying no extras.
	 */
	private void toClass(Class<?> clazz) {
		Intent intent = new Intent(getActivity(), clazz);
		startActivity(intent);
	}
}
