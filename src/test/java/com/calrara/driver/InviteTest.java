/*
 * Covers SMS invitations from InvateActivity and ContactActivity, and the share and service
 * buttons of the Me tab. Contacts is a ContentProvider that inviteChosenContacts registers under
 * the contacts authority, so ContactActivity's query reads its three fixed rows. Each invitation
 * ends in a started intent whose extras carry the recipients and a body made of TEXT followed by
 * the download link of the app being recommended.
 */
package com.calrara.driver;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import com.calrara.driver.activity.ContactActivity;
import com.calrara.driver.activity.HomeActivity;
import com.calrara.driver.activity.InvateActivity;
import com.calrara.views.ComTitleView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Inviting by SMS, to a typed number or to chosen contacts, and sharing the app from the Me tab. */
public class InviteTest extends DriverTestBase {

	/** The phone's address book. */
	public static class Contacts extends ContentProvider {
		/**
		 * Returning true reports the provider as ready so that queries reach it.
		 */
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// addRow requires exactly one value per projected column, so the caller's projection
			// must name seven columns. The same rows come back whatever the selection or sort
			// order.
			MatrixCursor c = new MatrixCursor(projection);
			c.addRow(new Object[] { 1, "老王", "13700000001", "L", 1, 0, "a" });
			c.addRow(new Object[] { 2, "老李", "13700000002", "L", 2, 0, "b" });
			c.addRow(new Object[] { 3, "小张", "13700000003", "X", 3, 0, "c" });
			return c;
		}

		@Override
		public String getType(Uri uri) {
			// Only query returns data. The writing methods change nothing and report no URI or
			// zero rows.
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * Each invitation body begins with TEXT and ends with the download link, which differs between
	 * the shipper app and the driver app.
	 */
	private static final String TEXT = "我在用货运司机找货抢单，推荐你也试试，下载地址：";

	@Test
	public void inviteTypedNumber() {
		InvateActivity a = Robolectric.buildActivity(InvateActivity.class).setup().get();
		// With the phone field empty, confirming only shows a toast and starts nothing.
		a.findViewById(R.id.btn_confirm).performClick();
		assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());

		// r_source switches the invitation to the shipper app, which changes both the tip and the
		// link in the body.
		a.findViewById(R.id.r_source).performClick();
		assertEquals("邀请货主安装货主端，发布货源找车", ((TextView) a.findViewById(R.id.tv_tips)).getText().toString());
		((TextView) a.findViewById(R.id.et_phone)).setText("13700000009");
		a.findViewById(R.id.btn_confirm).performClick();
		Intent sms = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		// The SMS intent uses the MMS-SMS type, with the number in "address" and the message in
		// "sms_body".
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		assertEquals("13700000009", sms.getStringExtra("address"));
		assertEquals(TEXT + "http://example.com/shipper.apk", sms.getStringExtra("sms_body"));
	}

	@Test
	public void inviteChosenContacts() {
		// With no address book the list stays empty, and sending asks for a choice.
		ContactActivity none = Robolectric.buildActivity(ContactActivity.class).setup().get();
		settle(300);
		((ComTitleView) none.findViewById(R.id.com_title)).getRightView().performClick();
		assertEquals("请选择联系人", ShadowToast.getTextOfLatestToast());

		// Once the provider is registered under the contacts authority, later contact queries
		// return its three rows. ContactActivity is then built from the intent InvateActivity
		// started.
		Robolectric.buildContentProvider(Contacts.class).create("com.android.contacts");
		InvateActivity a = Robolectric.buildActivity(InvateActivity.class).setup().get();
		a.findViewById(R.id.btn_contact).performClick();
		ContactActivity c = Robolectric.buildActivity(ContactActivity.class, shadowOf(a).getNextStartedActivity())
				.setup().get();
		ListView list = c.findViewById(R.id.listView1);
		// The adapter appears once the contacts have loaded.
		waitFor(() -> list.getAdapter() != null);
		assertEquals(3, list.getAdapter().getCount());
		ComTitleView title = c.findViewById(R.id.com_title);
		title.getRightView().performClick();
		assertEquals("请选择联系人", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(c).getNextStartedActivity());

		// Clicking positions 0, 1 and 2 and then 1 again selects three contacts and unselects the
		// second, leaving the first and the third.
		list.performItemClick(null, 0, 0);
		list.performItemClick(null, 1, 1);
		list.performItemClick(null, 2, 2);
		list.performItemClick(null, 1, 1);
		title.getRightView().performClick();
		Intent sms = shadowOf(c).getNextStartedActivity();
		// The chosen numbers are joined with semicolons in list order.
		assertEquals("13700000001;13700000003", sms.getStringExtra("address"));
		// Contacts are invited to the driver app, with the same link that the Me tab shares.
		assertEquals(TEXT + "http://example.com/driver.apk", sms.getStringExtra("sms_body"));
	}

	/** Share offers a chooser with the share text; customer service opens the dialer. */
	@Test
	public void shareAndCallService() throws Exception {
		logIn(DRIVER);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.r_me).performClick();
		// The Me fragment's views appear asynchronously, so the test waits until the share button
		// is in the hierarchy.
		waitFor(() -> home.findViewById(R.id.btn_share) != null);
		home.findViewById(R.id.btn_share).performClick();
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the actual send intent in its EXTRA_INTENT extra.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(TEXT + "http://example.com/driver.apk", share.getStringExtra(Intent.EXTRA_TEXT));

		home.findViewById(R.id.btn_online).performClick();
		Intent call = shadowOf(home).getNextStartedActivity();
		// The service button opens a tel: URI with ACTION_VIEW rather than ACTION_DIAL.
		assertEquals(Intent.ACTION_VIEW, call.getAction());
		assertEquals("tel:400-000-0000", call.getDataString());
	}
}
