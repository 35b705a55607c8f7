/*
 * Builds a bottom sheet with two wheels whose values are indexes into the caller's type and length
 * arrays, each shown through a formatter as the array entry. The dialog is built in the
 * constructor but appears only on show(). Pressing OK dismisses it and, if a listener has been set
 * by then, passes the two selected strings.
 */
package com.calrara.views;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.calrara.R;
import com.calrara.views.numberpicker.NumberPicker;

public class CarTypeActionSheet {

	private NumberPicker number_type;
	private NumberPicker number_length;
	private Button btn_ok;
	private Dialog dialog;
	private OnSheetListener mOnSheetListener;
	
	public void setOnSheetListener(OnSheetListener onSheetListener) {
		this.mOnSheetListener = onSheetListener;
	}
	public interface OnSheetListener{
		public void onSheet(String type,String length);
	}
	
	public CarTypeActionSheet(Context context,final String[] types,final String[] lengths) {
		LayoutInflater inflater = LayoutInflater.from(context); 
		View layout1 = inflater.inflate(R.layout.view_car_type, null);
		
		number_type = (NumberPicker) layout1.findViewById(R.id.num_type);
		number_length = (NumberPicker) layout1.findViewById(R.id.num_length);
		btn_ok = (Button) layout1.findViewById(R.id.btn_ok);
		
		number_type.setMinValue(0);
		// Values run from 0 to length-1, so a three-entry array gives 0..2 and every value indexes
		// the array directly.
		number_type.setMaxValue(types.length-1);
		number_type.setFocusable(true);
		number_type.setFocusableInTouchMode(true);
		number_type.setFormatter(new NumberPicker.Formatter() {
			
			@Override
			public String format(int value) {
				return types[value];
			}
		});
		
		number_length.setMinValue(0);
		number_length.setMaxValue(lengths.length-1);
		number_length.setFocusable(true);
		number_length.setFocusableInTouchMode(true);
		number_length.setFormatter(new NumberPicker.Formatter() {
			
			@Override
			public String format(int value) {
				return lengths[value];
			}
		});
		number_length.setValue(0);
		number_type.setValue(0);
		
	    dialog = ActionSheet.showActionSheet(context, layout1);
		
		btn_ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// The listener is read at click time, so setOnSheetListener may be called any time
				// before OK is pressed; with none set, the dialog just closes.
				if(mOnSheetListener!=null){
					String type = types[number_type.getValue()];
					String length = lengths[number_length.getValue()];
					mOnSheetListener.onSheet(type, length);
				}
			}
		});
	}
	
	public void show(){
		dialog.show();
	}
	
}
