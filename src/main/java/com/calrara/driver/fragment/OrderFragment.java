/*
 * Lists the driver's orders under two tabs, in progress and completed, reloading the list on each
 * resume, on tab change and on pull-to-refresh. tab_index is sent as the request's T value, and
 * the response list replaces the list adapter each time. Tapping a row opens order details by
 * order id. The adapter's confirm action advances an order's state on the server and updates that
 * row.
 */
package com.calrara.driver.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.google.gson.reflect.TypeToken;
import com.calrara.define.OrderState;
import com.calrara.driver.DefaultHttpResponseCallback;
import com.calrara.driver.R;
import com.calrara.driver.activity.OrderDetailsActivity;
import com.calrara.driver.adapter.OrderListAdapter;
import com.calrara.driver.request.OrderRequest;
import com.calrara.driver.request.OrderlistRequest;
import com.calrara.driver.response.OrderlistResponse;
import com.calrara.http.HttpResponseCallback;
import com.calrara.http.HttpUtils;
import com.calrara.response.BaseResponse;
import com.calrara.utils.UIHelper;

import java.lang.reflect.Type;
import java.util.List;

public class OrderFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{

	private RadioGroup radioGroup;
	/**
	 * 1 for the in-progress tab and 2 for the completed tab, matching the radio button mapping
	 * below.
	 */
	private int tab_index = 1;
	private ListView orderListView;
	private SwipeRefreshLayout swipeRefreshLayout;
	/**
	 * True while an order list request is outstanding; onRefresh uses it to avoid starting a
	 * second load.
	 */
	private boolean isRun = false;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// radioGroup is bound in onViewCreated, which runs before onActivityCreated, so it is
		// non-null here.
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.r_cur) {// 进行中
					tab_index = 1;
				} else if (checkedId == R.id.r_old) {// 已完成
					tab_index = 2;
				}
				loadOrders();
			}
		});
	}
	private void loadOrders() {
		OrderlistRequest request = new OrderlistRequest();
		request.setT(tab_index);
		// Gson needs a TypeToken to parse a generic List of OrderlistResponse, since a plain class
		// literal cannot carry the element type.
		Type type = new TypeToken<List<OrderlistResponse>>(){}.getType();
		HttpUtils.Post("Orderlist", request, new DefaultHttpResponseCallback<List<OrderlistResponse>>(getActivity()) {

			@Override
			public void success(List<OrderlistResponse> response) {
				isRun = false;
				swipeRefreshLayout.setRefreshing(false);
				// A null list leaves the previous adapter in place.
				if(response!=null){
					setOrderList(response);
				}
			}

			@Override
			public void error(String message) {
				isRun = false;
				swipeRefreshLayout.setRefreshing(false);
			}
		}, type);
		isRun = true;
		swipeRefreshLayout.setRefreshing(true);
	}

	@Override
	public void onResume() {
		super.onResume();
		loadOrders();
	}
	/**
	 * A new adapter is built for each load instead of updating the old one. The confirm callback
	 * captures this adapter so the row update reaches the list now shown.
	 */
	private void setOrderList(List<OrderlistResponse> response) {
		final OrderListAdapter adapter = new OrderListAdapter(
				getActivity(), response);
		adapter.setOnConfirmListener(new OrderListAdapter.OnConfirmListener() {
			
			@Override
			public void confirm(OrderlistResponse orderlistResponse) {
				confirmGoods(orderlistResponse, adapter);
			}
		});
		orderListView.setAdapter(adapter);
		orderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// The item is read from the adapter currently attached, so it matches the latest
				// load.
				Adapter adapter = parent.getAdapter();
				OrderlistResponse orderlistResponse = (OrderlistResponse) adapter.getItem(position);
				Intent intent = new Intent(getActivity(),OrderDetailsActivity.class);
				intent.putExtra(OrderDetailsActivity.class.getSimpleName(), orderlistResponse.getId());
				startActivity(intent);
			}

		});
	}

	/**
	 * Target state written to the order after a successful confirm; it is set before the request
	 * and read in the success callback.
	 */
	private int mState;
	/**
	 * Transporting orders are posted to UpdateOrderToArrived and become Arrived; Grabed orders are
	 * posted to UpdateOrderToGetGoods and become GetGoods. Any other state posts the default
	 * method. The row changes only when errCode is 1.
	 */
	private void confirmGoods(final OrderlistResponse orderlistResponse, final OrderListAdapter adapter) {
		String method = "UpdateOrderToGetGoods";
		OrderRequest request = new OrderRequest();
		request.setId(orderlistResponse.getId());
		int state = orderlistResponse.getOrderState();
		if (state == OrderState.Transporting) {
			method = "UpdateOrderToArrived";
			mState = OrderState.Arrived;
		} else if (state == OrderState.Grabed) {
			method = "UpdateOrderToGetGoods";
			mState = OrderState.GetGoods;
		}
		HttpUtils.Post(method, request, new HttpResponseCallback<BaseResponse>() {

			@Override
			public void success(BaseResponse response) {
				UIHelper.dismissDialog();
				if (response.getErrCode() == 1) {
					orderlistResponse.setOrderState(mState);
					adapter.upOrderList(orderlistResponse);
				}
			}

			@Override
			public void fail(int statusCode, String message) {
				UIHelper.dismissDialog();
			}
		}, BaseResponse.class);

		UIHelper.showDialog(getActivity());
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_order,null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup1);
		orderListView = (ListView) view.findViewById(R.id.listView1);
		// The empty view appears automatically whenever the adapter has no rows.
		orderListView.setEmptyView(view.findViewById(R.id.tv_empty));
		swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
		swipeRefreshLayout.setOnRefreshListener(this);
		swipeRefreshLayout.setColorSchemeResources(R.color.yhl_orange,
				android.R.color.transparent, R.color.yhl_orange,
				android.R.color.transparent);
	}
	@Override
	public void onRefresh() {
		if(!isRun){
			loadOrders();
		}
	}
}
