/*
 * Lists Baidu map search PoiInfo results as rows of name, address and phone number, read straight
 * from the public PoiInfo fields.
 */
package com.calrara.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.calrara.driver.R;
import com.calrara.utils.ViewHolder;

import java.util.List;

public class PoiAdapter extends ArrayAdapter<PoiInfo> {
	private LayoutInflater mLayoutInflater;

	public PoiAdapter(Context context, List<PoiInfo> pois) {
		super(context, 0, pois);
		mLayoutInflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PoiInfo poiInfo = getItem(position);
		// A new row is inflated only when no recycled view is offered; otherwise the existing one
		// is rebound with the current point's values.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.item_poi, null);
		}
		TextView tv_name = ViewHolder.get(convertView, R.id.tv_name);
		TextView tv_addr = ViewHolder.get(convertView, R.id.tv_addr);
		TextView tv_tel = ViewHolder.get(convertView, R.id.tv_tel);
		
		// A null field, such as a point with no phone number, leaves that text view empty.
		tv_name.setText(poiInfo.name);
		tv_addr.setText(poiInfo.address);
		tv_tel.setText(poiInfo.phoneNum);
		
		return convertView;
	}

}
