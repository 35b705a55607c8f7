/*
 * Shows the truck details passed in as the "info" extra and lets the driver change the phone,
 * type, length, weight and photo of the truck. buildRequest seeds one update request from those
 * details. Each later edit writes its field into that same request and posts the whole request at
 * once through updateTruckInfo, so fields accumulate across edits. Photos and the new phone number
 * come back through onActivityResult, keyed by request code; type, length and weight come from a
 * grid dialog.
 */
package com.calrara.driver.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calrara.activity.BaseActivity;
import com.calrara.define.SysDefine;
import com.calrara.define.TruckState;
import com.calrara.driver.DefaultHttpResponseCallback;
import com.calrara.driver.R;
import com.calrara.driver.request.D_Update_Truck_InfoRequest;
import com.calrara.driver.response.D_Get_Personal_InfoResponse;
import com.calrara.http.HttpUtils;
import com.calrara.response.BaseResponse;
import com.calrara.utils.ImageLoaderUtils;
import com.calrara.utils.ImageTools;
import com.calrara.utils.UIHelper;
import com.calrara.utils.ViewHolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class MyCarActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Request code for EditInfoActivity; 100 keeps it apart from the photo codes 0 to 3 handled in
	 * onActivityResult.
	 */
	static final int CODE_TEL = 100;
	/**
	 * Width and height are each divided by this; a 2000x1500 photo becomes 400x300.
	 */
	private static final int SCALE = 5;// 照片缩小比例
	private TextView tv_type;
	private TextView tv_length;
	private TextView tv_weight;
	private TextView tv_phone;
	private RadioGroup r_status;

	private D_Update_Truck_InfoRequest request;
	private D_Get_Personal_InfoResponse response;

	/**
	 * Tags passed to showChooseDialog and GridAdapter that pick the dialog title, the unit suffix
	 * and which request field an item sets.
	 */
	int M_TYPE = 1;
	int M_LENGTH = 2;
	int M_WEIGHT = 3;

	/**
	 * Last length and weight picked in the dialog, kept as the floats parsed from the item text.
	 */
	private float mLength;
	private float mWeight;
	/**
	 * 图片
	 */
	private Bitmap mPhoto;
	/**
	 * 图片
	 */
	private ImageView iv_car;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initView runs before the null check because setupCarInfo needs the views already found.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycar);
		response = (D_Get_Personal_InfoResponse) getIntent().getSerializableExtra("info");
		initView();
		if (response == null) {
			// Without the info extra there is nothing to show or seed the request from, so the
			// screen closes before buildRequest runs.
			finish();
			return;
		} else {
			setupCarInfo(response);
		}
		buildRequest();
	}

	private void buildRequest() {
		// Weight and phone are not copied here; they enter the request only through the weight
		// dialog and the phone screen.
		this.request = new D_Update_Truck_InfoRequest();
		this.request.setTruckComments(response.getTruckComments());
		this.request.setTruckEndPro(response.getTruckEndPro());
		this.request.setTruckEndCity(response.getTruckEndCity());
		this.request.setTruckLength(response.getTruckLength());
		this.request.setTruckNo(response.getTruckNo());
		this.request.setTruckStatus(response.getTruckStatus());
		this.request.setTruckType(response.getTruckType());

	}

	private void initView() {
		tv_length = (TextView) findViewById(R.id.tv_car_length);
		tv_type = (TextView) findViewById(R.id.tv_car_type);
		iv_car = (ImageView) findViewById(R.id.iv_car_add);
		tv_weight = (TextView) findViewById(R.id.tv_car_weight);
		tv_phone = (TextView) findViewById(R.id.tv_contact_phone);
		r_status = (RadioGroup) findViewById(R.id.radioGroup1);
	}

	private void setupCarInfo(D_Get_Personal_InfoResponse c) {
		tv_type.setText(c.getTruckType());
		tv_length.setText(c.getTruckLength() + "米");
		// A weight of 0 leaves the weight field with its layout text instead of showing "0吨".
		if (c.getTruckWeight() != 0) {
			tv_weight.setText(c.getTruckWeight() + "吨");
		}
		tv_phone.setText(c.getTel());
		// 显示图片
		ImageLoaderUtils.displayImage(c.getTruckPic(), iv_car);
		String status = c.getTruckStatus();

		// Empty checks the first radio button, Full the second, and any other status leaves both
		// unchecked.
		if (TruckState.Empty.equals(status)) {
			r_status.check(R.id.radio0);
		} else if (TruckState.Full.equals(status)) {
			r_status.check(R.id.radio1);
		} else {
			r_status.clearCheck();
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent_name;
		switch (v.getId()) {
			case R.id.layout_phone:
				intent_name = new Intent(this, EditInfoActivity.class);
				intent_name.putExtra("s", response.getTel());
				startActivityForResult(intent_name, CODE_TEL);
				break;
			case R.id.layout_type:
				showChooseDialog(tv_type, getResources().getStringArray(R.array.yhl_truck_type_new), M_TYPE);
				break;
			case R.id.layout_length:
				showChooseDialog(tv_length, getResources().getStringArray(R.array.yhl_truck_length), M_LENGTH);
				break;
			case R.id.layout_weight:
				// Weight options are "1" to "50"; index 0 gives "1" and index 49 gives "50".
				String[] weigths = new String[50];
				for (int i = 0; i < weigths.length; i++) {
					weigths[i] = (i + 1) + "";
				}
				showChooseDialog(tv_weight, weigths, M_WEIGHT);
				break;
			case R.id.layout_add_pic:
				takeTruckPic();
				break;

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed result returns here, so no case changes the screen or the request.
		if (resultCode != RESULT_OK)
			return;
		switch (requestCode) {
			case 0:
				// 将保存在本地的图片取出并缩小后显示在界面上
				Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/image.jpg");

				// The original is recycled only after the scaled copy exists, since zoomBitmap
				// reads from it.
				Bitmap newBitmap = ImageTools.zoomBitmap(bitmap, bitmap.getWidth() / SCALE, bitmap.getHeight() / SCALE);
				bitmap.recycle();

				// 由于Bitmap内存占用较大，这里需要回收内存，否则会报out of memory异常
				iv_car.setImageBitmap(newBitmap);

				// The scaled photo is shown, sent as Base64 JPEG and saved.
				mPhoto = newBitmap;
				// The scaled bitmap is sent as Base64 and posted at once, before the copy is saved
				// under a name made from the current milliseconds.
				request.setTruckPic(UIHelper.bitmapToBase64(mPhoto));
				request.setTruckPicType("jpg");
				updateTruckInfo();

				// 将处理过的图片显示在界面上，并保存到本地
				ImageTools.savePhotoToSDCard(newBitmap, Environment.getExternalStorageDirectory().getAbsolutePath(),
						String.valueOf(System.currentTimeMillis()));
				break;

			case 1:

				ContentResolver resolver = getContentResolver();

				// The gallery result carries the picked image's content Uri.
				Uri originalUri = data.getData(); // 获得图片的uri

				Bitmap photo = null;

				try {
					// 读取uri所在的图片
					photo = MediaStore.Images.Media.getBitmap(resolver, originalUri);

					// A null bitmap skips the upload, and read failures only show a toast, so the
					// request keeps its old picture.
					if (photo != null) {

						Bitmap smallBitmap = ImageTools.zoomBitmap(photo, photo.getWidth() / SCALE,
								photo.getHeight() / SCALE);// 将图片按比例大小压缩
						photo.recycle();
						iv_car.setImageBitmap(smallBitmap);
						mPhoto = smallBitmap;
						// 上载服务器
						request.setTruckPic(UIHelper.bitmapToBase64(mPhoto));
						request.setTruckPicType("jpg");
						updateTruckInfo();
					}

				} catch (FileNotFoundException e) {
					e.printStackTrace();
					showToast("图片读取失败");
				} catch (IOException e) {
					e.printStackTrace();
					showToast("图片读取失败");
				}

				break;
			case 2:// 当选择拍照时调用
				Uri uri;
				// Some camera apps return no data; the file name is then read from the "temp"
				// preferences under "tempName" and resolved under external storage.
				if (data != null) {
					uri = data.getData();
				} else {
					String fileName = getSharedPreferences("temp", Context.MODE_PRIVATE).getString("tempName", "");
					uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), fileName));
				}
				// Passing 3 as the request code sends the cropped image back to case 3.
				UIHelper.cropImage(uri, SysDefine.PIC_WIDTH_USER, SysDefine.PIC_HEIGHT_USER, 3, this);
				break;
			case 3:// 裁剪完成
				Bitmap bmp = null;
				uri = data.getData();

				// Cropped output is first read from the file path of the Uri.
				if (uri != null) {
					// 这里是有些拍照后的图片是直接存放到Uri中的,有些则是通过Uri的路径保存的,这样就可以获取这种图片
					bmp = BitmapFactory.decodeFile(uri.getPath());
				}
				if (bmp == null) {
					// Otherwise the crop result's "data" bitmap is used, after a round trip
					// through JPEG at quality 100.
					Bundle extras = data.getExtras();
					if (extras != null && extras.get("data") != null) {
						bmp = (Bitmap) extras.get("data");
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
						byte[] photodata = baos.toByteArray();
						bmp = BitmapFactory.decodeByteArray(photodata, 0, photodata.length);
					}
				}
				if (bmp != null) {
					iv_car.setImageBitmap(bmp);
					mPhoto = bmp;
					request.setTruckPic(UIHelper.bitmapToBase64(mPhoto));
					request.setTruckPicType("jpg");
					updateTruckInfo();
				}
				break;
			case CODE_TEL:
				// EditInfoActivity returns the edited number in the "s" extra, the same key used
				// to pass the old one in.
				String tel = data.getStringExtra("s");
				tv_phone.setText(tel);
				request.setTruckTel(tel);
				updateTruckInfo();
				break;
		}
	}

	private void updateTruckInfo() {
		// Each call posts the whole request, so every field set so far is sent again.
		HttpUtils.Post("UpdateTruckInfo", request, new DefaultHttpResponseCallback<BaseResponse>(this) {
			@Override
			public void success(BaseResponse response) {
				UIHelper.dismissDialog();
				// Both callbacks dismiss the progress dialog; an error code other than 1 shows the
				// server message, and code 1 needs no further action.
				if (response == null) {
					return;
				}
				if (response.getErrCode() != 1) {
					MyCarActivity.this.showToast(response.getErrMsg());
					return;
				}
			}

			@Override
			public void error(String errMsg) {
				UIHelper.dismissDialog();
			}
		}, BaseResponse.class);

		// The progress dialog is shown after the post is queued; the callbacks close it.
		UIHelper.showDialog(this);
	}

	private void showChooseDialog(final TextView tv_item, final String[] items, final int type) {
		final Dialog chooseDialog = new AlertDialog.Builder(this).create();
		// The dialog is shown before its window content is replaced by the grid layout.
		chooseDialog.show();
		Window window = chooseDialog.getWindow();
		window.setContentView(R.layout.dialog_gird);

		TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
		if (type == M_WEIGHT) {
			tv_title.setText(R.string.yhl_choose_weight);
		} else if (type == M_LENGTH) {
			tv_title.setText(R.string.yhl_choose_length);
		} else if (type == M_TYPE) {
			tv_title.setText(R.string.yhl_choose_type);
		}
		GridView itemGridView = (GridView) window.findViewById(R.id.gridView1);
		GridAdapter adapter = new GridAdapter(this, items, type);
		itemGridView.setAdapter(adapter);
		itemGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Weight and length items are parsed as floats from the item text, e.g. "12"
				// becomes 12.0; type items are stored as text.
				String item = (String) parent.getAdapter().getItem(position);
				if (type == M_WEIGHT) {
					mWeight = Float.parseFloat(item);
					tv_item.setText(item + "吨");

					request.setTruckWeight(mWeight);
					updateTruckInfo();
				} else if (type == M_LENGTH) {
					mLength = Float.parseFloat(item);
					tv_item.setText(item + "米");
					request.setTruckLength(mLength);
					updateTruckInfo();
				} else if (type == M_TYPE) {
					tv_item.setText(item);
					request.setTruckType(item);
					updateTruckInfo();
				}
				// The dialog closes after any item click, even when the type matches no tag.
				chooseDialog.dismiss();
			}
		});

		Display d = this.getWindow().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams layoutParams = chooseDialog.getWindow().getAttributes();
		// The dialog takes 90% of the display width, e.g. 972 pixels on a 1080-pixel screen.
		layoutParams.width = (int) (d.getWidth() * 0.9);
		chooseDialog.getWindow().setAttributes(layoutParams);

	}

	/**
	 * 拍照取车辆照片
	 */
	private void takeTruckPic() {
		// The chosen image comes back through onActivityResult.
		UIHelper.showPicturePicker(true, this);
	}

	class GridAdapter extends ArrayAdapter<String> {

		private LayoutInflater mInflater;
		private int mType;

		public GridAdapter(Context context, String[] items, int type) {
			// Resource 0 is passed because getView inflates its own item layout.
			super(context, 0, items);
			mInflater = LayoutInflater.from(context);
			mType = type;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			String item = getItem(position);
			if (convertView == null) {
				// Recycled views are reused; only a null convertView is inflated.
				convertView = mInflater.inflate(R.layout.item_grid, null);
			}
			TextView tv_item = ViewHolder.get(convertView, R.id.textView1);
			// Items are labelled with the same unit suffix used in the text fields, so the grid
			// matches what is shown after a pick.
			if (mType == M_WEIGHT) {
				tv_item.setText(item + "吨");
			} else if (mType == M_LENGTH) {
				tv_item.setText(item + "米");
			} else if (mType == M_TYPE) {
				tv_item.setText(item);
			}
			return convertView;
		}

	}
}
