/*
 * Checks the app's push path end to end: the test server's /push endpoint sends a message over the
 * app's TCP channel, and the app must post a notification and then vibrate. push returns how many
 * connected clients the message reached, so 0 means the channel is not up yet and the test
 * retries. A second test registers an account directly, logs in through LoginActivity and waits
 * until the JPush registration id shows up in the server profile.
 */
package com.calrara.driver;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Vibrator;
import android.widget.TextView;

import com.calrara.define.Constans;
import com.calrara.driver.activity.HomeActivity;
import com.calrara.driver.activity.LoginActivity;
import com.calrara.utils.CryptUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Pushed messages over the app's TCP channel, and the push registration id. */
public class PushTest extends DriverTestBase {

	/** Has the server push a message; gives the number of connected apps it reached. */
	private static int push(String msg) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8080/push").openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(("{\"Command\":1540,\"Msg\":\"" + msg + "\"}").getBytes(StandardCharsets.UTF_8));
		}
		return new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), JsonObject.class)
				.get("Clients").getAsInt();
	}

	@Test
	public void pushedMessageNotifiesWithCues() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Robolectric.buildActivity(HomeActivity.class).setup();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
		assertFalse(shadowOf(vibrator).isVibrating());
		// The channel connects on its own; until then the push reaches no one.
		waitFor(() -> {
			try {
				// Each retry sends the push again; checked exceptions are rethrown unchecked so
				// the lambda needs no throws clause.
				return push("广州到长沙的货源已为您锁定") > 0;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		// The cues come right after the notification, on the channel's thread.
		waitFor(() -> shadowOf(vibrator).isVibrating());
		// Only the first notification is read, so this push must be the only one posted since the
		// activity started.
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("广州到长沙的货源已为您锁定", shadowOf(n).getContentText().toString());
		assertEquals(R.drawable.logo, n.icon);
	}

	@Test
	public void registrationIdReportedAfterLogin() throws Exception {
		JsonObject user = new JsonObject();
		user.addProperty("Tel", DRIVER);
		user.addProperty("Pwd", CryptUtils.aesEncrypt(PASSWORD, Constans.PWD_KEY));
		// Registering through the API gives a token for reading the profile, which has no PushId
		// until the app logs in.
		String token = post("Regesit", null, user).get("Token").getAsString();
		assertFalse(post("GetPersonalInfo", token, new JsonObject()).has("PushId"));

		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((TextView) a.findViewById(R.id.et_forgetpassword_account)).setText(DRIVER);
		((TextView) a.findViewById(R.id.et_password)).setText(PASSWORD);
		a.findViewById(R.id.btn_login).performClick();
		// The id the JPush client holds right after the click must be non-empty, or the comparison
		// at the end would prove nothing.
		String id = JPushInterface.getRegistrationID(a);
		assertFalse(id.isEmpty());
		// The report reaches the server asynchronously, so the profile is read repeatedly until
		// PushId appears.
		waitFor(() -> {
			try {
				return post("GetPersonalInfo", token, new JsonObject()).has("PushId");
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		assertEquals(id, post("GetPersonalInfo", token, new JsonObject()).get("PushId").getAsString());
	}
}
