/*
 * Checks MeFragment both logged out and logged in. Logged out, it is hosted in a bare
 * FragmentActivity and shows only the login button. Logged in, it is reached through
 * HomeActivity's tab "3" after the profile name is set on the server. It then shows the name, the
 * level and a points bar that a check-in raises. The text helper reads a TextView found under a
 * given view, because the fragment's views are searched from its root.
 */
package com.calrara.driver;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calrara.driver.activity.HomeActivity;
import com.calrara.driver.activity.LoginActivity;
import com.calrara.driver.fragment.MeFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MeTest extends DriverTestBase {

	/** Logged out: the login button only; logged in: name, level and points, one check-in a day. */
	@Test
	public void profileAndCheckIn() throws Exception {
		// A pager may show the page before its views exist.
		new MeFragment().setUserVisibleHint(true);
		// A plain FragmentActivity hosts the fragment, so it can be shown without HomeActivity or
		// a login.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// commitNow attaches the fragment synchronously, so its views can be read right after.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MeFragment()).commitNow();
		assertEquals(View.VISIBLE, host.findViewById(R.id.btn_login).getVisibility());
		assertEquals(View.GONE, host.findViewById(R.id.btn_checkin).getVisibility());
		assertEquals(View.GONE, host.findViewById(R.id.layout_level).getVisibility());
		host.findViewById(R.id.btn_login).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(host).getNextStartedActivity().getComponent().getClassName());

		// The name is set on the server first so that the fragment's load shows it.
		String token = logIn(DRIVER);
		JsonObject name = new JsonObject();
		name.addProperty("Name", "张师傅");
		post("UpdatePersonalInfo", token, name);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.r_me).performClick();
		// Idling lets the tab switch add the fragment before it is looked up by tag.
		shadowOf(Looper.getMainLooper()).idle();
		View me = home.getSupportFragmentManager().findFragmentByTag("3").getView();
		waitFor(() -> text(me, R.id.tv_name).equals("张师傅"));
		// A new driver starts at level L1 with no points.
		assertEquals("L1", text(me, R.id.tv_level));
		assertEquals(View.GONE, me.findViewById(R.id.btn_login).getVisibility());
		assertEquals(View.VISIBLE, me.findViewById(R.id.layout_level).getVisibility());
		ProgressBar points = me.findViewById(R.id.progressBar1);
		assertEquals(0, points.getProgress());

		me.findViewById(R.id.btn_checkin).performClick();
		// One check-in adds 10 points to the bar.
		waitFor(() -> points.getProgress() == 10);
		assertEquals(home.getString(R.string.yhl_sign_success), ShadowToast.getTextOfLatestToast());
		me.findViewById(R.id.btn_checkin).performClick();
		waitFor(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
		// A second check-in on the same day is refused and leaves the points at 10.
		assertEquals(10, points.getProgress());
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
