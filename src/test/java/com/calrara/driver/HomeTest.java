/*
 * Starts HomeActivity while logged out and follows its start-up version check, then its bottom
 * tabs. The update offer's positive button opens a second dialog holding a ProgressBar. Once that
 * dialog closes, an install intent with the APK MIME type is started. The tabs are fragments
 * tagged "1", "2" and "3", and the checks find them by those tags.
 */
package com.calrara.driver;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.widget.ProgressBar;

import com.calrara.driver.activity.HomeActivity;
import com.calrara.driver.activity.LoginActivity;
import com.calrara.driver.fragment.FindGoodsFragment;
import com.calrara.driver.fragment.MeFragment;
import com.calrara.driver.fragment.OrderFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends DriverTestBase {

	/** A newer version is offered and its download starts; of the three tabs, orders and me need a login. */
	@Test
	public void versionOfferAndTabs() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// The version check answers asynchronously, so the test waits until any alert dialog
		// exists.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(home.getString(R.string.soft_updating_tips), shadowOf(offer).getMessage());
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work posted by the click, so the download dialog exists
		// before it is fetched.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog download = ShadowAlertDialog.getLatestAlertDialog();
		// A distinct dialog whose view is a ProgressBar shows that the download has begun.
		assertTrue(download != offer && shadowOf(download).getView() instanceof ProgressBar);
		// The download dialog closing marks the end of the download.
		waitFor(() -> !download.isShowing());
		assertEquals("application/vnd.android.package-archive", shadowOf(home).getNextStartedActivity().getType());

		FragmentManager fm = home.getSupportFragmentManager();
		// The find-goods tab is present from the start under tag "1".
		assertTrue(fm.findFragmentByTag("1") instanceof FindGoodsFragment);
		home.findViewById(R.id.r_order).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// While logged out, the orders tab adds no fragment and opens the login screen instead.
		assertNull(fm.findFragmentByTag("2"));
		assertEquals(LoginActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// After logging in, the same tab click now shows the order fragment.
		logIn(DRIVER);
		home.findViewById(R.id.r_order).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(fm.findFragmentByTag("2").isVisible() && fm.findFragmentByTag("2") instanceof OrderFragment);
		home.findViewById(R.id.r_me).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(fm.findFragmentByTag("3").isVisible() && fm.findFragmentByTag("3") instanceof MeFragment);
	}
}
