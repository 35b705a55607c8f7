/*
 * Exercises GoodsListActivity's list of open goods and the route filter above it. Tapping tv_from
 * or tv_to opens a dialog with province and city NumberPickers. The pick helper turns those
 * pickers the way a user would, so the activity's own value-change listeners record the choice
 * before btn_ok applies it and the list reloads. The counts asserted here depend on the test
 * server's seeded data: six goods in all, three from one province, and one on one route.
 */
package com.calrara.driver;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.calrara.driver.activity.GoodsListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsListTest extends DriverTestBase {

	/** The open goods load; a row's button grabs and disables; the city picker filters the route and btn_switch swaps it. */
	@Test
	public void grabFilterAndSwap() throws Exception {
		logIn(DRIVER);
		GoodsListActivity activity = Robolectric.buildActivity(GoodsListActivity.class).setup().get();
		ListView list = activity.findViewById(R.id.goods_list);
		// The adapter is set asynchronously, so the test polls for both its presence and its
		// count.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6);
		// populateItems lays out the rows so that getChildAt returns row views.
		shadowOf(list).populateItems();
		list.getChildAt(0).findViewById(R.id.iv_take).performClick();
		waitFor(() -> activity.getString(R.string.yhl_qd_ok).equals(ShadowToast.getTextOfLatestToast()));
		// The rows are laid out again so the grabbed row's state is read from fresh views.
		shadowOf(list).populateItems();
		// Only the grabbed row's button is disabled; the next row's button stays enabled.
		assertFalse(list.getChildAt(0).findViewById(R.id.iv_take).isEnabled());
		assertTrue(list.getChildAt(1).findViewById(R.id.iv_take).isEnabled());

		TextView from = activity.findViewById(R.id.tv_from), to = activity.findViewById(R.id.tv_to);
		from.performClick();
		Dialog sheet = ShadowDialog.getLatestDialog();
		pick(sheet.findViewById(R.id.num_province), "广东");
		pick(sheet.findViewById(R.id.num_city), "广州");
		sheet.findViewById(R.id.btn_ok).performClick();
		// The chosen side shows the province and the city joined without a separator.
		assertEquals("广东广州", from.getText().toString());
		waitFor(() -> list.getAdapter().getCount() == 1);
		// getView is called on the adapter directly because the refreshed list has not been laid
		// out again.
		assertEquals("湖南长沙", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_to)).getText().toString());

		// The swap moves the chosen city to the destination and leaves the origin at 全国. That
		// route, from anywhere into 广州, matches no seeded goods.
		activity.findViewById(R.id.btn_switch).performClick();
		assertEquals("全国", from.getText().toString());
		assertEquals("广东广州", to.getText().toString());
		waitFor(() -> list.getAdapter().getCount() == 0);
	}

	/** 全国 clears a side of the route; a province's 全境 filters by the province alone. */
	@Test
	public void wholeCountryAndWholeProvince() {
		// Runs without logging in, so the list and its filter also work for a logged-out driver.
		GoodsListActivity activity = Robolectric.buildActivity(GoodsListActivity.class).setup().get();
		ListView list = activity.findViewById(R.id.goods_list);
		TextView from = activity.findViewById(R.id.tv_from);
		from.performClick();
		Dialog sheet = ShadowDialog.getLatestDialog();
		pick(sheet.findViewById(R.id.num_province), "广东");
		sheet.findViewById(R.id.btn_ok).performClick();
		assertEquals("广东", from.getText().toString());
		// Three of the six goods start in 广东.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		from.performClick();
		// Confirming without turning the pickers gives 全国, which clears the filter so all six
		// goods return.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		assertEquals("全国", from.getText().toString());
		waitFor(() -> list.getAdapter().getCount() == 6);
	}

	/** Turns the picker to the entry it shows as name, notifying its listener as a user's turn does. */
	private static void pick(NumberPicker picker, String name) {
		// The formatter is read through reflection from the picker's private field. It gives the
		// label shown for each value.
		NumberPicker.Formatter shown = ReflectionHelpers.getField(picker, "mFormatter");
		for (int i = picker.getMinValue(); i <= picker.getMaxValue(); i++) {
			if (name.equals(shown.format(i))) {
				// Passing true makes setValueInternal notify the OnValueChangeListener, as a
				// user's turn does, so the dialog records the choice.
				ReflectionHelpers.callInstanceMethod(NumberPicker.class, picker, "setValueInternal",
						ClassParameter.from(int.class, i), ClassParameter.from(boolean.class, true));
				return;
			}
		}
		// Reaching this line means no value in the picker's range displays name.
		throw new AssertionError("no " + name);
	}
}
