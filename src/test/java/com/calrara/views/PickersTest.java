/*
 * Drives the pickers under Robolectric as a user would. Each test shows a sheet, turns its wheels
 * with spin, reads a wheel's text with shown and its range with max, presses OK with ok, and then
 * compares picked with what the sheet's listener reported. Wheel positions are not list positions:
 * the city filter puts a whole-country entry before the provinces and a whole-province entry
 * before each province's cities, while the plain city picker adds neither. The tests therefore
 * shift indexes between the wheels and CityHelper's lists.
 */
package com.calrara.views;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.calrara.R;
import com.calrara.driver.views.CarNoActionSheet;
import com.calrara.utils.CityHelper;
import com.calrara.views.numberpicker.NumberPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The shared library's pickers and the city data behind them (raw/addresses, read at AppContext.onCreate). */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {
	private Activity activity;
	/**
	 * Set by whichever listener the test registered, so it holds the last reported pick and is
	 * read only after ok().
	 */
	private String[] picked;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** Turns the wheel to value as a user's fling does: the picker's listener hears of it. */
	private static void spin(Dialog dialog, int id, int value) {
		// Plain setValue moves a wheel without telling its listener. The framework's private
		// setValueInternal with notify set to true does tell it, so a sheet updates its dependent
		// wheels, such as the cities after a province.
		ReflectionHelpers.callInstanceMethod(android.widget.NumberPicker.class, dialog.findViewById(id),
				"setValueInternal", ClassParameter.from(int.class, value), ClassParameter.from(boolean.class, true));
	}

	/** The text the wheel shows for its current value. */
	private static String shown(Dialog dialog, int id) {
		NumberPicker picker = dialog.findViewById(id);
		// The values are ints; the text on the wheel comes from the framework picker's private
		// formatter, read here by reflection and applied to the current value.
		android.widget.NumberPicker.Formatter formatter = ReflectionHelpers.getField(picker, "mFormatter");
		return formatter.format(picker.getValue());
	}

	private static int max(Dialog dialog, int id) {
		return ((NumberPicker) dialog.findViewById(id)).getMaxValue();
	}

	private Dialog ok() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The dialog must be open before the click and closed after it. It is returned so that a
		// test can reopen it and read wheels after the pick.
		dialog.findViewById(R.id.btn_ok).performClick();
		assertFalse(dialog.isShowing());
		return dialog;
	}

	@Test
	public void cityDataHasEveryProvinceWithItsCities() {
		Map<String, List<String>> map = CityHelper.getInstance().getMap();
		// There are 34 provinces; the filter's province wheel reaches 34 only because of its extra
		// whole-country entry at 0.
		assertEquals(34, map.size());
		for (List<String> cities : map.values()) {
			assertFalse(cities.isEmpty());
		}
		assertTrue(map.get("广东").contains("广州"));
		assertEquals(34, ProvinceCityManager.getProvinces().size());
		// Full names map to short ones (User.setLocation, in LibraryTest); a city only within its province.
		assertEquals("深圳", ProvinceCityManager.mappingCityShortName("广东省", "深圳市"));
		assertEquals("深圳市", ProvinceCityManager.mappingCityShortName("北京市", "深圳市"));
		assertNull(ProvinceCityManager.mappingCityShortName(null, null));
	}

	@Test
	public void cityFilterStartsWithWholeCountryAndReportsThePick() {
		CityFilterActionSheet sheet = new CityFilterActionSheet(activity);
		sheet.setOnSheetListener((province, city) -> picked = new String[] { province, city });
		sheet.show();
		Dialog dialog = ok();
		assertArrayEquals(new String[] { "全国", "全境" }, picked);
		// With the whole country chosen, the city wheel holds a single whole-area entry, so its
		// maximum is 0.
		assertEquals(0, max(dialog, R.id.num_city));
		assertEquals(34, max(dialog, R.id.num_province));

		// show() reopens the same dialog that ok() returned, so spinning that object still drives
		// this sheet.
		sheet.show();
		// Position 5 is the fifth province, since 0 is the whole country.
		spin(dialog, R.id.num_province, 5);
		String province = shown(dialog, R.id.num_province);
		List<String> cities = CityHelper.getInstance().getMap().get(province);
		// Index 0 of the cities is the whole province, so index 2 is its second city.
		assertEquals(cities.size(), max(dialog, R.id.num_city));
		spin(dialog, R.id.num_city, 2);
		assertEquals(cities.get(1), shown(dialog, R.id.num_city));
		ok();
		assertArrayEquals(new String[] { province, cities.get(1) }, picked);
	}

	@Test
	public void cityPickerHasNoWholeCountryEvenAfterTheFilter() {
		// Built but never shown, so that any whole-country or whole-province entries it put into
		// shared province or city lists would turn up in the wheels below.
		new CityFilterActionSheet(activity);
		CityActionSheet sheet = new CityActionSheet(activity);
		sheet.setOnSheetListener((province, city) -> picked = new String[] { province, city });
		sheet.show();
		Dialog dialog = ShadowDialog.getLatestDialog();
		List<String> provinces = new ArrayList<>();
		// Visits every province position and collects its text, so the set check below catches a
		// missing or extra province.
		for (int i = 0; i <= max(dialog, R.id.num_province); i++) {
			spin(dialog, R.id.num_province, i);
			provinces.add(shown(dialog, R.id.num_province));
		}
		assertEquals(CityHelper.getInstance().getMap().keySet(), new HashSet<>(provinces));
		assertFalse(provinces.contains("全国"));

		spin(dialog, R.id.num_province, 3);
		List<String> cities = CityHelper.getInstance().getMap().get(provinces.get(3));
		// Here the city wheel runs from 0 to cities.size() - 1, one entry per city, so position 1
		// is cities.get(1).
		assertEquals(cities.size() - 1, max(dialog, R.id.num_city));
		spin(dialog, R.id.num_city, 1);
		ok();
		assertArrayEquals(new String[] { provinces.get(3), cities.get(1) }, picked);
	}

	@Test
	public void carTypeAndCarNumberReportTheShownEntries() {
		String[] types = activity.getResources().getStringArray(R.array.yhl_truck_type_new);
		String[] lengths = activity.getResources().getStringArray(R.array.yhl_truck_length);
		CarTypeActionSheet type = new CarTypeActionSheet(activity, types, lengths);
		type.setOnSheetListener((t, length) -> picked = new String[] { t, length });
		type.show();
		Dialog dialog = ShadowDialog.getLatestDialog();
		spin(dialog, R.id.num_type, 2);
		spin(dialog, R.id.num_length, 4);
		assertEquals(types[2], shown(dialog, R.id.num_type));
		ok();
		assertArrayEquals(new String[] { types[2], lengths[4] }, picked);

		CarNoActionSheet no = new CarNoActionSheet(activity);
		no.setOnSheetListener(nums -> picked = nums);
		no.show();
		dialog = ShadowDialog.getLatestDialog();
		spin(dialog, R.id.num_0, 18);
		spin(dialog, R.id.num_1, 1);
		spin(dialog, R.id.num_6, 35);
		assertEquals("粤", shown(dialog, R.id.num_0));
		ok();
		// The listener gets each wheel's text, and joining the texts spells the plate; wheels left
		// alone give their first entry.
		assertEquals("粤BAAAA9", String.join("", picked));
	}

	@Test
	public void datePickerKeepsTheDayWithinTheChosenMonth() {
		DatePicker picker = new DatePicker(activity);
		int[] date = new int[3];
		picker.setOnDateChooseListener((y, m, d) -> {
			date[0] = y;
			date[1] = m;
			date[2] = d;
		});
		// Building the DatePicker already shows its dialog, so no show() call is made.
		Dialog dialog = ShadowDialog.getLatestDialog();
		spin(dialog, R.id.year_numberPicker, 2024);
		spin(dialog, R.id.month_numberPicker, 3);
		spin(dialog, R.id.day_numberPicker, 31);
		assertTrue(((TextView) dialog.findViewById(R.id.tv_date_time)).getText().toString().startsWith("2024-03-31"));
		// February of a leap year has 29 days: the day follows it down.
		spin(dialog, R.id.month_numberPicker, 2);
		assertEquals(29, max(dialog, R.id.day_numberPicker));
		assertEquals("29日", shown(dialog, R.id.day_numberPicker));
		assertTrue(((TextView) dialog.findViewById(R.id.tv_date_time)).getText().toString().startsWith("2024-02-29"));
		// 2023 is no leap year: the day follows February's 28 days down.
		spin(dialog, R.id.year_numberPicker, 2023);
		assertEquals(28, max(dialog, R.id.day_numberPicker));
		assertEquals("28日", shown(dialog, R.id.day_numberPicker));
		assertTrue(((TextView) dialog.findViewById(R.id.tv_date_time)).getText().toString().startsWith("2023-02-28"));
		ok();
		// The listener's month is 0-based, as java.util.Calendar counts, so February comes back as
		// 1 while the wheel and the label use 2.
		assertArrayEquals(new int[] { 2023, 1, 28 }, date);
	}
}
