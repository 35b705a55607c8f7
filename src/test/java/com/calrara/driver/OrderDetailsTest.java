/*
 * Checks OrderDetailsActivity, which takes an order id in an extra keyed by the activity's simple
 * name. The open helper starts it and waits until the state text names the next action. The
 * confirm helper presses that action, waits for the button to hide, then asks the server's
 * OrderDetail method for the new OrderState, so each step is verified on the server. The state
 * numbers follow the seeded orders: 2 becomes 3 on pick-up, and 4 becomes 5 on delivery.
 */
package com.calrara.driver;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calrara.driver.activity.OrderDetailsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class OrderDetailsTest extends DriverTestBase {

	/** Order 1 (state 2) shows and calls its owner; it confirms pick-up, order 2 (state 4) delivery. */
	@Test
	public void showCallAndConfirm() throws Exception {
		String token = logIn(DRIVER);
		Activity details = open(1, "确认取货");
		// State 2 reads 已抢单, and the order info section stays hidden.
		assertEquals("已抢单", text(details, R.id.tv_status));
		assertEquals("广东广州", text(details, R.id.tv_from));
		assertEquals("广西南宁", text(details, R.id.tv_to));
		assertEquals("10.0吨", text(details, R.id.tv_goods_weight));
		assertEquals("2600", text(details, R.id.tv_goods_price));
		assertEquals("王建国", text(details, R.id.tv_people));
		assertEquals(View.GONE, details.findViewById(R.id.layout_order_info).getVisibility());
		// The call button dials the owner's number with ACTION_DIAL.
		details.findViewById(R.id.btn_orderdetails_call).performClick();
		Intent dial = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13900000001", dial.getDataString());
		// Confirming pick-up moves order 1 from state 2 to state 3.
		confirm(details, token, 1, 3);
		// Order 2 is opened and confirmed in one step, moving it from state 4 to state 5.
		confirm(open(2, "确认送达"), token, 2, 5);
	}

	/** A just grabbed order (state 1) shows its order info and no confirm; goods without a price read 价格面议. */
	@Test
	public void grabbingOrderWithoutPrice() throws Exception {
		String token = logIn(DRIVER);
		JsonObject source = new JsonObject();
		source.addProperty("SourceId", 3);
		// Grabbing source 3, which has no price, through AddOrderSource returns ErrCode 1. The
		// intent below then expects the new order to have id 6.
		assertEquals(1, post("AddOrderSource", token, source).get("ErrCode").getAsInt());
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class)
				.putExtra(OrderDetailsActivity.class.getSimpleName(), 6);
		Activity details = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
		// The price text is polled because the details load asynchronously.
		waitFor(() -> text(details, R.id.tv_goods_price).equals("价格面议"));
		assertEquals("抢单中", text(details, R.id.tv_status));
		assertEquals(View.VISIBLE, details.findViewById(R.id.layout_order_info).getVisibility());
		assertEquals(View.GONE, details.findViewById(R.id.btn_orderdetails_confirm).getVisibility());
	}

	/** Opens the order as OrderFragment does, with its id under the activity's simple name. */
	private static Activity open(int id, String action) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class)
				.putExtra(OrderDetailsActivity.class.getSimpleName(), id);
		Activity details = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
		// Waiting on the action text ensures the details have loaded before the confirm button is
		// checked.
		waitFor(() -> text(details, R.id.tv_state_text).equals(action));
		assertEquals(View.VISIBLE, details.findViewById(R.id.btn_orderdetails_confirm).getVisibility());
		return details;
	}

	private static void confirm(Activity details, String token, int id, int state) throws Exception {
		View button = details.findViewById(R.id.btn_orderdetails_confirm);
		button.performClick();
		// The button hides once the server accepts the step.
		waitFor(() -> button.getVisibility() == View.GONE);
		assertEquals("操作成功!", ShadowToast.getTextOfLatestToast());
		JsonObject order = new JsonObject();
		order.addProperty("Id", id);
		// The server is queried directly, so the state change is checked there and not only on
		// screen.
		assertEquals(state, post("OrderDetail", token, order).get("OrderState").getAsInt());
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
