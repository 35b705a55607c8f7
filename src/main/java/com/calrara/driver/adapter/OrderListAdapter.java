/*
 * Shows OrderlistResponse items as order rows with a state badge, route, device type, comments, a
 * call button and a state-dependent confirm button. A tap on confirm hands the order to the
 * OnConfirmListener, and a tap on call opens the dialer through the stored Context. upOrderList
 * copies a new state onto the matching item and redraws, so badge and button follow the state.
 */
package com.calrara.driver.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calrara.define.OrderState;
import com.calrara.driver.R;
import com.calrara.driver.response.OrderlistResponse;
import com.calrara.utils.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;

public class OrderListAdapter extends ArrayAdapter<OrderlistResponse> {
	private OnConfirmListener mOnConfirmListener;
	private LayoutInflater mInflater;
	private Context mContext;

	public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
		mOnConfirmListener = onConfirmListener;
	}

	public OrderListAdapter(Context context, List<OrderlistResponse> orderList) {
		super(context, 0, orderList);
		mInflater = LayoutInflater.from(context);
		mContext =context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final OrderlistResponse orderlistResponse = getItem(position);
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_order, null);
		}

		TextView tv_status = ViewHolder.get(convertView, R.id.tv_status);
		TextView tv_type = ViewHolder.get(convertView, R.id.tv_type);
		TextView tv_from = ViewHolder.get(convertView, R.id.tv_from);
		TextView tv_to = ViewHolder.get(convertView, R.id.tv_to);
		TextView tv_mark = ViewHolder.get(convertView, R.id.tv_mark);
		View btn_call = ViewHolder.get(convertView, R.id.btn_orderdetails_call);
		View btn_confirm = ViewHolder.get(convertView, R.id.btn_orderdetails_confirm);
		TextView tv_state_text = ViewHolder.get(convertView, R.id.tv_state_text);
		
		// This one value picks both the badge drawable and whether a confirm button is shown.
		int state = orderlistResponse.getOrderState();
		
		// Stays -1 for any state outside the cases below.
		int resId = -1;
		switch (state) {
		case OrderState.Cancel:
			resId = R.drawable.icon_cancel;
			break;
		case OrderState.Grabing:
			resId = R.drawable.icon_grabing;
			break;	
		case OrderState.Grabed:
		// Grabed and GetGoods fall through to the same badge drawable.
		case OrderState.GetGoods:
			resId = R.drawable.icon_grabed;
			break;
		case OrderState.Transporting:
			resId = R.drawable.icon_transporting;
			break;
		case OrderState.Arrived:
			resId = R.drawable.icon_arrived;
			break;
		case OrderState.Complete:
			resId = R.drawable.icon_complete;
			break;
		default:
			break;
		}
		
		//根据状态显示确认送达或确认取货按钮
		if(state==OrderState.Transporting){
			btn_confirm.setVisibility(View.VISIBLE);
			tv_state_text.setText("确认送达");
		}else if(state == OrderState.Grabed){
			btn_confirm.setVisibility(View.VISIBLE);
			tv_state_text.setText("确认取货");
		}
		else{
			btn_confirm.setVisibility(View.GONE);
		}
		tv_status.setBackgroundResource(resId);
		tv_status.setText(OrderState.getText(state));

		SimpleDateFormat format = new SimpleDateFormat("MM月dd日");

		tv_type.setText(""+orderlistResponse.getDeviceType());
		tv_mark.setText(orderlistResponse.getComments());
		tv_from.setText(orderlistResponse.getFrom());
		tv_to.setText(orderlistResponse.getTo());
		
		// Listeners are attached again on every bind, so a recycled row reports the order now at
		// its position rather than the one it showed before.
		btn_confirm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mOnConfirmListener != null){
					mOnConfirmListener.confirm(orderlistResponse);
				}
			}
		});
		
		btn_call.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(Intent.ACTION_VIEW);
				// ACTION_VIEW with a tel: URI opens the dialer with the number filled in, without
				// placing the call.
				intent.setData(Uri.parse("tel:"+orderlistResponse.getCustomerTel()));  
				mContext.startActivity(intent);
			}
		});
		
		return convertView;
	}
	
	public void upOrderList(OrderlistResponse orderlistResponse){
		int count = getCount();
		for(int i = 0; i < count; i++){
			OrderlistResponse oResponse = this.getItem(i);
			// Every item whose id matches takes the new state, and the refresh redraws its badge
			// and confirm button.
			if(orderlistResponse.getId() == oResponse.getId()){
				oResponse.setOrderState(orderlistResponse.getOrderState());
			}
		}
		this.notifyDataSetChanged();
	}

	public interface OnConfirmListener {
		void confirm(OrderlistResponse order);
	}
}
