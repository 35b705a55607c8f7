/*
 * Driver settings screen. It toggles the sound and vibration flags stored in DriverUserSettings,
 * opens the about and feedback screens, checks for an app update and logs out. onClick dispatches
 * on the clicked view's id. The update check posts a GetVersion request, compares the returned
 * version with the installed version code and offers a download through UpdateManager.
 */
package com.calrara.driver.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calrara.AppPreference;
import com.calrara.activity.BaseActivity;
import com.calrara.driver.R;
import com.calrara.driver.model.DriverUserSettings;
import com.calrara.driver.model.User;
import com.calrara.driver.request.D_Get_VersionRequest;
import com.calrara.driver.response.D_Get_VersionResponse;
import com.calrara.http.HttpResponseCallback;
import com.calrara.http.HttpUtils;
import com.calrara.http.LocalDataManager;
import com.calrara.utils.UIHelper;
import com.calrara.utils.UpdateManager;

public class DriverUserSettingsActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout layout_go_aboutus, layout_go_feedback;

    private ImageView iv_hasSound, iv_hasVibrate;
    /**
     * Local copies of the stored flags; initView loads them and onClick flips them.
     */
    private boolean hasVibrate, hasSound;
    private Button btn_logout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driverusersettings);
        initView();
    }

    private void initView() {
        iv_hasSound = (ImageView) this.findViewById(R.id.btn_sound);
        iv_hasVibrate = (ImageView) this.findViewById(R.id.btn_vibrate);
        layout_go_aboutus = (LinearLayout) this.findViewById(R.id.layout_go_aboutus);
        layout_go_feedback = (LinearLayout) this.findViewById(R.id.layout_go_feedback);
        btn_logout = (Button) this.findViewById(R.id.btn_logout);

        hasSound = DriverUserSettings.getHasSound();
        hasVibrate = DriverUserSettings.getHasVibrate();
        // The open or closed icon mirrors the loaded flag.
        iv_hasSound.setImageResource(hasSound ? R.drawable.btn_open_state : R.drawable.btn_close_state);
        iv_hasVibrate.setImageResource(hasVibrate ? R.drawable.btn_open_state : R.drawable.btn_close_state);
        // Logout is hidden, though still taking up space, when no user is logged in; the null
        // check guards against findViewById returning null.
        if (!User.getInstance().isLogin() && btn_logout != null) {
            btn_logout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sound:
                // Each toggle is saved at once and the icon is refreshed, so screen and storage
                // never differ.
                hasSound = !hasSound;
                DriverUserSettings.setHasSound(hasSound);
                iv_hasSound.setImageResource(hasSound ? R.drawable.btn_open_state
                        : R.drawable.btn_close_state);
                break;
            case R.id.btn_vibrate:
                hasVibrate = !hasVibrate;
                DriverUserSettings.setHasVibrate(hasVibrate);
                iv_hasVibrate.setImageResource(hasVibrate ? R.drawable.btn_open_state
                        : R.drawable.btn_close_state);
                break;
            case R.id.layout_go_aboutus:
                go(AboutUsActivity.class);
                break;
            case R.id.layout_go_feedback:
                go(FeedbackActivity.class);
                break;
            case R.id.layout_check_update:
                checkVersion();
                break;
            case R.id.btn_logout:
                logout();
                break;
            default:
                break;
        }
    }

    /**
     * Clears the stored token, marks the user logged out and closes this screen; nothing else
     * happens here.
     */
    private void logout() {
        LocalDataManager.ClearToken();
        AppPreference.I().setLogin(false);
        finish();
    }

    private void checkVersion() {
        D_Get_VersionRequest request = new D_Get_VersionRequest();
        // The request is sent before the progress dialog is shown; both callbacks dismiss it, and
        // a failure otherwise passes silently.
        HttpUtils.Post("GetVersion", request, new HttpResponseCallback<D_Get_VersionResponse>() {

            @Override
            public void success(D_Get_VersionResponse response) {
                UIHelper.dismissDialog();
                // A null response is ignored, so no prompt appears.
                if (response != null) {
                    validateUpdate(response);
                }

            }

            @Override
            public void fail(int statusCode, String message) {
                UIHelper.dismissDialog();
            }
        }, D_Get_VersionResponse.class);
        UIHelper.showDialog(this);
    }

    private void validateUpdate(final D_Get_VersionResponse d_Get_VersionResponse) {
        // Only a strictly newer server version prompts: server 12 against installed 11 asks, while
        // 11 against 11 does nothing.
        if (d_Get_VersionResponse.getVersion() > UIHelper.getVersionCode(this)) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.soft_updating_title)
                    .setMessage(R.string.soft_updating_tips)
                    .setPositiveButton(R.string.soft_update_ok,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    UpdateManager manager = new UpdateManager(
                                            DriverUserSettingsActivity.this);
                                    // The download uses the path returned with the version; the
                                    // cancel button only dismisses the dialog.
                                    manager.showDownloadDialog(d_Get_VersionResponse.getDownLoadPath());
                                }
                            })
                    .setNegativeButton(R.string.soft_update_cancel, null)
                    .create().show();
        }

    }
}
