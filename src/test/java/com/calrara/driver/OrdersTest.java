/*
 * Drives the orders tab of HomeActivity against the test server: openOrders logs in, shows the tab
 * and waits for the two seeded orders, then each test clicks row buttons and reads results back.
 * order reads the adapter's data items and row reads the laid-out row views, so order state is
 * checked through order and texts and visibility through row. The fields are filled by openOrders,
 * which every helper needs to have run first.
 */
package com.calrara.driver;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calrara.driver.activity.HomeActivity;
import com.calrara.driver.fragment.OrderFragment;
import com.calrara.driver.response.OrderlistResponse;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class OrdersTest extends DriverTestBase {

	private String token;
	private HomeActivity home;
	private OrderFragment orders;
	private ListView list;

	/** In progress: delivery (4 to 5) and pick-up (2 to 3) confirmed from the rows; a pull reloads; completed lists the rest. */
	@Test
	public void confirmRefreshAndCompleted() throws Exception {
		openOrders();
		row(0).findViewById(R.id.btn_orderdetails_confirm).performClick();
		// Confirming is asynchronous, so the test waits on the adapter item's state; row 0 is
		// order 2, which moves from state 4 to 5.
		waitFor(() -> order(0).getOrderState() == 5);
		row(1).findViewById(R.id.btn_orderdetails_confirm).performClick();
		waitFor(() -> order(1).getOrderState() == 3);
		assertEquals("已送达", ((TextView) row(0).findViewById(R.id.tv_status)).getText().toString());
		assertEquals(View.GONE, row(0).findViewById(R.id.btn_orderdetails_confirm).getVisibility());
		assertEquals("取货中", ((TextView) row(1).findViewById(R.id.tv_status)).getText().toString());
		assertEquals(View.GONE, row(1).findViewById(R.id.btn_orderdetails_confirm).getVisibility());

		// After the reload only order 1 is left in progress, and the completed tab then lists four
		// orders with order 2 at position 3.
		orders.onRefresh();
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals(1, order(0).getId());
		orders.getView().findViewById(R.id.r_old).performClick();
		waitFor(() -> list.getAdapter().getCount() == 4);
		assertEquals(2, order(3).getId());
	}

	/** A confirm the server refuses (the order moved on elsewhere) leaves the row as it was. */
	@Test
	public void refusedConfirmLeavesTheRow() throws Exception {
		openOrders();
		JsonObject order = new JsonObject();
		order.addProperty("Id", 2);
		// ErrCode 1 means the server took this update, so the later confirm from the app reaches
		// an order that has already moved on.
		assertEquals(1, post("UpdateOrderToArrived", token, order).get("ErrCode").getAsInt());
		row(0).findViewById(R.id.btn_orderdetails_confirm).performClick();
		// The latest dialog is the loading dialog the click opened; its closing marks the end of
		// the refused request.
		Dialog loading = ShadowDialog.getLatestDialog();
		waitFor(() -> !loading.isShowing());
		assertEquals(4, order(0).getOrderState());
		assertEquals("确认送达", ((TextView) row(0).findViewById(R.id.tv_state_text)).getText().toString());
	}

	/** Logs the seeded driver in and opens the orders tab: order 2 (state 4) above order 1 (state 2). */
	private void openOrders() throws Exception {
		token = logIn(DRIVER);
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.r_order).performClick();
		// Idling the main looper lets the tab's fragment transaction commit, so the fragment can
		// be found by its tag "2".
		shadowOf(Looper.getMainLooper()).idle();
		orders = (OrderFragment) home.getSupportFragmentManager().findFragmentByTag("2");
		list = orders.getView().findViewById(R.id.listView1);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		assertEquals(2, order(0).getId());
		assertEquals(1, order(1).getId());
	}

	private OrderlistResponse order(int position) {
		return (OrderlistResponse) list.getAdapter().getItem(position);
	}

	private View row(int position) {
		// populateItems lays out the list's rows; without it getChildAt gives null for rows never
		// drawn.
		shadowOf(list).populateItems();
		return list.getChildAt(position);
	}
}
