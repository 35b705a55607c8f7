/*
 * Lists Contactor items as rows of name, phone and a check box that mirrors each item's check
 * flag. update toggles that flag and getCheckContactors reads it back, so the flag stored on each
 * Contactor is the selection state the two methods share.
 */
package com.calrara.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calrara.driver.R;
import com.calrara.driver.model.Contactor;
import com.calrara.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends ArrayAdapter<Contactor> {
	private LayoutInflater mInflater;

	public ContactAdapter(Context context, List<Contactor> contactors) {
		super(context, 0, contactors);
		mInflater = LayoutInflater.from(context);

	}

	public void update(Contactor contactor) {
		int count = getCount();
		for (int i = 0; i < count; i++) {
			Contactor c = getItem(i);
			// Matching uses Contactor.equals, so every item equal to the argument is toggled, not
			// just the first. An argument that matches nothing changes no flag but still refreshes
			// the list.
			if (c.equals(contactor)) {
				c.setCheck(!c.isCheck());
			}
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Builds a new list, in adapter order, of each item whose check flag is set; it is empty when
	 * none are checked.
	 */
	public List<Contactor> getCheckContactors(){
		List<Contactor> contactors = new ArrayList<Contactor>();
		int count = getCount();
		for (int i = 0; i < count; i++){
			Contactor contactor = getItem(i);
			if(contactor.isCheck()){
				contactors.add(contactor);
			}
		}
		return contactors;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Contactor contactor = getItem(position);
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.item_contact, null);
		}
		TextView tv_name = ViewHolder.get(convertView, R.id.tv_name);
		TextView tv_phone = ViewHolder.get(convertView, R.id.tv_phone);
		CheckBox cb_check = ViewHolder.get(convertView, R.id.checkBox1);

		
		tv_name.setText(contactor.getName());
		tv_phone.setText(contactor.getPhone());
		cb_check.setChecked(contactor.isCheck());
		
		return convertView;
	}
}
