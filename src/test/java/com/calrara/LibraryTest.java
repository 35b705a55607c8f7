/*
 * Robolectric tests that run the library's helpers and the app's User singleton against a
 * simulated Android. Each behaviour is checked through returned values, views, shadow activity
 * starts and the image loader's state. User and preference state carry from step to step within a
 * test, so the order of steps matters.
 */
package com.calrara;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.core.PoiInfo;
import com.calrara.driver.DefaultHttpResponseCallback;
import com.calrara.driver.R;
import com.calrara.driver.activity.LoginActivity;
import com.calrara.driver.adapter.OrderAdapter;
import com.calrara.driver.adapter.PoiAdapter;
import com.calrara.driver.model.User;
import com.calrara.driver.response.D_Get_My_OrdersResponse;
import com.calrara.http.LocalDataManager;
import com.calrara.receiver.NetworkChangeReceiver;
import com.calrara.utils.ImageLoaderUtils;
import com.calrara.utils.IntentUtils;
import com.calrara.utils.SafeConvert;
import com.calrara.utils.StringUtil;
import com.calrara.validate.Validator;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The shared library's helpers and the app's local user record. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

	/**
	 * fail() throws AssertionError, an Error, so it passes through the catch and marks a missing
	 * exception as a failure; a thrown exception must carry exactly the given message.
	 */
	private static void assertThrows(String message, Runnable r) {
		try {
			r.run();
			fail();
		} catch (RuntimeException e) {
			assertEquals(message, e.getMessage());
		}
	}

	@Test
	public void validatorChecksMobilePasswordAndPattern() {
		assertTrue(Validator.verifyMobileNO("13800138000").isSuccess());
		// The prefix 154 is rejected while 138 passes, and ten digits are too few.
		assertFalse(Validator.verifyMobileNO("15400138000").isSuccess());
		assertFalse(Validator.verifyMobileNO("1380013800").isSuccess());
		assertEquals("请填写正确的手机号码", Validator.verifyMobileNO("1").getMessage());
		// Passwords of 6 characters pass and those of 5 or 21 fail, so the accepted length lies
		// between.
		assertTrue(Validator.verifyPassword("123456").isSuccess());
		assertFalse(Validator.verifyPassword("12345").isSuccess());
		assertFalse(Validator.verifyPassword("123456789012345678901").isSuccess());
		// The pattern is a regular expression: "a." matches "ab", and an empty or unparsable
		// pattern throws instead of returning a failed result.
		assertTrue(Validator.verify("ab", "a.", "x").isSuccess());
		assertThrows("pattern can not be empty", () -> Validator.verify("ab", "", "x"));
		assertThrows("pattern:(", () -> Validator.verify("ab", "(", "x"));
	}

	@Test
	public void safeConvertFallsBackToTheDefault() throws Exception {
		assertEquals(Integer.valueOf(12), SafeConvert.toInt32("12", 0));
		// Text with a fraction is not truncated to int, and a Double object is not converted
		// either; both give the default.
		assertEquals(Integer.valueOf(7), SafeConvert.toInt32("1.5", 7));
		assertEquals(Integer.valueOf(7), SafeConvert.toInt32((Object) 1.0, 7));
		assertEquals(Double.valueOf(1.5), SafeConvert.toDouble("", 1.5));
		assertEquals(Float.valueOf(2.5f), SafeConvert.toSingle("2.5", null));
		// "1e3" parses with scale 1, and BigDecimal.equals compares scale, hence 1000.0 rather
		// than 1000; "NaN" gives the default.
		assertEquals(new BigDecimal("1000.0"), SafeConvert.toBigDecimal("1e3", null));
		assertEquals(BigDecimal.ONE, SafeConvert.toBigDecimal("NaN", BigDecimal.ONE));
		// Text after a well-formed date is accepted, while another layout yields the null default.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2020-01-05"),
				SafeConvert.toDateFromyyyy_MM_dd("2020-01-05abc", null));
		assertNull(SafeConvert.toDateFromyyyy_MM_dd("05/01/2020", null));
		assertEquals("", SafeConvert.ifNullThenEmpty(null));
		assertEquals("d", SafeConvert.toString(null, "d"));
	}

	@Test
	public void stringUtilAndPhoneModelSkipEmptyValues() {
		assertTrue(StringUtil.isNullOrWhitespaces(null));
		// The literal text "null" counts as empty, but a single space does not.
		assertTrue(StringUtil.isNullOrWhitespaces("null"));
		assertFalse(StringUtil.isNullOrWhitespaces(" "));

		PhoneModel phone = new PhoneModel();
		assertNull(phone.getPhoneNumber(0));
		// Empty, null and repeated numbers are skipped, so index 1 holds the second distinct
		// number.
		phone.addPhoneNumber("");
		phone.addPhoneNumber(null);
		phone.addPhoneNumber("13800138000");
		phone.addPhoneNumber("13800138000");
		phone.addPhoneNumber("13900139000");
		assertEquals("13900139000", phone.getPhoneNumber(1));
		// Past the end or below zero gives the first number.
		assertEquals("13800138000", phone.getPhoneNumber(2));
		assertEquals("13800138000", phone.getPhoneNumber(-1));
	}

	@Test
	public void userIsSavedLoadedAndLoggedOut() {
		// The last argument is read back as the current level point; login also stores the tel
		// under the account key.
		User.getInstance().login("13800138000", "张三", "p.png", "t.png", "a.png", "b.png", 2, 30, 100);
		assertEquals("13800138000", AppPreference.I().getString("__ACCOUNT", null));
		User.getInstance().loadLocalUser();
		User user = User.getInstance();
		assertEquals("张三", user.getName());
		assertEquals("b.png", user.getDrivingLicenseBPic());
		assertEquals(100, user.getCurrentLevelPoint());
		// A login with an empty tel throws and leaves the earlier user's fields as they were.
		assertThrows("login:tel can not be empty", () -> user.login("", "李四", null, null, null, null, 0, 0, 0));
		assertEquals("张三", user.getName());
		// Logged in or not is the token's matter alone.
		LocalDataManager.ClearToken();
		assertFalse(user.isLogin());

		user.logout();
		// After logout, loading finds no saved user, so tel is null and the VIP level 0.
		user.loadLocalUser();
		assertNull(User.getInstance().getTel());
		assertEquals(0, User.getInstance().getVipLevel());
	}

	@Test
	public void userLocationTakesTheShortNames() {
		User user = User.getInstance();
		// Full province and city names are shortened to the names the address data shows; the
		// district keeps its full name.
		user.setLocation(new BDLocation(23.13, 113.26, "广东省", "广州市", "天河区", "天河路1号"));
		assertEquals("广东", user.getProvince());
		assertEquals("广州", user.getCity());
		assertEquals("天河区", user.getDistrict());
		// A province the lookup does not know keeps the names as reported, and a null location
		// changes nothing.
		user.setLocation(new BDLocation(0, 0, "火星省", "广州市", null, null));
		assertEquals("火星省", user.getProvince());
		assertEquals("广州市", user.getCity());
		user.setLocation(null);
		assertEquals("火星省", user.getProvince());
	}

	@Test
	public void imageLoaderUtilsFallsBackToTheDefaultPicture() {
		ImageView img = new ImageView(RuntimeEnvironment.getApplication());
		Drawable before = new ColorDrawable(0xFF00FF00);
		img.setImageDrawable(before);
		// An empty address with no fallback leaves the current drawable and starts no load.
		ImageLoaderUtils.displayImage("", img);
		assertSame(before, img.getDrawable());
		assertNull(ImageLoader.getInstance().getLoadingUriForView(img));

		String fallback = "drawable://" + R.drawable.icon_goods;
		ImageLoaderUtils.displayImage(null, fallback, img);
		// startsWith, as the loading key may carry more than the URI.
		assertTrue(ImageLoader.getInstance().getLoadingUriForView(img).startsWith(fallback));
		// Neither given: the empty-address picture shows at once.
		ImageLoaderUtils.displayImage("", "", img);
		assertEquals(R.drawable.icon_default_goods, shadowOf(img.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void orderAndPoiRowsShowTheirItem() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout parent = new FrameLayout(activity);
		D_Get_My_OrdersResponse order = new D_Get_My_OrdersResponse();
		order.setStartProvince("广东");
		order.setStartCity("广州");
		order.setEndProvince("湖南");
		order.setEndCity("长沙");
		order.setDeviceType("高栏");
		order.setStartTime(new SimpleDateFormat("yyyy-MM-dd").parse("2024-03-08"));
		order.setWeight(2.5f);
		order.setComments("轻放");
		// Rows show province-city pairs, the date as month and day, and the weight with a unit
		// suffix.
		View row = new OrderAdapter(activity, Arrays.asList(order)).getView(0, null, parent);
		assertEquals("广东-广州", text(row, R.id.tv_from));
		assertEquals("湖南-长沙", text(row, R.id.tv_to));
		assertEquals("高栏", text(row, R.id.tv_tag));
		assertEquals("03月08日", text(row, R.id.tv_date));
		assertEquals("2.5吨", text(row, R.id.tv_kg));
		assertEquals("轻放", text(row, R.id.tv_ps));

		PoiInfo first = new PoiInfo();
		first.name = "天河城";
		first.address = "天河路208号";
		first.phoneNum = "020-1";
		PoiInfo second = new PoiInfo();
		second.name = "正佳";
		// The second place sets only a name, so its address and phone are null.
		PoiAdapter pois = new PoiAdapter(activity, Arrays.asList(first, second));
		row = pois.getView(0, null, parent);
		assertEquals("天河路208号", text(row, R.id.tv_addr));
		// A reused row shows none of the earlier place.
		assertSame(row, pois.getView(1, row, parent));
		assertEquals("正佳", text(row, R.id.tv_name));
		assertEquals("", text(row, R.id.tv_addr));
		assertEquals("", text(row, R.id.tv_tel));
	}

	private static String text(View row, int id) {
		// Casts to TextView, so each id must name a text view in the row.
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void httpCallbackSends501ToLoginAndOtherCodesToError() {
		// A one-element array lets the anonymous callback record the message, since captured
		// locals must be effectively final.
		String[] error = new String[1];
		DefaultHttpResponseCallback<Object> callback = new DefaultHttpResponseCallback<Object>(RuntimeEnvironment.getApplication()) {
			@Override
			public void success(Object response) {
			}

			@Override
			public void error(String message) {
				error[0] = message;
			}
		};
		// Any code but 501 goes to error with the server's message and opens no screen.
		callback.fail(500, "服务器错误");
		assertEquals("服务器错误", error[0]);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		error[0] = null;
		// 501 opens LoginActivity and skips error, which is why error[0] stays null.
		callback.fail(501, "请登录");
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertNull(error[0]);
	}

	/** A null value goes as no extra, whichever overload carries it; the screen still opens. */
	@Test
	public void intentUtilsSendsANullValueAsNoExtra() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		IntentUtils.go(activity, LoginActivity.class, (Object) null);
		IntentUtils.go(activity, LoginActivity.class, "id", null);
		IntentUtils.goNoFlag(activity, LoginActivity.class, (Object) null);
		// getNextStartedActivity removes each intent it returns, so three passes check the three
		// starts in order.
		for (int i = 0; i < 3; i++) {
			Intent next = shadowOf(activity).getNextStartedActivity();
			assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
			assertNull(next.getExtras());
		}
	}

	/** A device with no mobile radio reports no mobile network: the receiver takes that in its stride. */
	@Test
	public void networkReceiverTakesADeviceWithoutMobileRadio() {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		// No assertion: the test passes if onReceive returns without throwing.
		new NetworkChangeReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
	}
}
