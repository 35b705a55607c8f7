/*
 * Renders GoodslistReponse items as rows with start date, route, device type, remark and a take
 * button, and passes a tap on that button to the OnOrderListener set by the caller. updateUI marks
 * items grabbed by id, and the redraw that follows disables their buttons.
 */
package com.calrara.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.calrara.AppPreference;
import com.calrara.driver.R;
import com.calrara.driver.response.GoodslistReponse;
import com.calrara.utils.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.regex.Pattern;

public class GoodsAdapter extends ArrayAdapter<GoodslistReponse> {
	private LayoutInflater mInflater;
	private OnOrderListener mOnOrderListener;

	public void setOnOrderListener(OnOrderListener onOrderListener) {
		mOnOrderListener = onOrderListener;
	}

	public GoodsAdapter(Context context, List<GoodslistReponse> orders) {
		super(context, 0, orders);
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final GoodslistReponse goodslistReponse = getItem(position);
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_goods, null);
		}

		TextView tv_date = ViewHolder.get(convertView, R.id.tv_date);
		TextView tv_from = ViewHolder.get(convertView, R.id.tv_from);
		TextView tv_to = ViewHolder.get(convertView, R.id.tv_to);
		TextView tv_type = ViewHolder.get(convertView, R.id.tv_type);
		TextView tv_mark = ViewHolder.get(convertView, R.id.tv_mark);
		Button iv_take = ViewHolder.get(convertView, R.id.iv_take);

		// The pattern prints month and day only, so a start date of March 5 shows as 03月05日; a new
		// formatter is built for every row.
		SimpleDateFormat format = new SimpleDateFormat("MM月dd日");

		tv_date.setText(format.format(goodslistReponse.getStartDate()));
		tv_from.setText(filterString(goodslistReponse.getFrom()));
		tv_to.setText(filterString(goodslistReponse.getTo()));
		tv_type.setText(goodslistReponse.getDeviceType());

		// The button is wired only for a logged-in user, and an item already grabbed keeps it
		// disabled with no click listener attached here.
		if (AppPreference.I().isLogin()) {
			if (!goodslistReponse.isGrabed()) {
				iv_take.setEnabled(true);
				iv_take.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (mOnOrderListener != null) {
							mOnOrderListener.onOrder(goodslistReponse);
						}
					}
				});
			} else {
				iv_take.setEnabled(false);
			}
		}

		tv_mark.setText("备注：" + goodslistReponse.getRemark());
		return convertView;
	}

	/**
	 * 去除所有换行符
	 */
	private String filterString(String oldString) {
		// The alternation strips CRLF, lone CR and lone LF, so "A\r\nB" becomes "AB".
		Pattern pattern = Pattern.compile("(\r\n|\r|\n|\n\r)");
		String newString = pattern.matcher(oldString).replaceAll("");
		return newString;
	}

	public void updateUI(int id) {
		int count = getCount();
		for (int i = 0; i < count; i++) {
			GoodslistReponse reponse = getItem(i);
			// Every item whose id equals the argument is marked grabbed, then notifyDataSetChanged
			// redraws the rows so getView disables their take buttons.
			if(id == reponse.getId()){
				reponse.setGrabed(true);
			}
		}
		this.notifyDataSetChanged();
	}

	public interface OnOrderListener {
		void onOrder(GoodslistReponse goods);
	}
}
