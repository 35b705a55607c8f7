/*
 * Tests the profile screen UserInfoActivity and the truck screen MyCarActivity against the server,
 * driving their child screens by hand. edit builds the EditInfoActivity a row started, saves it
 * and delivers its result back; pickPhoto answers the picker's gallery request with a PNG that the
 * shadow ContentResolver serves; takePhoto plays the camera and cropper answers. Saving and
 * uploads finish later, so saved is polled through waitFor until the server profile holds every
 * expected field. Each test logs PHONE in first, and fromMe needs that session for the Me tab to
 * load.
 */
package com.calrara.driver;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.calrara.driver.activity.EditInfoActivity;
import com.calrara.driver.activity.HomeActivity;
import com.calrara.driver.activity.MyCarActivity;
import com.calrara.driver.activity.UserInfoActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing the profile and the truck, each started from the Me tab with the loaded profile. */
public class UserInfoTest extends DriverTestBase {

	private static final String PHONE = "13977778888";

	/** Opens the Me tab, waits for the profile and returns the screen that the button starts. */
	private static Intent fromMe(int button) {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.r_me).performClick();
		// The profile has loaded once tv_level exists and shows text; only then is the button
		// clicked.
		waitFor(() -> home.findViewById(R.id.tv_level) != null
				&& ((TextView) home.findViewById(R.id.tv_level)).getText().length() > 0);
		home.findViewById(button).performClick();
		return shadowOf(home).getNextStartedActivity();
	}

	/** Clicks the row, types into the EditInfoActivity it starts, saves and hands the result back. */
	private static void edit(Activity a, int row, String text) {
		a.findViewById(row).performClick();
		// The same intent builds the child screen and then identifies the request when the result
		// is delivered.
		ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
		EditInfoActivity e = Robolectric.buildActivity(EditInfoActivity.class, req.intent).setup().get();
		((TextView) e.findViewById(R.id.et_info)).setText(text);
		save(e).performClick();
		assertTrue(e.isFinishing());
		// The child's finish does not reach the caller here, so its result intent is delivered by
		// hand with RESULT_OK.
		shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, shadowOf(e).getResultIntent());
	}

	private static View save(EditInfoActivity e) {
		ViewGroup page = (ViewGroup) ((ViewGroup) e.findViewById(android.R.id.content)).getChildAt(0);
		// Save is found by position, as the last child of the page's root layout.
		return page.getChildAt(page.getChildCount() - 1);
	}

	/** Picks a photo from the gallery through the picker dialog that the view opens. */
	private static void pickPhoto(Activity a, int view) {
		a.findViewById(view).performClick();
		// Item 1 of the picker dialog starts the gallery, confirmed by request code 1 below.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(1, req.requestCode);
		Uri uri = Uri.parse("content://media/external/images/media/7");
		// The shadow resolver serves the PNG for this content URI, so the app can open the picked
		// image.
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
				.registerInputStream(uri, new ByteArrayInputStream(png()));
		shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, new Intent().setData(uri));
	}

	private static byte[] png() {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 200 by 100 ARGB bitmap compressed to PNG at quality 100 gives a small, valid image for
		// both the gallery and the cropper.
		Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		return png.toByteArray();
	}

	/**
	 * Takes a photo for the view and hands back what the cropper returns. The picker's camera item
	 * (request 2) is started here without its output file, which the host can't hand to a camera.
	 */
	private static void takePhoto(Activity a, int view, Intent cropped) {
		a.findViewById(view).performClick();
		// The camera request is answered with RESULT_OK and no data, after which the screen must
		// start the cropper with request code 3.
		a.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 2);
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(3, crop.requestCode);
		shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, cropped);
	}

	/** A cropper's answer that names the file it wrote. */
	private static Intent croppedFile() throws Exception {
		File file = File.createTempFile("crop", ".png");
		// deleteOnExit removes the file when the JVM ends, not when the test does.
		file.deleteOnExit();
		Files.write(file.toPath(), png());
		return new Intent().setData(Uri.fromFile(file));
	}

	/** Whether the server holds each key-value pair of the driver's profile; a null value only needs the key. */
	private static boolean saved(String token, String... kv) {
		try {
			JsonObject me = post("GetPersonalInfo", token, new JsonObject());
			for (int i = 0; i < kv.length; i += 2) {
				// A missing key fails at once; a non-null value must equal the server's value read
				// as a string, so a number has to be given in its text form, as "10.0" for the
				// weight.
				if (!me.has(kv[i]) || kv[i + 1] != null && !me.get(kv[i]).getAsString().equals(kv[i + 1])) {
					return false;
				}
			}
			return true;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Test
	public void editProfile() throws Exception {
		String token = logIn(PHONE);
		Intent intent = fromMe(R.id.iv_userphoto);
		assertEquals(UserInfoActivity.class.getName(), intent.getComponent().getClassName());
		UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
		edit(a, R.id.et_name, "张师傅");
		edit(a, R.id.et_tel, "13600000001");
		edit(a, R.id.et_truck_no, "粤A12345");
		pickPhoto(a, R.id.iv_user_photo);
		// A cropper that returns nothing changes nothing; one that wrote a file sends it.
		takePhoto(a, R.id.iv_car_head, new Intent());
		takePhoto(a, R.id.iv_car_head, croppedFile());
		assertEquals("张师傅", ((TextView) a.findViewById(R.id.et_name)).getText().toString());
		// Pic and TruckPic are given null because only their presence is checked; the names the
		// upload produced are not known here.
		waitFor(() -> saved(token, "Name", "张师傅", "SecTel", "13600000001", "TruckNo", "粤A12345", "Pic", null,
				"TruckPic", null));
		UserInfoActivity reopened = Robolectric.buildActivity(UserInfoActivity.class, fromMe(R.id.iv_userphoto)).setup().get();
		assertEquals("粤A12345", ((TextView) reopened.findViewById(R.id.et_truck_no)).getText().toString());
	}

	@Test
	public void editMyTruck() throws Exception {
		String token = logIn(PHONE);
		// Built without the intent from the Me tab, MyCarActivity finishes at once.
		assertTrue(Robolectric.buildActivity(MyCarActivity.class).setup().get().isFinishing());
		Intent intent = fromMe(R.id.btn_my_car);
		assertEquals(MyCarActivity.class.getName(), intent.getComponent().getClassName());
		MyCarActivity a = Robolectric.buildActivity(MyCarActivity.class, intent).setup().get();
		assertEquals(PHONE, ((TextView) a.findViewById(R.id.tv_contact_phone)).getText().toString());
		// Grid positions 2, 6 and 9 pick the type, length and weight whose texts are checked just
		// below.
		choose(a, R.id.layout_type, 2);
		choose(a, R.id.layout_length, 6);
		choose(a, R.id.layout_weight, 9);
		assertEquals("厢式", ((TextView) a.findViewById(R.id.tv_car_type)).getText().toString());
		assertEquals("9.6米", ((TextView) a.findViewById(R.id.tv_car_length)).getText().toString());
		assertEquals("10吨", ((TextView) a.findViewById(R.id.tv_car_weight)).getText().toString());
		edit(a, R.id.layout_phone, "13600000002");
		// An answer with only a crop extra and no file must not stop the upload of the file that
		// follows.
		takePhoto(a, R.id.layout_add_pic, new Intent().putExtra("crop", "true"));
		takePhoto(a, R.id.layout_add_pic, croppedFile());
		waitFor(() -> saved(token, "TruckPic", null));
		// A gallery pick after the upload; the final check needs every truck field together with
		// TruckPic.
		pickPhoto(a, R.id.layout_add_pic);
		waitFor(() -> saved(token, "TruckType", "厢式", "TruckLength", "9.6", "TruckWeight", "10.0",
				"TruckTel", "13600000002", "TruckPic", null));
	}

	private static void choose(Activity a, int row, int item) {
		a.findViewById(row).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		GridView grid = d.findViewById(R.id.gridView1);
		// The item is clicked with a null view and its position as id; choosing must close the
		// dialog.
		grid.performItemClick(null, item, item);
		assertFalse(d.isShowing());
	}

	/** An empty field is refused with a toast and the screen stays. */
	@Test
	public void editInfoRefusesEmpty() {
		// Built with no intent, so the field starts empty.
		EditInfoActivity e = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
		save(e).performClick();
		assertEquals("请填写信息", ShadowToast.getTextOfLatestToast());
		assertFalse(e.isFinishing());
	}
}
