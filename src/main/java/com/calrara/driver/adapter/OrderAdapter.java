/*
 * Binds D_Get_My_OrdersResponse items to order rows showing route, device type, start date, weight
 * and comments. The adapter holds no state beyond its inflater, and each getView call rebinds
 * every text field from the item at that position, so a recycled row carries no text from its
 * earlier item.
 */
package com.calrara.driver.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrara.driver.R;
import com.calrara.driver.response.D_Get_My_OrdersResponse;
import com.calrara.utils.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;

public class OrderAdapter extends ArrayAdapter<D_Get_My_OrdersResponse> {
	private LayoutInflater mLayoutInflater;

	public OrderAdapter(Context context, List<D_Get_My_OrdersResponse> orders) {
		super(context, 0, orders);
		mLayoutInflater = LayoutInflater.from(context);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		D_Get_My_OrdersResponse item = getItem(position);
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.item_orderlist, null);
		}
		ImageView view = ViewHolder.get(convertView, R.id.iv_good);
		TextView tv_from = ViewHolder.get(convertView, R.id.tv_from);
		TextView tv_to = ViewHolder.get(convertView, R.id.tv_to);
		TextView tv_tag = ViewHolder.get(convertView, R.id.tv_tag);
		TextView tv_date = ViewHolder.get(convertView, R.id.tv_date);
		TextView tv_kg = ViewHolder.get(convertView, R.id.tv_kg);
		TextView tv_ps = ViewHolder.get(convertView, R.id.tv_ps);
		
		// Start and end are each shown as province and city joined by a hyphen, so a province A
		// with city B gives A-B.
		tv_from.setText(item.getStartProvince()+"-"+item.getStartCity());
		tv_to.setText(item.getEndProvince()+"-"+item.getEndCity());
		tv_tag.setText(item.getDeviceType());
		
		SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
		tv_date.setText(format.format(item.getStartTime()));
		// Weight gets the ton unit appended, so a weight of 12 shows as 12吨.
		tv_kg.setText(item.getWeight() + "吨");
		tv_ps.setText(item.getComments());
		
		return convertView;
	}

}
