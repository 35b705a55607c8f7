/*
 * Edits the driver's profile: name, second phone, truck number and four pictures (user photo,
 * truck, and both sides of the license). It starts from the profile passed in the "info" extra and
 * keeps one D_Update_P_InfoRequest for the whole screen. Text fields open EditInfoActivity, and
 * their results come back in onActivityResult under codes 256 to 258. Picture views set CODE_CUR
 * and open the picker; the image comes back under codes 0 to 3 and ends in updatePicture. Each
 * change sets one field on the shared request and posts all of it as "UpdatePersonalInfo", so
 * fields set earlier on this screen are sent again with every later change.
 */
package com.calrara.driver.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.calrara.activity.BaseActivity;
import com.calrara.define.SysDefine;
import com.calrara.driver.DefaultHttpResponseCallback;
import com.calrara.driver.DriverAppContext;
import com.calrara.driver.R;
import com.calrara.driver.request.D_Update_P_InfoRequest;
import com.calrara.driver.response.D_Get_Personal_InfoResponse;
import com.calrara.http.HttpUtils;
import com.calrara.response.BaseResponse;
import com.calrara.utils.ImageTools;
import com.calrara.utils.UIHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Divisor for both sides of a picked or camera photo; e.g. 2000x1500 shrinks to 400x300 before
	 * it is shown and uploaded.
	 */
	private static final int SCALE = 5;

	/**
	 * Which picture a pick is for; it is stored in CODE_CUR before the picker opens and read when
	 * the image returns.
	 */
	private final int CODE_USER = 0;
	private final int CODE_CAR = 1;
	private final int CODE_CAR_A = 2;
	private final int CODE_CAR_B = 3;

	/**
	 * Stays -1 until a picture view is tapped; while it is -1, updatePicture and the camera branch
	 * set no view.
	 */
	private int CODE_CUR = -1;

	/**
	 * Request codes for the text editors, kept apart from 0 to 3, which onActivityResult uses for
	 * picture results.
	 */
	private final int CODE_NAME = 256;
	private final int CODE_TEL = 257;
	private final int CODE_TRUCK_NO = 258;

	private ImageView iv_user;
	private TextView tv_name;
	private TextView tv_tel;
	private TextView tv_truck_no;
	private ImageView iv_driver_license;
	private ImageView iv_car_license;
	private ImageView iv_car_head;

	private D_Get_Personal_InfoResponse response;

	private Bitmap mPhoto;

	/**
	 * Built once and never reset, so it collects every field set on this screen.
	 */
	private D_Update_P_InfoRequest request;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info);
		response = (D_Get_Personal_InfoResponse) getIntent()
				.getSerializableExtra("info");
		initView();
		// Without a profile there is nothing to show or edit, so the screen closes; buildRequest
		// still runs before finish takes effect.
		if (response == null) {
			finish();
		} else {
			setupUserInfo(response);
		}
		buildRequest();
	}

	private void buildRequest() {
		request = new D_Update_P_InfoRequest();
	}

	private void setupUserInfo(D_Get_Personal_InfoResponse response) {
		ImageLoader.getInstance().displayImage(response.getPic(), iv_user,
				DriverAppContext.defaultUserOptions());
		ImageLoader.getInstance().displayImage(response.getTruckPic(),
				iv_car_head, DriverAppContext.defaultAddOptions());
		ImageLoader.getInstance().displayImage(
				response.getDrivingLicenseAPic(), iv_driver_license,
				DriverAppContext.defaultAddOptions());
		ImageLoader.getInstance().displayImage(
				response.getDrivingLicenseBPic(), iv_car_license,
				DriverAppContext.defaultAddOptions());

		tv_name.setText(response.getName());
		String secTel = response.getSecTel();
		// An empty phone or truck number leaves the layout's text in place rather than blanking
		// the view.
		if (!TextUtils.isEmpty(secTel)) {
			tv_tel.setText(secTel);
		}
		String truckNo = response.getTruckNo();
		if (!TextUtils.isEmpty(truckNo)) {
			tv_truck_no.setText(truckNo);
		}
	}

	private void initView() {
		iv_user = (ImageView) findViewById(R.id.iv_user_photo);
		tv_name = (TextView) findViewById(R.id.et_name);
		tv_tel = (TextView) findViewById(R.id.et_tel);
		tv_truck_no = (TextView) findViewById(R.id.et_truck_no);
		iv_driver_license = (ImageView) findViewById(R.id.iv_driver_license);
		iv_car_license = (ImageView) findViewById(R.id.iv_car_license);
		iv_car_head = (ImageView) findViewById(R.id.iv_car_head);
		tv_name.setOnClickListener(this);
		tv_tel.setOnClickListener(this);
		tv_truck_no.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_user_photo:
			CODE_CUR = CODE_USER;
			takeUserPic();
			break;
		case R.id.iv_car_head:
			CODE_CUR = CODE_CAR;
			takeUserPic();
			break;
		case R.id.iv_driver_license:
			CODE_CUR = CODE_CAR_A;
			takeUserPic();
			break;
		case R.id.et_name:
			Intent intent_name = new Intent(this, EditInfoActivity.class);
			// The current value goes out under "s", and the edited value comes back under the same
			// key.
			intent_name.putExtra("s", response.getName());
			startActivityForResult(intent_name, CODE_NAME);
			break;
		case R.id.et_tel:
			Intent intent_tel = new Intent(this, EditInfoActivity.class);
			intent_tel.putExtra("s", response.getSecTel());
			startActivityForResult(intent_tel, CODE_TEL);
			break;
		case R.id.iv_car_license:
			CODE_CUR = CODE_CAR_B;
			takeUserPic();
			break;
		case R.id.et_truck_no:
			Intent intent_truck_no = new Intent(this, EditInfoActivity.class);
			intent_truck_no.putExtra("s", response.getTruckNo());
			startActivityForResult(intent_truck_no, CODE_TRUCK_NO);
			break;
		}

	}

	private void takeUserPic() {
		UIHelper.showPicturePicker(true, this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are dropped, so CODE_CUR and request keep their previous values.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// 如果是直接从相册获取
			case 1:
				ContentResolver resolver = getContentResolver();
				Uri originalUri = data.getData();
				try {
					Bitmap photo = MediaStore.Images.Media.getBitmap(resolver,
							originalUri);
					if (null != photo) {
						// The scaled copy is uploaded, and the full-size original is recycled
						// right away.
						Bitmap smallBitmap = ImageTools.zoomBitmap(photo,
								photo.getWidth() / SCALE, photo.getHeight()
										/ SCALE);
						photo.recycle();
						updatePicture(smallBitmap);
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
			// 如果是调用相机拍照
			case 0:
				// The camera image is read from image.jpg at the root of external storage, the
				// file the picker is expected to have written.
				Bitmap bitmap = BitmapFactory
						.decodeFile(Environment.getExternalStorageDirectory()
								+ "/image.jpg");
				Bitmap newBitmap = ImageTools.zoomBitmap(bitmap,
						bitmap.getWidth() / SCALE, bitmap.getHeight() / SCALE);
				bitmap.recycle();
				switch (CODE_CUR) {
				case CODE_USER:
					iv_user.setImageBitmap(newBitmap);
					break;
				case CODE_CAR:
					iv_car_head.setImageBitmap(newBitmap);
					break;
				case CODE_CAR_A:
					iv_driver_license.setImageBitmap(newBitmap);
					break;
				case CODE_CAR_B:
					iv_car_license.setImageBitmap(newBitmap);
					break;
				}
				// The scaled image is also saved to external storage, named with the current time
				// in milliseconds, before updatePicture uploads it.
				mPhoto = newBitmap;
				ImageTools.savePhotoToSDCard(newBitmap,
						Environment.getExternalStorageDirectory()
								.getAbsolutePath(),
						String.valueOf(System.currentTimeMillis()));
				updatePicture(newBitmap);
				break;
			case 2:
				Uri uri;
				// Without data, it falls back to the file name stored under "tempName" in the
				// "temp" preferences; the crop result comes back with request code 3.
				if (data != null) {
					uri = data.getData();

				} else {
					SharedPreferences sp = getSharedPreferences("temp",
							Context.MODE_PRIVATE);
					String fileName = sp.getString("tempName", "");
					uri = Uri.fromFile(new File(Environment
							.getExternalStorageDirectory(), fileName));

				}
				UIHelper.cropImage(uri, SysDefine.PIC_WIDTH_USER,
						SysDefine.PIC_HEIGHT_USER, 3, this);
				break;
			case 3:
				Bitmap photo = null;
				Uri photoUri = data.getData();
				if (photoUri != null) {
					// Tries the cropped file's path first; if that gives nothing, the "data"
					// bitmap extra is used instead.
					photo = BitmapFactory.decodeFile(photoUri.getPath());
				}
				if (photo == null) {
					Bundle extra = data.getExtras();
					if (extra != null && extra.get("data") != null) {
						photo = (Bitmap) extra.get("data");
						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						// Encodes the extra bitmap as JPEG at quality 100 and decodes it again, so
						// the uploaded bitmap is decoded from JPEG data.
						photo.compress(Bitmap.CompressFormat.JPEG, 100, stream);
						byte[] bs = stream.toByteArray();
						photo = BitmapFactory.decodeByteArray(bs, 0, bs.length);
					}
				}
				if (photo != null) {
					updatePicture(photo);
				}

				break;
			case CODE_NAME:
				String name = data.getStringExtra("s");
				tv_name.setText(name);
				// The view and the request take the same edited value, then the whole request is
				// posted.
				request.setName(name);
				updateInfo();
				break;
			case CODE_TEL:
				String tel = data.getStringExtra("s");
				request.setSecTel(tel);
				tv_tel.setText(tel);
				updateInfo();
				break;
			case CODE_TRUCK_NO:
				String truck_no = data.getStringExtra("s");
				request.setTruckNo(truck_no);
				tv_truck_no.setText(truck_no);
				updateInfo();
				break;
			}
		}
	}

	/**
	 * 更新基本信息
	 */
	private void updateInfo() {
		// Only a reply with an ErrCode other than 1 is shown; success is silent, and a failed call
		// just closes the dialog.
		HttpUtils.Post("UpdatePersonalInfo", request,
				new DefaultHttpResponseCallback<BaseResponse>(this) {

					@Override
					public void success(BaseResponse response) {
						UIHelper.dismissDialog();
						if (response != null) {
							if (response.getErrCode() != 1) {
								showToast(response.getErrMsg());
							}
						}
					}

					@Override
					public void error(String message) {
						UIHelper.dismissDialog();
					}
				}, BaseResponse.class);
		UIHelper.showDialog(this);
	}

	/**
	 * 更新图片信息
	 */
	private void updatePicture(Bitmap photo) {
		// Keeps the latest bitmap in mPhoto before it is encoded.
		mPhoto = photo;
		// CODE_CUR picks both the view and the request field; e.g. CODE_CAR_A shows the image in
		// iv_driver_license and sets DriverAPic as Base64 with type "jpg". With CODE_CUR still -1
		// no field changes, but the request is still posted.
		switch (CODE_CUR) {
		case CODE_USER:
			iv_user.setImageBitmap(photo);
			request.setPersonalPic(UIHelper.bitmapToBase64(mPhoto));
			request.setPersonalPicType("jpg");
			break;
		case CODE_CAR:
			iv_car_head.setImageBitmap(photo);
			request.setTruckPic(UIHelper.bitmapToBase64(mPhoto));
			request.setTruckPicType("jpg");
			break;
		case CODE_CAR_A:
			iv_driver_license.setImageBitmap(photo);
			request.setDriverAPic(UIHelper.bitmapToBase64(mPhoto));
			request.setDriverAPicType("jpg");
			break;
		case CODE_CAR_B:
			iv_car_license.setImageBitmap(photo);
			request.setDriverBPic(UIHelper.bitmapToBase64(mPhoto));
			request.setDriverBPicType("jpg");
			break;
		}
		HttpUtils.Post("UpdatePersonalInfo", request,
				new DefaultHttpResponseCallback<BaseResponse>(this) {

					@Override
					public void success(BaseResponse response) {
						UIHelper.dismissDialog();
						if (response != null) {
							if (response.getErrCode() != 1) {
								showToast(response.getErrMsg());
							}
						}
					}

					@Override
					public void error(String message) {
						UIHelper.dismissDialog();
					}
				}, BaseResponse.class);
		UIHelper.showDialog(this);
	}
}
