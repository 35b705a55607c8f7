/*
 * Shows a dialog at once with year, month and day wheels that start at the current date, and a
 * label that echoes the selection in the yyyy-MM-dd E format. The three listeners keep mYear,
 * mMonth and mDay in step with the wheels. A year or month change recomputes the last day of the
 * month and clamps the day to it. OK dismisses the dialog and hands the three fields to the
 * listener, with the month zero-based as Calendar uses it.
 */
package com.calrara.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.calrara.R;
import com.calrara.views.numberpicker.NumberPicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DatePicker {

	private OnDateChooseListener mOnDateChooseListener;
	SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd E");
	/**
	 * c, mYear, mMonth and mDay are taken from the clock when the object is built, and mMonth is
	 * zero-based (January is 0).
	 */
	Calendar c = Calendar.getInstance();
	int mYear = c.get(Calendar.YEAR);
	int mMonth = c.get(Calendar.MONTH);
	int mDay = c.get(Calendar.DAY_OF_MONTH);
	
	public void setOnDateChooseListener(OnDateChooseListener onDateChooseListener) {
		this.mOnDateChooseListener = onDateChooseListener;
	}
	
	public interface OnDateChooseListener{
		public void onDateListener(int year,int month,int day);
	}
	
	public DatePicker(Context context) {
		final AlertDialog dateTimeDialog = new AlertDialog.Builder(context).create();
		// AlertDialog builds its own content when it is first shown, so the custom layout is set
		// after show() to replace it.
		dateTimeDialog.show();
		Window window = dateTimeDialog.getWindow();
		window.setContentView(R.layout.view_date_picker);
		
		WindowManager.LayoutParams lp = window.getAttributes();
		Display d = ((Activity) context).getWindow().getWindowManager().getDefaultDisplay();
		// The dialog takes 85% of the display width: on a display 1080 pixels wide that is 918
		// pixels.
		lp.width = (int) (d.getWidth() * 0.85);
		dateTimeDialog.getWindow().setAttributes(lp);
		
		Button btn_ok = (Button) window.findViewById(R.id.btn_ok);
		final TextView tv_date_time = (TextView) window.findViewById(R.id.tv_date_time);
		tv_date_time.setText(sf.format(c.getTime()));
		
		NumberPicker yearNum = (NumberPicker) window.findViewById(R.id.year_numberPicker);
		final NumberPicker monthNum = (NumberPicker) window.findViewById(R.id.month_numberPicker);
		final NumberPicker dayNum = (NumberPicker) window.findViewById(R.id.day_numberPicker);
		
		yearNum.setFormatter(new NumberPicker.Formatter() {
			
			@Override
			public String format(int value) {
				return new StringBuilder().append(value).append("年").toString();
			}
		});
		yearNum.setMaxValue(2100);
		yearNum.setMinValue(1900);
		yearNum.setValue(mYear);
		yearNum.setFocusableInTouchMode(true);
		yearNum.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				mYear = newVal;
				// February's length follows the year, so the day picker's bound is worked out again.
				Calendar calendar = Calendar.getInstance();
				calendar.set(mYear, mMonth, 1);
				int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
				dayNum.setMaxValue(maxDays);
				// Going from 2024 to 2023 with February 29 selected gives maxDays 28, so the day
				// drops to 28.
				mDay = Math.min(maxDays, mDay);
				dayNum.setValue(mDay);
				formatCurrentTime(tv_date_time);
			}
		});
		
		monthNum.setFormatter(new NumberPicker.Formatter() {
			
			@Override
			public String format(int value) {
				String month;
				// Values below 10 get a leading zero, so 5 shows as 05 followed by the month
				// character.
				if(value/10 == 0){
					month = "0"+value+"月";
				}else{
					month = new StringBuilder().append(value).append("月").toString();
				}
				return month;
			}
		});
		monthNum.setMaxValue(12);
		monthNum.setMinValue(1);
		monthNum.setValue(mMonth+1);
		monthNum.setFocusable(true);
		monthNum.setFocusableInTouchMode(true);
		monthNum.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				Calendar calendar = Calendar.getInstance();
				// The day is set to 1 before the month so the date cannot roll into the next
				// month, as the 31st of a 30-day month would otherwise do.
				calendar.set(Calendar.DAY_OF_MONTH, 1);
				calendar.set(Calendar.YEAR, mYear);
				calendar.set(Calendar.MONTH, newVal-1);
				int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
				dayNum.setMaxValue(maxDays);
				int curDay = Math.min(maxDays, mDay);
				dayNum.setValue(curDay);
				mDay = curDay;
				// the picker shows 1-12, mMonth keeps the zero-based Calendar month
				mMonth = newVal-1;
				formatCurrentTime(tv_date_time);
			}
		});
		
		dayNum.setFormatter(new NumberPicker.Formatter() {
			
			@Override
			public String format(int value) {
				String day;
				if(value/10 == 0){
					day = "0"+value+"日";
				}else{
					day = new StringBuilder().append(value).append("日").toString();
				}
				return day;
			}
		});
		// The first bound comes from the current month in c, and after that the year and month
		// listeners reset it.
		dayNum.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
		dayNum.setMinValue(1);
		dayNum.setValue(mDay);
		dayNum.setFocusable(true);
		dayNum.setFocusableInTouchMode(true);
		dayNum.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				mDay = newVal;
				formatCurrentTime(tv_date_time);
			}
		});
		
		btn_ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dateTimeDialog.dismiss();
				if(mOnDateChooseListener!=null){
					// mMonth is passed zero-based, so a May selection arrives as 4.
					mOnDateChooseListener.onDateListener(mYear, mMonth, mDay);
				}
			}
		});
	}

	private void formatCurrentTime(TextView tv_date_time) {
		// The other fields come from the moment of the call; only year, month and day are
		// replaced, in that order, before formatting.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, mYear);
		calendar.set(Calendar.MONTH, mMonth);
		calendar.set(Calendar.DAY_OF_MONTH, mDay);
		String date = sf.format(calendar.getTime());
		tv_date_time.setText(date);
	}
}
