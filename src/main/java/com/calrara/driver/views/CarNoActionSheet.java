/*
 * Bottom-sheet picker for entering a vehicle plate. One picker takes its entries from the
 * yhl_truck_no array and six more take theirs from yhl_no_num. The constructor inflates the
 * layout, sets up every picker, creates the dialog through ActionSheet and wires the OK button;
 * show() only redisplays that same dialog. On OK, the selected strings are gathered in picker
 * order and passed to the listener.
 */
package com.calrara.driver.views;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.calrara.driver.R;
import com.calrara.views.ActionSheet;
import com.calrara.views.numberpicker.NumberPicker;

public class CarNoActionSheet {
	private NumberPicker number_0;
	/**
	 * Holds the pickers with ids num_1 to num_6; index i in this array is view num_(i+1).
	 */
	private NumberPicker[] numberPickers = new NumberPicker[6];
	private Button btn_ok;
	private Dialog dialog;

	/**
	 * The listener can be set at any time before OK is pressed, because it is read only inside the
	 * click handler.
	 */
	public void setOnSheetListener(OnActionSheetListener l) {
		this.mOnActionSheetListener = l;
	}

	public CarNoActionSheet(Context mActivity) {
		View view = LayoutInflater
				.from(mActivity)
				.inflate(R.layout.view_car_no, null);
		number_0 = (NumberPicker) view.findViewById(R.id.num_0);
		btn_ok = (Button) view.findViewById(R.id.btn_ok);
		Resources res = mActivity.getResources();
		final String[] num_1 = res.getStringArray(R.array.yhl_truck_no);
		final String[] num_2 = res.getStringArray(R.array.yhl_no_num);

		/**
		 * 代码设置Picker控件显示的内容
		 * setMinValue：显示规则数组中第几个（数组的下标号最小值）
		 * setMaxValue：显示规则数组中第几个（数组的下标号最大值）
		 * setValue：默认是从第几个（数组的下标号）开始，如果修改了 setMinValue ，此处一定要修改
		 */
		number_0.setMinValue(0); // 从
		number_0.setMaxValue(num_1.length - 1); // 到
		number_0.setFocusable(true);
		number_0.setFocusableInTouchMode(true);
		// A picker value is an index into num_1, and the formatter shows the string at that index.
		// Because min is 0 and max is length-1, every value is a valid index: a 3-entry array
		// gives the values 0, 1 and 2.
		number_0.setFormatter(new NumberPicker.Formatter() {
			@Override
			public String format(int value) {
				return num_1[value];
			}
		});
		number_0.setValue(0);

		// Ids are looked up by name at run time, so the layout must contain num_1 to num_6.
		// Otherwise findViewById returns null and the setup below throws.
		for (int i = 1; i < 7; i++) {
			int id = res.getIdentifier("num_" + i, "id",
					mActivity.getPackageName());

			numberPickers[i - 1] = (NumberPicker) view.findViewById(id);
			numberPickers[i - 1].setMinValue(0); // 从
			numberPickers[i - 1].setMaxValue(num_2.length - 1); // 到
			numberPickers[i - 1].setFocusable(true);
			numberPickers[i - 1].setFocusableInTouchMode(true);
			numberPickers[i - 1].setFormatter(new NumberPicker.Formatter() {
				@Override
				public String format(int value) {
					return num_2[value];
				}
			});
			numberPickers[i - 1].setValue(0);
		}

		// The dialog is created only after all pickers are configured, and show() reuses this same
		// instance.
		dialog = ActionSheet.showActionSheet(mActivity, view);

		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed first. If no listener is set, the selection is dropped.
				dialog.dismiss();
				if(mOnActionSheetListener != null) {
					// The result always has 7 entries. For example, if the first picker is at 2
					// and the others are at 0, the result is num_1[2] followed by six copies of
					// num_2[0].
					String[] nums = new String[7];
					nums[0] = num_1[number_0.getValue()];
					for (int i = 0; i < numberPickers.length; i++) {
						nums[i + 1] = num_2[numberPickers[i].getValue()];
					}
					mOnActionSheetListener.onSheet(nums);
				}
			}
		});
	}

	public void show() {
		dialog.show();
	}

	private OnActionSheetListener mOnActionSheetListener;

	public static interface OnActionSheetListener {
		void onSheet(String... nums);
	}
}
