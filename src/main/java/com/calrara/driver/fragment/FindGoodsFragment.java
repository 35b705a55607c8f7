/*
 * Shows goods sources as markers on a Baidu map around the driver and lets a logged-in driver grab
 * an order from a marker's popup. onViewCreated binds the views and onActivityCreated then wires
 * the map listeners and starts location updates, so the map fields are usable only after both have
 * run. The first location fix reports the position through updateGPS and centres the map. After
 * that, a pan that ends with the same zoom and overlook and no pending marker click calls
 * loadSourceList, and buildInMap turns its result into markers. The title's right button opens the
 * goods list screen.
 */
package com.calrara.driver.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.reflect.TypeToken;
import com.calrara.AppContext;
import com.calrara.AppPreference;
import com.calrara.define.SysDefine;
import com.calrara.driver.DefaultHttpResponseCallback;
import com.calrara.driver.R;
import com.calrara.driver.activity.GoodsDetailsActivity;
import com.calrara.driver.activity.GoodsListActivity;
import com.calrara.driver.model.User;
import com.calrara.driver.request.D_Add_OrderSourceRequest;
import com.calrara.driver.request.D_Update_LocationRequest;
import com.calrara.driver.response.D_Update_P_InfoResponse;
import com.calrara.driver.response.GoodslistMapRequest;
import com.calrara.driver.response.GoodslistMapResponse;
import com.calrara.driver.utils.UserUtils;
import com.calrara.http.HttpResponseCallback;
import com.calrara.http.HttpUtils;
import com.calrara.response.BaseResponse;
import com.calrara.utils.IntentUtils;
import com.calrara.utils.UIHelper;
import com.calrara.views.ComTitleView;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.List;

