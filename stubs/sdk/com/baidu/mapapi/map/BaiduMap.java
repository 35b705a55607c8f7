// Stand-in for the Baidu map SDK's BaiduMap: the state of one MapView (status, markers, info window, location dot).
package com.baidu.mapapi.map;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	private final MapView mView;
	private MapStatus mStatus = new MapStatus.Builder().build();
	private final List<Marker> mMarkers = new ArrayList<Marker>();
	private InfoWindow mInfoWindow;
	private boolean mMyLocationEnabled;
	private MyLocationData mMyLocationData;
	private OnMapClickListener mMapClickListener;
	private OnMapStatusChangeListener mStatusChangeListener;
	private OnMarkerClickListener mMarkerClickListener;

	BaiduMap(MapView view) {
		mView = view;
	}

	public MapStatus getMapStatus() {
		return mStatus;
	}

	/**
	 * Only stored in this stub, so no location dot is drawn, unlike the SDK's map.
	 */
	public void setMyLocationEnabled(boolean enabled) {
		mMyLocationEnabled = enabled;
	}

	public void setMyLocationData(MyLocationData data) {
		mMyLocationData = data;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mMapClickListener = listener;
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		mStatusChangeListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		mMarkerClickListener = listener;
	}

	public Marker addOverlay(MarkerOptions options) {
		ImageView iv = new ImageView(mView.getContext());
		if (options.icon != null)
			iv.setImageResource(options.icon.resId);
		final Marker marker = new Marker(options, iv);
		iv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mMarkerClickListener != null)
					mMarkerClickListener.onMarkerClick(marker);
			}
		});
		mMarkers.add(marker);
		mView.addView(iv, wrap());
		place(iv, marker.getPosition(), 0);
		return marker;
	}

	public void showInfoWindow(InfoWindow window) {
		hideInfoWindow();
		mInfoWindow = window;
		mView.addView(window.view, wrap());
		place(window.view, window.position, window.yOffset);
	}

	public void hideInfoWindow() {
		if (mInfoWindow != null)
			mView.removeView(mInfoWindow.view);
		mInfoWindow = null;
	}

	public void clear() {
		for (Marker m : mMarkers)
			mView.removeView(m.view);
		mMarkers.clear();
		hideInfoWindow();
	}

	/** Moves at once; the listener hears of it when the view's queue next runs. */
	public void animateMapStatus(MapStatusUpdate update) {
		final MapStatus status = update.applyTo(mStatus);
		mStatus = status;
		for (Marker m : mMarkers)
			place(m.view, m.getPosition(), 0);
		if (mInfoWindow != null)
			place(mInfoWindow.view, mInfoWindow.position, mInfoWindow.yOffset);
		mView.post(new Runnable() {
			public void run() {
				if (mStatusChangeListener != null) {
					mStatusChangeListener.onMapStatusChangeStart(status);
					mStatusChangeListener.onMapStatusChange(status);
					mStatusChangeListener.onMapStatusChangeFinish(status);
				}
			}
		});
	}

	private static FrameLayout.LayoutParams wrap() {
		return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
	}

	/** Puts a child over its point: 256 * 2^zoom pixels to the 360 degrees, the status's target in the centre. */
	private void place(View v, LatLng at, int yOffset) {
		double scale = 256 * Math.pow(2, mStatus.zoom) / 360;
		v.setTranslationX((float) ((at.longitude - mStatus.target.longitude) * scale));
		v.setTranslationY((float) ((mStatus.target.latitude - at.latitude) * scale) + yOffset);
	}

	/**
	 * A tap always reports the status's centre here, while the SDK passes the point that was
	 * tapped.
	 */
	void click() {
		if (mMapClickListener != null)
			mMapClickListener.onMapClick(mStatus.target);
	}
}
