/*
 * Works like the plain city sheet, but adds a whole-country choice first on the province wheel and
 * a whole-region choice first on every city wheel. The whole-country key maps to an empty list, so
 * its city wheel holds only the whole-region entry. setCity and the OK handler build the same
 * prefixed list, which keeps city indexes aligned between what is shown and what is reported.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityFilterActionSheet {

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
	
	public CityFilterActionSheet(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context); 
		View layout1 = inflater.inflate(R.layout.view_city, null);
		
		number_provice = (NumberPicker) layout1.findViewById(R.id.num_province);
		number_city = (NumberPicker) layout1.findViewById(R.id.num_city);
		btn_ok = (Button) layout1.findViewById(R.id.btn_ok);
		
		final Map<String, List<String>> map = new HashMap<>(CityHelper.getInstance().getMap());
		// The whole-country key gets an empty city list, so it resolves through the same map
		// lookup as any province. It goes into a copy: the shared city data stays without it.
		map.put("全国", new ArrayList<String>());
		
		final List<String> provices = new ArrayList<>();
		// The whole-country entry goes in first. Because it is also a map key, the loop below
		// meets it again, and the contains check keeps it from appearing twice. Other provinces
		// follow the HashMap's iteration order.
		provices.add("全国");
		for (Map.Entry<String, List<String>> me : map.entrySet()) {
			String key = me.getKey();
			if(!provices.contains(key)){
				provices.add(key);
			}
		}
		
		number_provice.setMinValue(0);
		number_provice.setMaxValue(provices.size()-1);
		number_provice.setFocusable(true);
		number_provice.setFocusableInTouchMode(true);
		
		number_city.setMinValue(0);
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
				// Resetting to 0 selects the whole-region entry, which every city list has, before
				// the list is swapped.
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
					List<String> cities = map.get(provice);
					// This rebuilds the list setCity showed, so picker value 0 is the whole-region
					// entry and value 1 is the province's first real city.
					final List<String> all = new ArrayList<>();
					all.add("全境");
					all.addAll(cities);
					String city = all.get(number_city.getValue());
					
					mOnSheetListener.onSheet(provice, city);
				}
			}
		});
	}
	
	public void show(){
		dialog.show();
	}
	
	private void setCity(Map<String, List<String>> map, String key) {
		List<String> cities = map.get(key);
		final List<String> all = new ArrayList<>();
		all.add("全境");
		all.addAll(cities);
		number_city.setFocusable(true);
		number_city.setFocusableInTouchMode(true);
		// With two real cities the list holds three entries, so the wheel runs 0..2; for the
		// whole-country key it runs 0..0.
		number_city.setMaxValue(all.size()-1);
		number_city.setValue(0);
		number_city.setFormatter(new NumberPicker.Formatter() {
			
			@Override
			public String format(int value) {
				if(value > all.size()-1){
					value = 0;
				}
				return all.get(value);
			}
		});
	}
}