public class FindGoodsFragment extends Fragment implements View.OnClickListener,
		BDLocationListener {
	private ComTitleView mComTitlteView;
	/** 地图相关 */
	private MapView mMapView;
	private BaiduMap mBaiduMap;
	private MapStatus mMapStatus;
	private LocationClient mLocationClient;
	private LatLng center = null;

	/** 点击mark可以显示的view */
	private View viewInfoWindow = null;
	private TextView tv_frome, tv_to, tv_tag, tv_date;
	private RelativeLayout layout;// 点击跳转到货源详情
	private Button btn_order;// 抢单

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The location client is shared through AppContext, so this listener registration must be
		// undone in onDestroy or the client keeps calling a dead fragment.
		mLocationClient = AppContext.instance.mLocationClient;
		mLocationClient.registerLocationListener(this);
		mBaiduMap = mMapView.getMap();
		// mMapStatus is the last accepted map state and the baseline that onMapStatusChangeFinish
		// compares against.
		mMapStatus = mBaiduMap.getMapStatus();
		mBaiduMap.setMyLocationEnabled(true);
		mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

			@Override
			public boolean onMapPoiClick(MapPoi arg0) {
				return false;
			}

			@Override
			public void onMapClick(LatLng arg0) {
				// 除掉弹出的窗口
				mBaiduMap.hideInfoWindow();
			}
		});

		mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

			@Override
			public void onMapStatusChangeStart(MapStatus arg0) {

			}

			@Override
			public void onMapStatusChangeFinish(MapStatus arg0) {
				// The checks run in order: a zoom or tilt change only records the new state, a
				// move caused by a marker click clears currentMarker, and only a plain pan
				// reloads. For example, zoom 12 to 13 with a shifted centre takes the first
				// branch, so nothing is fetched.
				if (mMapStatus.zoom != arg0.zoom) {
					mMapStatus = arg0;
				} else if (mMapStatus.overlook != arg0.overlook) {
					mMapStatus = arg0;
				} else if (currentMarker != null) { // 是marker点击后地图状态的改变
					mMapStatus = arg0;
					currentMarker = null;
				} else {
					if (mMapStatus.target.latitude != arg0.target.latitude
							|| mMapStatus.target.longitude != arg0.target.longitude) {
						// The fetch is centred on where the pan ended, not on the driver's own
						// position.
						loadSourceList(arg0.target.latitude,
								arg0.target.longitude);
						mMapStatus = arg0;
					}
				}
			}

			@Override
			public void onMapStatusChange(MapStatus arg0) {

			}
		});

		// 地图相关
		InitLocation();
	}

	/**
	 * Needs mLocationClient to be assigned already, which onActivityCreated does before it calls
	 * this.
	 */
	private void InitLocation() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
		option.setCoorType(SysDefine.COORTYPE);// 返回的定位结果坐标类型为gcj02
		// With a 5000 ms span onReceiveLocation fires again and again, so it guards its one-time
		// work with isFirstLoc.
		option.setScanSpan(5000);// 设置发起定位请求的间隔时间为5000ms
		option.setOpenGps(false);// 不使用gps
		option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
		mLocationClient.setLocOption(option);
		mLocationClient.start();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_find_goods, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mComTitlteView = (ComTitleView) view.findViewById(R.id.com_title);
		mComTitlteView.setOnRightListener(this);
		mMapView = (MapView) view.findViewById(R.id.mapView);
		// One popup view is inflated here and reused for every marker, and each click rewrites its
		// text views and listeners.
		viewInfoWindow = LayoutInflater.from(getActivity()).inflate(
				R.layout.infowindow_goods_details, null);
		tv_frome = (TextView) viewInfoWindow.findViewById(R.id.tv_from);
		tv_to = (TextView) viewInfoWindow.findViewById(R.id.tv_to);
		tv_tag = (TextView) viewInfoWindow.findViewById(R.id.tv_tag);
		tv_date = (TextView) viewInfoWindow.findViewById(R.id.tv_date);
		layout = (RelativeLayout) viewInfoWindow
				.findViewById(R.id.layout_infowindow_go_details);
		btn_order = (Button) viewInfoWindow.findViewById(R.id.btn_order);
	}

	/**
	 * The request carries only the centre coordinates. The loading dialog is shown after the post
	 * is queued and both callbacks dismiss it. A null list keeps the current markers on the map.
	 */
	private void loadSourceList(double lat, double lng) {
		GoodslistMapRequest mRequest = new GoodslistMapRequest();
		mRequest.setLat(lat);
		mRequest.setLng(lng);
		// The TypeToken keeps the generic List element type so the response can be parsed into
		// GoodslistMapResponse items.
		Type type = new TypeToken<List<GoodslistMapResponse>>() {
		}.getType();
		HttpUtils.Post("GoodslistMap", mRequest,
				new HttpResponseCallback<List<GoodslistMapResponse>>() {
					@Override
					public void success(List<GoodslistMapResponse> response) {
						UIHelper.dismissDialog();
						if (response != null)
							buildInMap(response);
					}

					@Override
					public void fail(int errCode, String errMsg) {
						UIHelper.dismissDialog();
					}
				}, type);
		UIHelper.showDialog(getActivity());
	}

	private void buildInMap(List<GoodslistMapResponse> goodsList) {
		// Clearing first removes the markers from the previous fetch, so the map shows only the
		// latest result.
		mBaiduMap.clear();
		for (GoodslistMapResponse goods : goodsList) {
			LatLng ll_goods = new LatLng(goods.getLat(),
					goods.getLng());
			MarkerOptions oo = new MarkerOptions().position(ll_goods).icon(
					icon_goods);
			Bundle bundle = new Bundle();
			// The goods record is stored in the marker under the key "info", and the click handler
			// reads it back from the clicked marker.
			bundle.putSerializable("info", goods);
			oo.extraInfo(bundle);
			// Each pass replaces the map-wide listener. Because the listener reads its data from
			// the clicked marker, the last one installed serves every marker. An empty list
			// installs none.
			mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
				@Override
				public boolean onMarkerClick(Marker marker) {
					// currentMarker is set before the map animates, so the next
					// onMapStatusChangeFinish treats the move as click-driven and skips the
					// reload.
					currentMarker = marker;
					final GoodslistMapResponse info = (GoodslistMapResponse) marker
							.getExtraInfo().get("info");
					// 隐藏掉
					mBaiduMap.hideInfoWindow();
					MapStatus mMapStatus = new MapStatus.Builder().target(
							marker.getPosition()).build();
					MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
							.newMapStatus(mMapStatus);

					tv_frome.setText(info.getFrom());
					tv_to.setText(info.getTo());
					tv_tag.setText(info.getDeviceType());

					// When the driver is not logged in, checkLogin runs and the grab button keeps
					// whatever state and listener the previous click left on it.
					if (AppPreference.I().isLogin()) {
						if (info.isGrabed() == false) {
							// The listener is set again on each click so that it captures this
							// marker's id.
							btn_order.setEnabled(true);
							// 直接在Markder上进行抢单
							btn_order
									.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											// 抢单接口
											order(info.getId());
											// 隐藏掉
											mBaiduMap.hideInfoWindow();
										}
									});
						} else {
							btn_order.setEnabled(false);
						}

					} else {
						UserUtils.checkLogin(getActivity());
					}

					SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");

					// The animation fires the status-change callbacks, which consume
					// currentMarker.
					mBaiduMap.animateMapStatus(mMapStatusUpdate);// onchange回调
					InfoWindow mInfoWindow = new InfoWindow(viewInfoWindow,
							marker.getPosition(), -120);// 弹窗向上偏移
					mBaiduMap.showInfoWindow(mInfoWindow);

					layout.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							IntentUtils.go(getActivity(),
									GoodsDetailsActivity.class, "id",
									info.getId());
						}
					});
					return false;
				}
			});
			mBaiduMap.addOverlay(oo);
		}

	}

	/**
	 * Holds a clicked marker only until the next status-change finish clears it.
	 */
	private Marker currentMarker;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btn_right:
			IntentUtils.go(getActivity(), GoodsListActivity.class);
			break;
		default:
			break;
		}

	}

	/** 抢单接口 */
	private void order(int id) {
		// Posts the source id. A success reply with errCode 1 shows the confirmation string, and
		// any other code shows the server's message.
		D_Add_OrderSourceRequest mRequest = new D_Add_OrderSourceRequest();
		mRequest.setSourceId(id);
		HttpUtils.Post("AddOrderSource", mRequest,
				new DefaultHttpResponseCallback<BaseResponse>(getActivity()) {

					@Override
					public void success(BaseResponse response) {
						UIHelper.dismissDialog();
						if (response.getErrCode() == 1) {
							UIHelper.showToast(getActivity(),
									R.string.yhl_qd_ok);
						} else {
							UIHelper.showToast(getActivity(),
									response.getErrMsg());
						}
					}

					@Override
					public void error(String errMsg) {
						UIHelper.dismissDialog();
						UIHelper.showToast(getActivity(), errMsg);
					}

				}, BaseResponse.class);

		UIHelper.showDialog(getActivity());
	}

	@Override
	public void onPause() {
		// The MapView is told about pause and resume so it follows the fragment's lifecycle.
		mMapView.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// Stops the shared client and removes this listener. mMapView is then set to null, so a
		// late fix is dropped by the check in onReceiveLocation.
		mLocationClient.stop();
		mLocationClient.unRegisterLocationListener(this);
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		mMapView = null;
		super.onDestroy();
	}

	

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location == null || mMapView == null)
			return;
		// Every fix is stored in the User singleton, not only the first one.
		User.getInstance().setLocation(location);

		MyLocationData locData = new MyLocationData.Builder()
				.accuracy(location.getRadius())
				// 方向信息，顺时针0-360
				.direction(100)
				.latitude(location.getLatitude())
				.longitude(location.getLongitude()).build();
		mBaiduMap.setMyLocationData(locData);
		// Only the first fix reports the position and centres the map. The flag is never reset, so
		// later fixes only move the location dot.
		if (isFirstLoc) {
			isFirstLoc = false;
			double lat = location.getLatitude();
			double lng = location.getLongitude();
			String addr = location.getAddrStr();
			updateGPS(lat, lng, addr);
			LatLng ll = new LatLng(lat, lng);
			// The first fix is also published app-wide through AppContext.
			AppContext.instance.mLatLng = ll;
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
			mBaiduMap.animateMapStatus(u);
		}
	}

	/**
	 * Sends the position and address with no dialog, and both callbacks ignore the outcome.
	 */
	private void updateGPS(double lat, double lng, String addr) {
		D_Update_LocationRequest mRequest = new D_Update_LocationRequest();
		mRequest.setLat(lat);
		mRequest.setLng(lng);
		mRequest.setAddress(addr);
		HttpUtils.Post("UpdateGpsInfo", mRequest,
				new HttpResponseCallback<D_Update_P_InfoResponse>() {

					@Override
					public void success(D_Update_P_InfoResponse response) {

					}

					@Override
					public void fail(int errCode, String errMsg) {

					}

				}, D_Update_P_InfoResponse.class);
	}

	/**
	 * The flag belongs to this fragment instance, so a new instance reports and centres once more.
	 */
	private boolean isFirstLoc = true;
	/**
	 * The marker icon is loaded once when the fragment is built and shared by all markers.
	 */
	BitmapDescriptor icon_goods = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_goods);
}
