/*
 * Each test gets a fresh StubServer, started before it and stopped after. waitFor and settle pump
 * the Robolectric main looper so that callbacks posted from network threads run. post and logIn
 * talk to the server directly, and logIn leaves the app's token and login flag set.
 */
package com.calrara.driver;

import android.os.Looper;

import com.calrara.AppPreference;
import com.calrara.define.Constans;
import com.calrara.http.LocalDataManager;
import com.calrara.utils.CryptUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import server.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the server stand-in in-process on the ports that surefire's settings give the app
 * (driver.server, driver.push.port), seeded afresh from stubs/server/data.json for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class DriverTestBase {
	/** The seeded orders belong to the driver who registers with this number. */
	protected static final String DRIVER = "13800138000";
	protected static final String PASSWORD = "123456";

	protected StubServer server;

	@Before
	public void startServer() throws Exception {
		server = new StubServer(8080, 7879, new File("stubs/server/data.json"));
		server.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper while answers come back, until done holds; fails after 10 s. */
	protected static void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		// Idling before each check runs callbacks already posted, so a finished result is seen
		// without any sleep.
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Runs the main looper for the given time, for answers whose effect is that nothing changes. */
	protected static void settle(long millis) {
		long end = System.currentTimeMillis() + millis;
		// The do-while idles at least once, even for 0 ms.
		do {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		} while (System.currentTimeMillis() < end);
	}

	/** Posts to the server directly, as a second party would. */
	protected static JsonObject post(String method, String token, Object body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(
				"http://127.0.0.1:8080/1.0/driver/android/" + method).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		// The Token header is sent only when a token is given; Regesit and Login go without one.
		if (token != null) {
			c.setRequestProperty("Token", token);
		}
		try (OutputStream out = c.getOutputStream()) {
			out.write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
		}
		// HttpURLConnection.getInputStream throws IOException for an error status, so such an
		// answer fails the test rather than being parsed.
		return new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8),
				JsonObject.class);
	}

	/** Registers the driver on the server and leaves the app logged in, as LoginActivity does. */
	protected static String logIn(String phone) throws Exception {
		JsonObject user = new JsonObject();
		user.addProperty("Tel", phone);
		// The password is encrypted with Constans.PWD_KEY, as the app sends it.
		user.addProperty("Pwd", CryptUtils.aesEncrypt(PASSWORD, Constans.PWD_KEY));
		// The Regesit answer is ignored, so a number already registered still goes on to Login
		// with the same body.
		post("Regesit", null, user);
		String token = post("Login", null, user).get("Token").getAsString();
		// Saving the token and setting the login flag leaves the app in the logged-in state that
		// later steps start from.
		LocalDataManager.saveToken(token);
		AppPreference.I().setLogin(true);
		return token;
	}
}
