/*
 * Checks MessageActivity's message list and MyMapActivity's footprint map. The map is a
 * FrameLayout of ImageViews, one per province, and the drawn helper reads back each view's
 * drawable resource through Robolectric's drawable shadow. The summary text names the same
 * provinces in the same order. The second test points HttpUtils at its own HttpServer so the
 * province list can name provinces that no seeded order reaches.
 */
package com.calrara.driver;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrara.driver.activity.MessageActivity;
import com.calrara.driver.activity.MyMapActivity;
import com.calrara.http.HttpUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab's messages and footprint map. */
public class MessageListTest extends DriverTestBase {

	@Test
	public void messagesListedNewestFirst() throws Exception {
		logIn(DRIVER);
		ListView list = Robolectric.buildActivity(MessageActivity.class).setup().get().findViewById(R.id.lv_messagelist);
		waitFor(() -> list.getAdapter() != null);
		// Two messages are seeded, and row 0 is expected to be the newest.
		assertEquals(2, list.getAdapter().getCount());
		// getView builds the row directly, so the list needs no layout pass.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("每日签到可得积分，积分越高等级越高", ((TextView) row.findViewById(R.id.tv_messagelist)).getText().toString());
		assertEquals("12月10日", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
	}

	/** The provinces of delivered and completed orders are drawn, one overlay each, and named. */
	@Test
	public void footprintDrawsDeliveredProvinces() throws Exception {
		logIn(DRIVER);
		MyMapActivity a = Robolectric.buildActivity(MyMapActivity.class).setup().get();
		FrameLayout map = a.findViewById(R.id.gv);
		waitFor(() -> map.getChildCount() > 0);
		// Four provinces give four overlays, ordered as in the summary text: 四川 first and 福建 last.
		assertEquals(4, map.getChildCount());
		assertEquals(R.drawable.icon_m_sichuan, drawn(map, 0));
		assertEquals(R.drawable.icon_m_fujian, drawn(map, 3));
		assertEquals("您已近把货物送达过四川,重庆,广东,福建", ((TextView) a.findViewById(R.id.tv_province)).getText().toString());

		// 湖南 and 湖北 have overlays of their own; no seeded order reaches them, so a server of
		// this test's own answers.
		HttpServer own = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Every path gets the same JSON naming two provinces. Its length is given up front in
		// sendResponseHeaders.
		own.createContext("/", ex -> {
			byte[] out = "{\"Province\":[\"湖南\",\"湖北\"]}".getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			ex.sendResponseHeaders(200, out.length);
			ex.getResponseBody().write(out);
			ex.close();
		});
		own.start();
		try {
			// setBaseURL sends the app's requests to this server. The port comes from the server,
			// since binding to port 0 let the system choose a free one.
			HttpUtils.setBaseURL("http://127.0.0.1:" + own.getAddress().getPort() + "/");
			FrameLayout map2 = Robolectric.buildActivity(MyMapActivity.class).setup().get().findViewById(R.id.gv);
			waitFor(() -> map2.getChildCount() > 0);
			assertEquals(R.drawable.icon_m_hunan, drawn(map2, 0));
			assertEquals(R.drawable.icon_m_hubei, drawn(map2, 1));
		} finally {
			// stop(0) closes the server at once, and the finally block runs it even when an
			// assertion fails.
			own.stop(0);
		}
	}

	/**
	 * getCreatedFromResId returns the resource id the ImageView's drawable was loaded from, so
	 * overlays are compared by resource rather than by pixels.
	 */
	private static int drawn(FrameLayout map, int i) {
		return shadowOf(((ImageView) map.getChildAt(i)).getDrawable()).getCreatedFromResId();
	}
}
