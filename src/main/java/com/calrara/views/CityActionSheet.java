/*
 * Builds a province-and-city bottom sheet from the map CityHelper provides. The province wheel
 * indexes a list of the map's keys, and the city wheel indexes the list stored under the current
 * province. Turning the province wheel rebuilds the city wheel through setCity. OK dismisses the
 * dialog and reports both names to the listener, if one is set.
 */
package com.calrara.views;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.calrara.R;
import com.calrara.utils.CityHelper;
import com.calrara.views.numberpicker.NumberPicker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CityActionSheet {

	private NumberPicker number_provice;
	private NumberPicker number_city;
	private Button btn_ok;
	private Dialog dialog;
	private OnSheetListener mOnSheetListener;
	
	public void setOnSheetListener(OnSheetListener onSheetListener) {
		this.mOnSheetListener = onSheetListener;
	}
	public interface OnSheetListener{
		public void onSheet(String provice,String city);
	}
	
	public CityActionSheet(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context); 
		View layout1 = inflater.inflate(R.layout.view_city, null);
		
		number_provice = (NumberPicker) layout1.findViewById(R.id.num_province);
		number_city = (NumberPicker) layout1.findViewById(R.id.num_city);
		btn_ok = (Button) layout1.findViewById(R.id.btn_ok);
		
		final Map<String, List<String>> map = CityHelper.getInstance().getMap();
		
		// Keys are taken in the map's iteration order, and picker value i names provices.get(i),
		// so map.size()-1 is the last valid index.
		final List<String> provices = new ArrayList<>();
		
		for (Map.Entry<String, List<String>> me : map.entrySet()) {
			String key = me.getKey();
			provices.add(key);
		}
		
		number_provice.setMinValue(0);
		number_provice.setMaxValue(map.size()-1);
		number_provice.setFocusable(true);
		number_provice.setFocusableInTouchMode(true);
		
		number_city.setMinValue(0);
		// setCity sets this bound again from the first province's list before the dialog is built.
		number_city.setMaxValue(31);
		number_city.setFocusable(true);
		number_city.setFocusableInTouchMode(true);
		
		number_provice.setFormatter(new NumberPicker.Formatter() {
			
			@Override
			public String format(int value) {
				return provices.get(value);
			}
		});
		
		number_provice.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				String key = provices.get(newVal);
				// The city index goes back to 0 so it cannot point past the end of a shorter city
				// list.
				number_city.setValue(0);
				setCity(map, key);
			}
		});
		
		String key = provices.get(0);
		setCity(map, key);
		number_provice.setValue(0);
		
	    dialog = ActionSheet.showActionSheet(context, layout1);
		
		btn_ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if(mOnSheetListener!=null){
					String provice = provices.get(number_provice.getValue());
					// The city is looked up again through the chosen province, matching the list
					// setCity installed for it.
					List<String> cities = map.get(provice);
					String city = cities.get(number_city.getValue());
					
					mOnSheetListener.onSheet(provice, city);
				}
			}
		});
	}
	
	public void show(){
		dialog.show();
	}
	
	private void setCity(Map<String, List<String>> map, String key) {
		final List<String> cities = map.get(key);
		number_city.setFocusable(true);
		number_city.setFocusableInTouchMode(true);
		number_city.setMaxValue(cities.size()-1);
		number_city.setValue(0);
		number_city.setFormatter(new NumberPicker.Formatter() {
			
			@Override
			public String format(int value) {
				// An index beyond this province's list falls back to the first city: with three
				// cities, a request for value 5 shows the entry at 0.
				if(value > cities.size()-1){
					value = 0;
				}
				return cities.get(value);
			}
		});
	}
}
