/*
 * Checks GoodsDetailsActivity, which is opened with a goods id in the "id" extra. It shows the
 * goods' fields from the server, books them through btn_orderdetails_confirm, and reports refusals
 * and failures with toasts. The grabbed helper asks the server's SourceDetail method whether the
 * logged-in driver holds a source, so the booking is verified on the server and not only in the
 * UI.
 */
package com.calrara.driver;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calrara.driver.activity.GoodsDetailsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GoodsDetailsTest extends DriverTestBase {

	/** The goods' fields show, an unpriced source as 价格面议; booking grabs them; a second booking shows the server's refusal and reopened they offer none; a failed one shows the error. */
	@Test
	public void detailsAndBooking() throws Exception {
		String token = logIn(DRIVER);
		// Goods 1 has a price and is open. The same intent is reused later to reopen it.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("id", 1);
		Activity details = Robolectric.buildActivity(GoodsDetailsActivity.class, intent).setup().get();
		waitFor(() -> text(details, R.id.tv_from).equals("广东广州"));
		assertEquals("湖南长沙", text(details, R.id.tv_to));
		assertEquals("电子产品", text(details, R.id.tv_goods_type));
		assertEquals("12.5吨", text(details, R.id.tv_goods_weight));
		assertEquals("厢式车", text(details, R.id.tv_goods_truck_type));
		assertEquals("9.6米", text(details, R.id.tv_goods_truck_length));
		assertEquals("王建国", text(details, R.id.tv_people));
		assertEquals("轻拿轻放，需要篷布", text(details, R.id.tv_goods_mark));
		assertEquals("12月18日", text(details, R.id.tv_date));
		assertEquals("3200", text(details, R.id.tv_goods_price));
		View book = details.findViewById(R.id.btn_orderdetails_confirm);
		assertEquals(View.VISIBLE, book.getVisibility());

		book.performClick();
		JsonObject source = new JsonObject();
		source.addProperty("Id", 1);
		// The booking is confirmed by polling the server's Grabed flag for source 1.
		waitFor(() -> grabbed(token, source));
		book.performClick();
		waitFor(() -> "您已经抢过这单货了".equals(ShadowToast.getTextOfLatestToast()));
		Activity again = Robolectric.buildActivity(GoodsDetailsActivity.class, intent).setup().get();
		// Reopened after the grab, the activity hides the booking button.
		waitFor(() -> again.findViewById(R.id.btn_orderdetails_confirm).getVisibility() == View.GONE);

		// A copy of the intent with id 3 opens goods that have no price.
		Activity unpriced = Robolectric.buildActivity(GoodsDetailsActivity.class, new Intent(intent).putExtra("id", 3)).setup().get();
		waitFor(() -> text(unpriced, R.id.tv_goods_price).equals("价格面议"));
		// Built without an id extra, the activity finishes at once.
		assertTrue(Robolectric.buildActivity(GoodsDetailsActivity.class).setup().get().isFinishing());

		// A booking that cannot reach the server says so.
		server.stop();
		// The first activity's button is reused after the server is stopped, so this booking can
		// reach no one.
		book.performClick();
		// The failure appears as a toast carrying the client's timeout text.
		waitFor(() -> "time is out".equals(ShadowToast.getTextOfLatestToast()));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Wraps the checked exception of post in an unchecked one so the call can sit inside a waitFor
	 * lambda.
	 */
	private static boolean grabbed(String token, JsonObject source) {
		try {
			return post("SourceDetail", token, source).get("Grabed").getAsBoolean();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
