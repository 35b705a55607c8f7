/*
 * Covers registration and password reset through the screens, taking the SMS code from the log:
 * typeCode clicks the send-code button, reads the newest message logged under the tag SMSSDK,
 * checks it names the typed number and types its last word into the code field. login checks
 * outcomes on the server directly, sending the password encrypted with Constans.PWD_KEY, and
 * returns the ErrCode, which is 1 when accepted and -1 when refused in these tests.
 */
package com.calrara.driver;

import android.app.Activity;
import android.widget.TextView;

import com.calrara.AppPreference;
import com.calrara.define.Constans;
import com.calrara.driver.activity.ForgetPasswordActivity;
import com.calrara.driver.activity.LoginActivity;
import com.calrara.driver.activity.RegesitActivity;
import com.calrara.utils.CryptUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register and reset the password with an SMS code, then log in with the password chosen. */
public class RegisterTest extends DriverTestBase {

	private static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/** Asks for a code for the typed number and types the one the SMS service "sent". */
	private static void typeCode(Activity a) {
		a.findViewById(R.id.btn_forgetpassword_code).performClick();
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SMSSDK");
		// Only the newest SMSSDK entry counts, so codes asked for earlier in the same test are
		// ignored; an empty log throws here.
		String sent = logs.get(logs.size() - 1).msg;
		String phone = ((TextView) a.findViewById(R.id.et_forgetpassword_account)).getText().toString();
		assertTrue(sent, sent.startsWith("code for " + phone + ": "));
		// Example: "code for 13911112222: 482913" has its last space before "482913", which is
		// what gets typed.
		type(a, R.id.et_forgetpassword_code, sent.substring(sent.lastIndexOf(' ') + 1));
	}

	private static int login(String phone, String password) throws Exception {
		JsonObject user = new JsonObject();
		user.addProperty("Tel", phone);
		user.addProperty("Pwd", CryptUtils.aesEncrypt(password, Constans.PWD_KEY));
		return post("Login", null, user).get("ErrCode").getAsInt();
	}

	@Test
	public void registerThenLogIn() {
		RegesitActivity reg = Robolectric.buildActivity(RegesitActivity.class).setup().get();
		type(reg, R.id.et_forgetpassword_account, "13911112222");
		typeCode(reg);
		type(reg, R.id.et_password, "abc123");
		reg.findViewById(R.id.btn_end).performClick();
		waitFor(reg::isFinishing);
		// Success shows a toast and starts LoginActivity, checked after the screen has finished.
		assertTrue(ShadowToast.showedToast("注册成功"));
		assertEquals(LoginActivity.class.getName(),
				shadowOf(reg).getNextStartedActivity().getComponent().getClassName());

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.et_forgetpassword_account, "13911112222");
		type(login, R.id.et_password, "abc123");
		login.findViewById(R.id.btn_login).performClick();
		waitFor(login::isFinishing);
		assertTrue(AppPreference.I().isLogin());
	}

	/** A wrong code is refused, by the open screen alone; the right one resets the password on the server. */
	@Test
	public void resetForgottenPassword() throws Exception {
		logIn("13933334444");
		// Screens closed before no longer act on the SMS service's answers.
		Robolectric.buildActivity(RegesitActivity.class).setup().destroy();
		// Only the screen built last stays open, so any toast from the two destroyed ones would
		// show up in the count below.
		Robolectric.buildActivity(ForgetPasswordActivity.class).setup().destroy();
		ForgetPasswordActivity a = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
		type(a, R.id.et_forgetpassword_account, "13933334444");
		typeCode(a);
		String code = ((TextView) a.findViewById(R.id.et_forgetpassword_code)).getText().toString();
		// The wrong code always differs from the real one: any code other than "000000" is
		// replaced by "000000", and "000000" by "000001".
		type(a, R.id.et_forgetpassword_code, code.equals("000000") ? "000001" : "000000");
		type(a, R.id.et_password, "newpass");
		a.findViewById(R.id.btn_end).performClick();
		waitFor(() -> ShadowToast.showedToast("验证码错误"));
		// The pause gives late answers time to arrive, so a count of exactly one toast shows no
		// other screen reacted.
		settle(300);
		assertEquals(1, ShadowToast.shownToastCount());
		assertFalse(a.isFinishing());

		type(a, R.id.et_forgetpassword_code, code);
		a.findViewById(R.id.btn_end).performClick();
		waitFor(a::isFinishing);
		assertTrue(ShadowToast.showedToast("密码修改成功"));
		// The new password logs in with 1 and the old PASSWORD is refused with -1, so the server
		// really changed it.
		assertEquals(1, login("13933334444", "newpass"));
		assertEquals(-1, login("13933334444", PASSWORD));
	}

	/** A missing password stops the registration before anything is sent. */
	@Test
	public void registerWithEmptyPasswordSendsNothing() throws Exception {
		RegesitActivity reg = Robolectric.buildActivity(RegesitActivity.class).setup().get();
		type(reg, R.id.et_forgetpassword_account, "13955556666");
		typeCode(reg);
		reg.findViewById(R.id.btn_end).performClick();
		// The refusal toast is there right after the click, with no wait, because the check
		// happens before any request.
		assertEquals("请填写密码", ShadowToast.getTextOfLatestToast());
		settle(300);
		assertFalse(reg.isFinishing());
		// A login with the typed number and an empty password is refused, showing no account was
		// created.
		assertEquals(-1, login("13955556666", ""));
	}
}
