/*
 * Binds D_Get_MsgResponse items to rows that show the message content and its creation date.
 */
package com.calrara.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calrara.driver.R;
import com.calrara.driver.response.D_Get_MsgResponse;
import com.calrara.utils.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;

public class MessageListAdapter extends ArrayAdapter<D_Get_MsgResponse> {
	private Context context;
	private LayoutInflater mInflater;

	public MessageListAdapter(Context context,
			List<D_Get_MsgResponse> values) {
		super(context, 0, values);
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final D_Get_MsgResponse item = getItem(position);
		if (convertView == null) {
			// A row is inflated only when the list offers no recycled view; a reused view keeps
			// its children and is simply rebound below.
			convertView = mInflater.inflate(R.layout.item_message, null);
		}

		TextView tv_messagelist = ViewHolder.get(convertView,
				R.id.tv_messagelist);
		TextView tv_time = ViewHolder.get(convertView, R.id.tv_time);
		
		tv_messagelist.setText(item.getMsgContent());
		
		// Only month and day are shown, for example 11月02日, so the year and time of day are
		// dropped; a formatter is built per row.
		SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
		tv_time.setText(format.format(item.getCreateTime()));

		return convertView;
	}

}
