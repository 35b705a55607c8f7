/*
 * Tests LoginActivity against the test server, and the handling of a rejected session. The first
 * test registers the driver itself, then tries an empty password, a wrong one and the right one. A
 * successful login sets AppPreference's login flag and stores the token in LocalDataManager, and
 * the test reuses that token to call the server. The second test plants an unknown token and
 * expects the app to route to LoginActivity.
 */
package com.calrara.driver;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.calrara.AppPreference;
import com.calrara.define.Constans;
import com.calrara.driver.activity.LoginActivity;
import com.calrara.driver.activity.OrderDetailsActivity;
import com.calrara.http.LocalDataManager;
import com.calrara.utils.CryptUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends DriverTestBase {

	/** Empty fields send nothing; a wrong password shows the server's message; the right one keeps the token and closes. */
	@Test
	public void logIn() throws Exception {
		JsonObject user = new JsonObject();
		user.addProperty("Tel", DRIVER);
		user.addProperty("Pwd", CryptUtils.aesEncrypt(PASSWORD, Constans.PWD_KEY));
		// Registration is posted with a null token. The password is encrypted with CryptUtils
		// under Constans.PWD_KEY, so the login below can match it.
		post("Regesit", null, user);
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		EditText phone = login.findViewById(R.id.et_forgetpassword_account);
		EditText password = login.findViewById(R.id.et_password);
		phone.setText(DRIVER);
		login.findViewById(R.id.btn_login).performClick();
		// With the password empty, no dialog of any kind appears.
		assertNull(ShadowDialog.getLatestDialog());

		password.setText("654321");
		login.findViewById(R.id.btn_login).performClick();
		waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// A rejected login neither sets the login flag nor closes the screen.
		assertFalse(AppPreference.I().isLogin() || login.isFinishing());

		password.setText(PASSWORD);
		login.findViewById(R.id.btn_login).performClick();
		// A successful login shows as the activity finishing.
		waitFor(login::isFinishing);
		assertTrue(AppPreference.I().isLogin());
		// The stored token works on the server: it fetches the profile of the number just used.
		JsonObject me = post("GetPersonalInfo", LocalDataManager.getToken(), new JsonObject());
		assertEquals(DRIVER, me.get("Tel").getAsString());
	}

	/** A method that needs a login answering HTTP 501 (an unknown token) sends the driver to the login screen. */
	@Test
	public void expiredSessionOpensLogin() {
		// The server does not know this token while the local flag says logged in, so the order
		// details load is the request that gets the 501.
		LocalDataManager.saveToken("expired");
		AppPreference.I().setLogin(true);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class)
				.putExtra(OrderDetailsActivity.class.getSimpleName(), 1);
		Activity details = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
		// peek leaves the intent in the queue so that the assertion below can take it.
		waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
		assertEquals(LoginActivity.class.getName(),
				shadowOf(details).getNextStartedActivity().getComponent().getClassName());
	}
}
