/*
 * Shows one order's details to the driver and lets the driver move the order to picked-up or
 * arrived. onCreate reads the order id from the intent, binds the views, then calls loadDetail,
 * which posts "OrderDetail". Its success callback stores the reply in item and draws it through
 * setupView. item is the state the methods share: onClick ignores taps until it is set, and
 * confirmGetGoods reads the order state from it to pick the server method. The confirm button is
 * shown only in the two states that confirmGetGoods acts on, Grabed and Transporting, so the view
 * and the click handler follow the same rule.
 */
package com.calrara.driver.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.calrara.AppContext;
import com.calrara.activity.BaseActivity;
import com.calrara.define.OrderState;
import com.calrara.driver.DefaultHttpResponseCallback;
import com.calrara.driver.R;
import com.calrara.driver.request.OrderDetailRequest;
import com.calrara.driver.request.OrderRequest;
import com.calrara.driver.response.OrderDetailResponse;
import com.calrara.driver.response.UpdateOrderToGetGoodsResponse;
import com.calrara.http.HttpUtils;
import com.calrara.utils.IntentUtils;
import com.calrara.utils.UIHelper;

/**
 * 订单详情页面
 */
public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Order id passed in by the caller; it is sent with both the detail request and the confirm
	 * request.
	 */
	private int id;
	private View layout_order_info;
	private TextView tv_status;
	private TextView tv_from;
	private TextView tv_to;
	private ImageView iv_goods;
	private TextView tv_goods_type;
	private TextView tv_goods_weight;
	private TextView tv_goods_mark;
	private TextView tv_goods_truck_type;
	private TextView tv_goods_truck_length;
	private TextView tv_goods_price;
	private TextView tv_owner;
	private TextView tv_state_text;
	private View btn_orderdetails_confirm;
	/**
	 * Last detail reply; it stays null until loadDetail succeeds, and onClick relies on that.
	 */
	private OrderDetailResponse item;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_details);
		// The caller must put an Integer as the serializable extra; a missing extra fails when it
		// is unboxed here.
		id = (Integer) IntentUtils.getSerializableExtra(this);
		initView();
		loadDetail();
	}

	private void initView() {
		tv_status = (TextView) findViewById(R.id.tv_status);
		tv_from = (TextView) findViewById(R.id.tv_from);
		tv_to = (TextView) findViewById(R.id.tv_to);
		iv_goods = (ImageView) findViewById(R.id.iv_good);
		tv_goods_type = (TextView) findViewById(R.id.tv_goods_type);
		tv_goods_weight = (TextView) findViewById(R.id.tv_goods_weight);
		tv_goods_mark = (TextView) findViewById(R.id.tv_goods_mark);
		tv_goods_truck_type = (TextView) findViewById(R.id.tv_goods_truck_type);
		tv_goods_truck_length = (TextView) findViewById(R.id.tv_goods_truck_length);
		tv_goods_price = (TextView) findViewById(R.id.tv_goods_price);
		tv_owner = (TextView) findViewById(R.id.tv_people);
		layout_order_info = findViewById(R.id.layout_order_info);
		btn_orderdetails_confirm = findViewById(R.id.btn_orderdetails_confirm);
		tv_state_text = (TextView) findViewById(R.id.tv_state_text);
		
	}

	/**
	 * 加载订单详情数据
	 */
	private void loadDetail() {
		OrderDetailRequest request = new OrderDetailRequest();
		request.setId(id);
		// The reply arrives later in the callback, so the views stay empty until then; the busy
		// dialog shown right after this call is closed in success.
		HttpUtils.Post("OrderDetail", request,
				new DefaultHttpResponseCallback<OrderDetailResponse>(this) {

					@Override
					public void success(OrderDetailResponse response) {
						UIHelper.dismissDialog();
						// A null reply leaves item null, so later clicks are still ignored.
						if (response != null) {
							item = response;
							setupView(response);
						}

					}

					@Override
					public void error(String message) {

					}
				}, OrderDetailResponse.class);
		UIHelper.showDialog(this);
	}

	private void setupView(OrderDetailResponse item) {
		int state = item.getOrderState();
		// The order info block is shown only while the order is still open for grabbing (Grabing);
		// every other state hides it.
		if (state!= OrderState.Grabing) {
			layout_order_info.setVisibility(View.GONE);
		} else {
			layout_order_info.setVisibility(View.VISIBLE);
		}
		tv_status.setText(OrderState.getText(state));
		// Each state gets its own badge; Grabed and GetGoods share one, so a picked-up order looks
		// the same as a grabbed one.
		int resId = -1;
		switch (state) {
		case OrderState.Grabed:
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
		case OrderState.Cancel:
			resId = R.drawable.icon_cancel;
			break;
		case OrderState.Grabing:
			resId = R.drawable.icon_grabing;
			break;
		}
		tv_status.setBackgroundResource(resId);
		
		// Only Grabed and Transporting have a next step the driver can confirm; the label says
		// which step it is, and any other state hides the button.
		if (state==OrderState.Transporting) {
			btn_orderdetails_confirm.setVisibility(View.VISIBLE);
			tv_state_text.setText("确认送达");
		}else if (state==OrderState.Grabed) {
			btn_orderdetails_confirm.setVisibility(View.VISIBLE);
			tv_state_text.setText("确认取货");
		}
		else
		{
		    btn_orderdetails_confirm.setVisibility(View.GONE);	
		}
		tv_from.setText(item.getFrom());
		tv_to.setText(item.getTo());
		// Weight and unit are joined with no space, e.g. 5 and "t" show as "5t".
		tv_goods_weight.setText(item.getWeight() + item.getGoodsUnit());
		tv_goods_type.setText(item.getDeviceType());
		tv_goods_mark.setText(item.getComments());
		ImageLoader.getInstance().displayImage(item.getGoodsImg(), iv_goods,
				AppContext.defaultOptions());
		tv_goods_truck_type.setText(item.getTruckType());
		tv_goods_truck_length.setText(item.getTruckLength()
				+ getString(R.string.yhl_length_unit));
		// An empty or null price is replaced by the negotiable-price text instead of leaving the
		// field blank.
		String price = item.getPrice();
		if(TextUtils.isEmpty(price))
		{
			price="价格面议";
		}
		tv_goods_price.setText(price);
		tv_owner.setText(item.getOwner());
	}

	@Override
	public void onClick(View v) {
		// Until the details load there is no order to call or confirm.
		if (item == null) {
			return;
		}
		// Read before the switch so the confirm case checks the same state that setupView used to
		// show the button.
		int status = item.getOrderState();
		switch (v.getId()) {
		case R.id.btn_orderdetails_call:
			IntentUtils.call(this, item.getTel());
			break; 
		case R.id.btn_orderdetails_confirm:
			// Repeats the button's visibility rule, so a tap in any other state sends nothing.
			if (OrderState.Grabed==status || OrderState.Transporting==status) {
				confirmGetGoods();
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 更新订单为取货或送达状态
	 */
	private void confirmGetGoods() {
		String method="UpdateOrderToGetGoods";
		OrderRequest request = new OrderRequest();
		request.setId(item.getOrderID());
		int state = item.getOrderState();
		// Transporting maps to UpdateOrderToArrived; Grabed, and any other state, keep the default
		// UpdateOrderToGetGoods.
		if (state==OrderState.Transporting) {
			method="UpdateOrderToArrived";
		}else if (state==OrderState.Grabed) {
			method="UpdateOrderToGetGoods";
		}
		request.setId(id);
		HttpUtils.Post(method, request,new DefaultHttpResponseCallback<UpdateOrderToGetGoodsResponse>(this) {

			@Override
			public void success(UpdateOrderToGetGoodsResponse response) {
				UIHelper.dismissDialog();
				// ErrCode 1 means success; only the button is hidden, item keeps its old state and
				// the page is not reloaded.
				if (response.getErrCode()==1) {
					btn_orderdetails_confirm.setVisibility(View.GONE);
                    UIHelper.showToast(getBaseContext(),"操作成功!");				
                    }
				else
				{
					UIHelper.showToast(getBaseContext(),"操作失败!");
				}
			}

			@Override
			public void error(String message) {
				UIHelper.dismissDialog();
			}
		}, UpdateOrderToGetGoodsResponse.class);
		UIHelper.showDialog(this);
	}
	

}
