/*
 * Exercises DriverUserSettingsActivity and the screens it opens. shown reads which drawable
 * resource a switch's ImageView was created from, so each switch is checked by its open or close
 * image, and vibrates calls DeviceManager.vibrate and reports whether the shadow Vibrator started,
 * which shows whether the vibrate switch lets it through. Each test logs DRIVER in first, and open
 * builds a fresh settings screen whenever stored state must be read again.
 */
package com.calrara.driver;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrara.AppPreference;
import com.calrara.driver.activity.AboutUsActivity;
import com.calrara.driver.activity.DriverUserSettingsActivity;
import com.calrara.driver.activity.FeedbackActivity;
import com.calrara.driver.activity.HomeActivity;
import com.calrara.driver.device.DeviceManager;
import com.calrara.driver.model.DriverUserSettings;
import com.calrara.http.LocalDataManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Base64;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen: the cue switches, about, feedback, the update check and logging out. */
public class SettingsTest extends DriverTestBase {

	private static DriverUserSettingsActivity open() {
		return Robolectric.buildActivity(DriverUserSettingsActivity.class).setup().get();
	}

	private static int shown(DriverUserSettingsActivity a, int id) {
		return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static boolean vibrates() {
		Vibrator v = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
		DeviceManager.vibrate();
		return shadowOf(v).isVibrating();
	}

	/** Both switches turned off survive a restart, and vibration obeys its switch. */
	@Test
	public void switchesKeptAndObeyed() throws Exception {
		logIn(DRIVER);
		Robolectric.buildActivity(HomeActivity.class).setup();
		DriverUserSettingsActivity a = open();
		a.findViewById(R.id.btn_sound).performClick();
		a.findViewById(R.id.btn_vibrate).performClick();
		// The vibrate switch was just turned off, so DeviceManager.vibrate leaves the Vibrator
		// still.
		assertFalse(vibrates());

		// A new process starts from the fields' defaults; the app's start reads the stored
		// switches back.
		for (String name : new String[] { "hasSound", "hasVibrate" }) {
			Field f = DriverUserSettings.class.getDeclaredField(name);
			f.setAccessible(true);
			// The fields are static, hence null as the target; setting them true means only the
			// stored values can turn them false again below.
			f.set(null, true);
		}
		// Running the Application's onCreate again repeats the start-up read of the stored
		// switches.
		RuntimeEnvironment.getApplication().onCreate();
		a = open();
		assertEquals(R.drawable.btn_close_state, shown(a, R.id.btn_sound));
		assertEquals(R.drawable.btn_close_state, shown(a, R.id.btn_vibrate));
		// The sound switch is checked both by its image and by the static getter.
		assertFalse(DriverUserSettings.getHasSound());

		// One click turns vibration back on, shown by the open image, and the next vibrate call
		// then takes effect.
		a.findViewById(R.id.btn_vibrate).performClick();
		assertEquals(R.drawable.btn_open_state, shown(a, R.id.btn_vibrate));
		assertTrue(vibrates());
	}

	/** About shows the version; feedback refuses an empty text, then sends; logging out clears the session. */
	@Test
	public void aboutFeedbackAndLogout() throws Exception {
		logIn(DRIVER);
		DriverUserSettingsActivity a = open();
		a.findViewById(R.id.layout_go_aboutus).performClick();
		// The about screen is built from the very intent the click started, so whatever that
		// intent carries reaches it.
		Intent about = shadowOf(a).getNextStartedActivity();
		TextView ver = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get().findViewById(R.id.tv_name_ver);
		assertEquals("货运司机-1.0", ver.getText().toString());

		a.findViewById(R.id.layout_go_feedback).performClick();
		FeedbackActivity f = Robolectric.buildActivity(FeedbackActivity.class, shadowOf(a).getNextStartedActivity())
				.setup().get();
		// The send button is found by position, as the last child of the page's root layout.
		ViewGroup page = (ViewGroup) ((ViewGroup) f.findViewById(android.R.id.content)).getChildAt(0);
		page.getChildAt(page.getChildCount() - 1).performClick();
		settle(100);
		assertEquals("请输入您的意见", ShadowToast.getTextOfLatestToast());
		// No dialog means no request was started for the empty text.
		assertNull(ShadowDialog.getLatestDialog());
		assertFalse(f.isFinishing());
		((TextView) f.findViewById(R.id.et_feedback)).setText("希望增加夜间模式");
		page.getChildAt(page.getChildCount() - 1).performClick();
		waitFor(f::isFinishing);
		assertTrue(ShadowToast.showedToast("感谢您的反馈"));

		a.findViewById(R.id.btn_logout).performClick();
		assertTrue(a.isFinishing());
		assertFalse(AppPreference.I().isLogin());
		// Logging out leaves the stored token as an empty string, and a fresh settings screen
		// hides the logout button.
		assertEquals("", LocalDataManager.getToken());
		assertEquals(View.INVISIBLE, open().findViewById(R.id.btn_logout).getVisibility());
	}

	/** A newer version on the server is offered, downloaded from its package URL and installed. */
	@Test
	public void checkUpdateDownloadsAndInstalls() throws Exception {
		logIn(DRIVER);
		DriverUserSettingsActivity a = open();
		a.findViewById(R.id.layout_check_update).performClick();
		String tips = a.getString(R.string.soft_updating_tips);
		// The update check answers asynchronously; the offer is recognised by its message
		// equalling soft_updating_tips, not merely by some dialog existing.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& tips.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent[] install = new Intent[1];
		// The one-element array lets the lambda hand out the intent it found, since a lambda can't
		// assign a local variable.
		waitFor(() -> (install[0] = shadowOf(a).getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		// The downloaded file is read from the path in the install intent's data and compared byte
		// for byte with the expected package.
		byte[] apk = Files.readAllBytes(new File(install[0].getData().getPath()).toPath());
		assertArrayEquals(Base64.getDecoder().decode("UEsFBgAAAAAAAAAAAAAAAAAAAAAAAA=="), apk);
	}
}
