/*
 * Drives HomeActivity's map tab against the test server and its seeded goods. A location given
 * through the driver.location system property centres the map, and the goods near it appear as
 * ImageView children of the MapView. Each marker's info window leads to the goods' details, to
 * grabbing them, or to a login prompt. The markers helper rescans the map's children on every
 * poll, so the shared list always mirrors the markers now on screen. The property is set before
 * the activity is built and is cleared after each test, so later tests start without it.
 */
package com.calrara.driver;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.calrara.AppPreference;
import com.calrara.driver.activity.GoodsDetailsActivity;
import com.calrara.driver.activity.HomeActivity;
import com.calrara.driver.activity.LoginActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FindGoodsTest extends DriverTestBase {

	/**
	 * Runs after every test, even a failed one, so the driver.location property set in
	 * mapAroundTheFix cannot leak into other tests in the same JVM.
	 */
	@After
	public void clearFix() {
		System.clearProperty("driver.location");
	}

	/**
	 * The fix is reported and centres the map on the goods nearby; a marker's window opens the details,
	 * grabs, or asks a logged-out driver to log in; a pan loads the goods there.
	 */
	@Test
	public void mapAroundTheFix() throws Exception {
		String token = logIn(DRIVER);
		// The value is latitude and longitude followed by province, city, district and street, all
		// comma-separated. It is set before the activity is built so that it is in place when the
		// activity starts.
		System.setProperty("driver.location", "23.13,113.26,广东省,广州市,天河区,天河路1号");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		MapView map = home.findViewById(R.id.mapView);
		List<View> markers = new ArrayList<View>();
		// Three goods are expected around this location. markers() refills the list on each poll,
		// so after the wait the list holds exactly those three views.
		waitFor(() -> markers(map, markers) == 3);
		assertEquals(23.13, map.getMap().getMapStatus().target.latitude, 0);
		assertEquals(113.26, map.getMap().getMapStatus().target.longitude, 0);

		markers.get(0).performClick();
		// The info window is taken as the map's last child, so it is read right after the click
		// adds it.
		ViewGroup window = (ViewGroup) map.getChildAt(map.getChildCount() - 1);
		assertEquals("广东广州", ((TextView) window.findViewById(R.id.tv_from)).getText().toString());
		window.findViewById(R.id.layout_infowindow_go_details).performClick();
		Intent details = shadowOf(home).getNextStartedActivity();
		assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
		// The details intent carries the goods id under "id"; the first marker is the goods with
		// id 1.
		assertEquals(1, details.getSerializableExtra("id"));
		window.findViewById(R.id.btn_order).performClick();
		waitFor(() -> home.getString(R.string.yhl_qd_ok).equals(ShadowToast.getTextOfLatestToast()));
		// The child count falling back to 3 shows that the info window closed after the grab,
		// leaving only the three markers.
		assertEquals(3, map.getChildCount());

		// Clearing only the preference's login flag is enough for a marker click to ask for a
		// login instead of opening a window.
		AppPreference.I().setLogin(false);
		markers.get(1).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请登录后进行抢单！", shadowOf(ask).getMessage());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work posted by the dialog click, so LoginActivity has
		// been started before it is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		// Panning to a second position makes the map load the goods there, where only one marker
		// is expected.
		map.getMap().animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(30.27, 120.16)));
		waitFor(() -> markers(map, markers) == 1);
		// The profile on the server still holds the first location, seen in its latitude and in
		// the street part of the property.
		JsonObject me = post("GetPersonalInfo", token, new JsonObject());
		assertEquals(23.13, me.get("Lat").getAsDouble(), 0);
		assertEquals("天河路1号", me.get("Address").getAsString());
	}

	/**
	 * Collects the ImageView children of map into markers and returns how many there are. The list
	 * is cleared first so repeated polls do not accumulate views.
	 */
	private static int markers(ViewGroup map, List<View> markers) {
		markers.clear();
		for (int i = 0; i < map.getChildCount(); i++) {
			if (map.getChildAt(i) instanceof ImageView) {
				markers.add(map.getChildAt(i));
			}
		}
		return markers.size();
	}
}
